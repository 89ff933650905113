/*
 * Judges the user's answer to a runtime permission request and reports whether every permission
 * came back granted. When a refused permission may no longer be asked for, it shows one dialog
 * whose positive button opens the app's details page in the system settings.
 */
package life.dubai.com.mylife.upload.requestresult;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import life.dubai.com.mylife.R;

/**
 * Reads the answer to a permission request. When the user has refused a permission for good
 * ("don't ask again"), the app can no longer ask; a dialog then offers the app's settings page,
 * where the user can grant it.
 */
public class RequestPermissionsResultSetApp implements IRequestPermissionsResult {

    private static final RequestPermissionsResultSetApp INSTANCE = new RequestPermissionsResultSetApp();

    public static RequestPermissionsResultSetApp getInstance() {
        return INSTANCE;
    }

    private RequestPermissionsResultSetApp() {
    }

    @Override
    public boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            // The request was interrupted before the user answered.
            return false;
        }
        boolean refusedForGood = false;
        boolean allGranted = true;
        // Every result is checked, so the flag can still be set after the first refusal; [granted,
        // denied] with no rationale for the second shows the dialog and returns false.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // After a refusal, shouldShowRequestPermissionRationale returning false marks the
                // permission as no longer askable, and the index check keeps a shorter permissions
                // array from being read past its end.
                if (i < permissions.length
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    refusedForGood = true;
                }
            }
        }
        // The dialog appears at most once per call, however many permissions were refused this
        // way.
        if (refusedForGood) {
            showSetAppDialog(activity);
        }
        return allGranted;
    }

    private void showSetAppDialog(final Activity activity) {
        // No dialog is shown for an absent or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_set_app_title)
                .setMessage(R.string.permission_set_app_message)
                .setNegativeButton(R.string.permission_set_app_cancel, null)
                .setPositiveButton(R.string.permission_set_app_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
