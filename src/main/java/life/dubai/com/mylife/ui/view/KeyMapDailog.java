package life.dubai.com.mylife.ui.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import life.dubai.com.mylife.R;

/**
 * The comment / reply input: a one-row box at the bottom of the screen over the keyboard, with the
 * hint the caller gives and a send button. Send hands the trimmed text to the listener and shows a
 * progress dialog; the caller hides it (hideProgressdialog) and closes the box (dismiss) when done.
 */
public class KeyMapDailog extends DialogFragment {

    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private static final String HINT = "hint";

    private SendBackListener sendBackListener;
    private ProgressDialog progressDialog;

    /** For the framework, which recreates the dialog this way; it then has no listener and send only closes it. */
    public KeyMapDailog() {
    }

    public KeyMapDailog(String hint, SendBackListener sendBackListener) {
        Bundle args = new Bundle();
        args.putString(HINT, hint);
        setArguments(args);
        this.sendBackListener = sendBackListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_key_map, null);
        final EditText input = (EditText) view.findViewById(R.id.key_map_input);
        input.setHint(getArguments() == null ? null : getArguments().getString(HINT));
        view.findViewById(R.id.key_map_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getActivity(), R.string.key_map_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sendBackListener == null) {
                    dismiss();
                    return;
                }
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.key_map_sending));
                progressDialog.setCancelable(false);
                progressDialog.show();
                sendBackListener.sendBack(text);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        input.requestFocus();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a shown window keeps a full width.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void hideProgressdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onDestroyView() {
        hideProgressdialog();
        super.onDestroyView();
    }
}
