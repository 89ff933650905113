package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster 0.x: the stand-in view keeps its own clock and never reports this timer.
public class DanmakuTimer {
}
