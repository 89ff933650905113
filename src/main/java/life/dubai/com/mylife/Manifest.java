/*
 * Exposes the JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package life.dubai.com.mylife;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "life.dubai.com.mylife.permission.JPUSH_MESSAGE";
    }
}
