// Stand-in for SmartRefreshLayout 1.0.x (header module): a round badge with an arc that grows as the user pulls and
// closes to a ring while the refresh runs.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float percent;
    private boolean refreshing;

    public MaterialHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        discPaint.setColor(Color.WHITE);
        arcPaint.setColor(0xFF3F51B5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            discPaint.setColor(colors[0]);
        }
        if (colors.length > 1) {
            arcPaint.setColor(colors[1]);
        }
        invalidate();
    }

    @Override
    public void onMoving(float percent, boolean refreshing) {
        this.percent = percent;
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() * 0.3f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, discPaint);
        float arcRadius = radius * 0.6f;
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        // While refreshing, this stub draws a fixed 300-degree arc and runs no animation. The
        // library's MaterialHeader keeps its arc spinning until the refresh finishes.
        float sweep = refreshing ? 300f : 300f * Math.min(percent, 1f);
        canvas.drawArc(arcBounds, -90f + 180f * Math.min(percent, 2f), sweep, false, arcPaint);
    }
}
