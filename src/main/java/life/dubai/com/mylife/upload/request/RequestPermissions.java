/*
 * Checks each requested permission and asks the system only for those not yet granted, through one
 * shared instance.
 */
package life.dubai.com.mylife.upload.request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks only for the permissions not yet granted; before Android 6 they all are.
 */
public class RequestPermissions implements IRequestPermissions {

    private static final RequestPermissions INSTANCE = new RequestPermissions();

    public static RequestPermissions getInstance() {
        return INSTANCE;
    }

    private RequestPermissions() {
    }

    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        // The missing permissions keep the order of the input, and an empty array leaves none, so
        // the call returns true without asking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Returning false here only means a request is under way; the answer comes later under
        // requestCode.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }
}
