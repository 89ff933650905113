/*
 * Event carrying one int flag; App's receive listener posts it with value 1 after storing a friend
 * request.
 */
package life.dubai.com.mylife.event;

public class RongReceiveMsgEvent {
    private int is_clear;

    public RongReceiveMsgEvent(int is_clear) {
        this.is_clear = is_clear;
    }

    public int getIsClear() {
        return is_clear;
    }

    public void setIsClear(int is_clear) {
        this.is_clear = is_clear;
    }
}
