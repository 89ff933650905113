/*
 * Provides one lazily created shared instance through getInstance; the private constructor stops
 * other classes from calling new.
 */
package life.dubai.com.mylife.broadcast;

public class NewFriendsBroadCast {
    /**
     * 实现单例模式的NewFriendsBroadCast类
     */
    private static NewFriendsBroadCast instance = null;

    private NewFriendsBroadCast() {
    }

    public static NewFriendsBroadCast getInstance() {
        if (instance == null) {
            instance = new NewFriendsBroadCast();
        }
        return instance;
    }
}
