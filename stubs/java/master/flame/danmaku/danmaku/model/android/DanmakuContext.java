package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

// Stand-in for DanmakuFlameMaster 0.x: display settings and the comment factory. The stand-in view draws every
// comment as plain lines of text, so the style settings have no effect.
public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public void setDanmakuStyle(int style, float... values) {
    }

    public void setDuplicateMergingEnabled(boolean enabled) {
    }

    public void setScrollSpeedFactor(float factor) {
    }
}
