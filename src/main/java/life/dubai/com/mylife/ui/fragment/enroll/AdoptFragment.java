package life.dubai.com.mylife.ui.fragment.enroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 已通过: the applicants the owner has chosen for the give-away (argument productId). Read again
 * when UnDeterminedFragment chooses one; a row opens the user's profile.
 */
public class AdoptFragment extends SelectedEnrollFragment {

    /**
     * UnDeterminedFragment sends "update_num" once a user is chosen.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestData();
        }
    };

    @Override
    protected void initView() {
        super.initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_num");
        getActivity().registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(updateReceiver);
    }
}
