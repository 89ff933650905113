package life.dubai.com.mylife.upload.requestresult;

import android.app.Activity;

/**
 * Reads the user's answer to a runtime permission request.
 */
public interface IRequestPermissionsResult {

    /** True when every permission asked for was granted. */
    boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);
}
