package life.dubai.com.mylife.upload;

/**
 * Request codes of the runtime permission requests.
 */
public class PermissionUtils {

    /** Storage and camera, for choosing or taking a picture. */
    public static final int ResultCode1 = 100;
}
