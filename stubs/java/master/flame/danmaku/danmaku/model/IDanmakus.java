package master.flame.danmaku.danmaku.model;

import java.util.Collection;

// Stand-in for DanmakuFlameMaster 0.x: a set of comments.
public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    /** In the order added. */
    Collection<BaseDanmaku> getCollection();
}
