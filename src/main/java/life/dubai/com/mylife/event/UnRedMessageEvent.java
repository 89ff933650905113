/*
 * Event carrying a single int count, set at construction and replaceable through its setter.
 */
package life.dubai.com.mylife.event;

public class UnRedMessageEvent {
    private int unRedMsg;

    public UnRedMessageEvent(int unRedMsg) {
        this.unRedMsg = unRedMsg;
    }

    public int getUnRedMsg() {
        return unRedMsg;
    }

    public void setUnRedMsg(int unRedMsg) {
        this.unRedMsg = unRedMsg;
    }
}
