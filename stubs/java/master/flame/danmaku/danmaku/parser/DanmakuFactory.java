package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

// Stand-in for DanmakuFlameMaster 0.x: makes empty comments; the stand-in view draws every type as a line of text.
public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku();
    }
}
