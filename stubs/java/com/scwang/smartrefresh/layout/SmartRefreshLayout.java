// Stand-in for SmartRefreshLayout 1.0.x: wraps one scrolling content view; a pull down while the content is at its
// top starts a refresh, a pull up while it is at its end starts a load-more, each until its finish call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The finger moves the content by this share of its own travel. */
    private static final float DRAG_RATE = 0.5f;
    /** The header may be pulled to this many times its height. */
    private static final float MAX_DRAG_RATE = 2.5f;

    private static DefaultRefreshHeaderCreater sHeaderCreater;

    private RefreshHeader mHeader;
    private final MaterialHeader mFooter;
    private int[] mPrimaryColors;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    /** 1 while the user pulls the header down, -1 while pulling the footer up, else 0. */
    private int mDragDirection;
    /** How far the content is moved: > 0 down (header shows), < 0 up (footer shows). */
    private int mSpinner;

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes from the layout file reach only ViewGroup in this stub. The library's
     * SmartRefreshLayout also reads its own srl attributes from them, such as srlEnableRefresh,
     * srlEnableLoadmore and srlPrimaryColor.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(context, this) : new MaterialHeader(context);
        // The footer here is always a MaterialHeader, and the header creator never applies to it.
        // The library builds its own default footer and lets another be set with setRefreshFooter.
        mFooter = new MaterialHeader(context);
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
        addView(mHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on. */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = listener != null;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        // The header creator sets the colours before the header exists; the constructor applies them then.
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(mFinishRefresh);
        if (mRefreshing) {
            mRefreshing = false;
            moveSpinner(0, false);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefresh);
        postDelayed(mFinishRefresh, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            moveSpinner(0, false);
        }
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        moveSpinner(mHeader.getView().getMeasuredHeight(), false);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        mLoading = true;
        moveSpinner(-mFooter.getMeasuredHeight(), false);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    /** The first child that is not the header or footer: the view from the layout file. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader.getView() && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildWithMargins(mHeader.getView(), widthMeasureSpec, 0, unspecified, 0);
        measureChildWithMargins(mFooter, widthMeasureSpec, 0, unspecified, 0);
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // Header and footer wait just outside the top and bottom edges; moveSpinner slides them in.
        View header = mHeader.getView();
        header.layout(0, -header.getMeasuredHeight(), width, 0);
        mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFinishRefresh);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = startDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow the gesture here.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = startDrag(ev);
                }
                if (mDragDirection != 0) {
                    float travel = (ev.getY() - mDragStartY) * DRAG_RATE;
                    if (mDragDirection > 0) {
                        int max = (int) (mHeader.getView().getMeasuredHeight() * MAX_DRAG_RATE);
                        moveSpinner((int) Math.min(Math.max(travel, 0), max), true);
                    } else {
                        int max = (int) (mFooter.getMeasuredHeight() * MAX_DRAG_RATE);
                        moveSpinner((int) Math.max(Math.min(travel, 0), -max), true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // Load-more starts here only after a pull past the footer's height. The library
                // can also start it on its own when the content scrolls to its end.
                if (mDragDirection > 0 && released && mSpinner >= mHeader.getView().getMeasuredHeight()) {
                    startRefresh();
                } else if (mDragDirection < 0 && released && -mSpinner >= mFooter.getMeasuredHeight()) {
                    startLoadmore();
                } else if (mDragDirection != 0) {
                    moveSpinner(0, false);
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /** 1 or -1 once the finger has moved far enough, vertically, in a direction the content cannot scroll. */
    private int startDrag(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return 0;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return 0;
        }
        int direction = dy > 0 ? 1 : -1;
        boolean enabled = direction > 0 ? mEnableRefresh : mEnableLoadmore;
        if (!enabled || canContentScroll(-direction, ev.getX(), ev.getY())) {
            return 0;
        }
        mDragStartY = ev.getY();
        return direction;
    }

    /** Whether the content, or a view inside it under the finger, can still scroll (-1 up, 1 down). */
    private boolean canContentScroll(int direction, float x, float y) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        return canScroll(content, direction, x - content.getLeft() - content.getTranslationX(),
                y - content.getTop() - content.getTranslationY());
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Moves content, header and footer by spinner pixels and tells the header and the multi-purpose listener. */
    private void moveSpinner(int spinner, boolean pulling) {
        // Every move made here is instant: a release, the start of a refresh or load-more, and
        // each finish call put the content straight at its new place. The library animates the
        // spinner there instead.
        mSpinner = spinner;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        View header = mHeader.getView();
        header.setTranslationY(Math.max(spinner, 0));
        mFooter.setTranslationY(Math.min(spinner, 0));
        if (spinner >= 0) {
            int headerHeight = header.getMeasuredHeight();
            float percent = headerHeight == 0 ? 0 : spinner / (float) headerHeight;
            mHeader.onMoving(percent, mRefreshing);
            if (mMultiPurposeListener != null) {
                int extendHeight = (int) (headerHeight * (MAX_DRAG_RATE - 1));
                if (pulling) {
                    mMultiPurposeListener.onHeaderPulling(mHeader, percent, spinner, headerHeight, extendHeight);
                } else {
                    mMultiPurposeListener.onHeaderReleasing(mHeader, percent, spinner, headerHeight, extendHeight);
                }
            }
        }
        // Only header moves reach the multi-purpose listener in this stub. The library also
        // reports footer moves to it through onFooterPulling and onFooterReleasing.
        if (spinner <= 0) {
            int footerHeight = mFooter.getMeasuredHeight();
            mFooter.onMoving(footerHeight == 0 ? 0 : -spinner / (float) footerHeight, mLoading);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
