package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Stand-in for DanmakuFlameMaster 0.x: keeps the comments added and, once started, draws their texts as lines from
// the top, the newest last (the oldest drop off when the view is full). Nothing scrolls.
public class DanmakuView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private IDanmakus danmakus;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean released;
    private long startedAt;
    private long pausedAt;
    private long pausedTotal;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        // The stand-in draws straight onto the canvas.
    }

    public void showFPS(boolean show) {
        // No frame rate is counted.
    }

    /**
     * Takes the parser's comments; the callback hears prepared() on the main thread.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakus = parser.getDanmakus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * The library's view repaints every frame from its draw loop, but this one repaints only on
     * the invalidate calls in start, addDanmaku, resume and release.
     */
    public void start() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        pausedTotal = 0;
        invalidate();
    }

    /**
     * Milliseconds shown since start(), pauses left out.
     */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        long now = paused ? pausedAt : SystemClock.uptimeMillis();
        return now - startedAt - pausedTotal;
    }

    /**
     * Keeps the comment; the callback hears danmakuShown when the view is running.
     */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmakus == null) {
            return;
        }
        danmakus.addItem(danmaku);
        invalidate();
        // The library reports danmakuShown when a comment first appears at its time, while this
        // stub reports it at once on add, whatever setTime gave.
        if (started && !paused && callback != null) {
            callback.danmakuShown(danmaku);
        }
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (paused) {
            pausedTotal += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public void release() {
        released = true;
        prepared = false;
        started = false;
        paused = false;
        danmakus = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || danmakus == null) {
            return;
        }
        List<BaseDanmaku> items = new ArrayList<>(danmakus.getCollection());
        Collections.sort(items, new Comparator<BaseDanmaku>() {
            @Override
            public int compare(BaseDanmaku a, BaseDanmaku b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        // Newest last: fill upwards from the newest until the view is full, then draw from the top.
        float height = 0;
        int first = items.size();
        while (first > 0) {
            BaseDanmaku item = items.get(first - 1);
            float line = item.textSize + 2 * item.padding;
            if (height + line > getHeight()) {
                break;
            }
            height += line;
            first--;
        }
        float top = 0;
        for (BaseDanmaku item : items.subList(first, items.size())) {
            String text = String.valueOf(item.text);
            paint.setTextSize(item.textSize);
            float width = paint.measureText(text) + 2 * item.padding;
            float line = item.textSize + 2 * item.padding;
            if (item.borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(item.borderColor);
                canvas.drawRect(0, top, width, top + line, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.textColor);
            canvas.drawText(text, item.padding, top + item.padding + item.textSize, paint);
            top += line;
        }
    }
}
