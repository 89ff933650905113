package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster 0.x: one comment shown over the screen.
public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    /** 0: no border. */
    public int borderColor;

    private long time;

    /**
     * @param time the view's time, in ms, at which it appears
     */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
