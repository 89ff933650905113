package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

// Stand-in for DanmakuFlameMaster 0.x: only the view's callback type.
public final class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {

        /** The view is ready to start. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
