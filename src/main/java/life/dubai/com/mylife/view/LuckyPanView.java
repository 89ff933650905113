package life.dubai.com.mylife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import life.dubai.com.mylife.R;

/**
 * The prize wheel: one sector per prize, the pointer at the top. luckyStart(index) spins it, luckyEnd() slows it
 * down until sector {@code index} stands under the pointer; isStart() is true from the start until it has stopped.
 */
public class LuckyPanView extends View {
    private static final int[] COLORS = {0xFFFFC300, 0xFFF17E01, 0xFFFFC300, 0xFFF17E01, 0xFFFFC300, 0xFFF17E01};
    private static final long FRAME_MS = 16;

    private final String[] prizes;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF range = new RectF();
    /** Angle of the first sector's start, in degrees, growing clockwise. */
    private float startAngle;
    private float speed;
    private int target;
    private boolean spinning;
    private boolean ending;
    private float endAngle;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!spinning) {
                return;
            }
            if (ending) {
                float left = endAngle - startAngle;
                speed = Math.max(1f, Math.min(speed, left / 8f));
                if (left <= speed) {
                    startAngle = endAngle % 360;
                    spinning = false;
                    ending = false;
                    invalidate();
                    return;
                }
            }
            startAngle += speed;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prizes = context.getResources().getStringArray(R.array.lucky_pan_prizes);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        range.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        float sweep = 360f / prizes.length;
        for (int i = 0; i < prizes.length; i++) {
            float from = startAngle + i * sweep;
            arcPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(range, from, sweep, true, arcPaint);
            double middle = Math.toRadians(from + sweep / 2);
            canvas.drawText(prizes[i], (float) (range.centerX() + radius * 0.65 * Math.cos(middle)),
                    (float) (range.centerY() + radius * 0.65 * Math.sin(middle)), textPaint);
        }
    }

    /** Starts spinning; the wheel will stop on sector {@code index} after luckyEnd(). */
    public void luckyStart(int index) {
        target = index;
        speed = 30;
        spinning = true;
        ending = false;
        removeCallbacks(frame);
        post(frame);
    }

    /** Slows the wheel down to a stop with the chosen sector's middle under the pointer at the top (270 degrees). */
    public void luckyEnd() {
        float sweep = 360f / prizes.length;
        float stop = 270 - (target * sweep + sweep / 2);
        endAngle = startAngle - ((startAngle - stop) % 360 + 360) % 360 + 360 * 2;
        ending = true;
    }

    public boolean isStart() {
        return spinning;
    }
}
