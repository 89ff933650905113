package life.dubai.com.mylife.upload.request;

import android.app.Activity;

/**
 * Asks the user for runtime permissions.
 */
public interface IRequestPermissions {

    /**
     * True when all the permissions are granted already. Otherwise asks for the missing ones under
     * requestCode (the answer arrives in the activity's onRequestPermissionsResult) and returns false.
     */
    boolean requestPermissions(Activity activity, String[] permissions, int requestCode);
}
