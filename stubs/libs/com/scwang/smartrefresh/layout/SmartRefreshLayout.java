// Stand-in for the SmartRefreshLayout library (not served by any registry here): a pull-to-refresh
// container for one content view. Only the members the app calls: setOnRefreshListener and the
// two finishRefresh of RefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child (declared inside it in the layout). A downward drag that starts while
 * the content is at its top moves the content down by half the finger's travel; released at
 * 60dp or more it starts a refresh: the content stays 60dp down with a spinner above it and the
 * listener is called. finishRefresh puts the content back. No new pull starts while a refresh
 * runs.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves by this part of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    /** Offset at or past which a release starts a refresh, and where the content stays meanwhile. */
    private final int triggerOffset;
    /** The content is pulled no further than this. */
    private final int maxOffset;
    /** Spinner laid out just above the content, shown while pulled or refreshing. */
    private final ProgressBar header;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finishRefresh(true);
        }
    };

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerOffset = (int) (60 * density);
        maxOffset = (int) (150 * density);
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(INVISIBLE);
        addView(header, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, delayed);
    }

    @Override
    public void finishRefresh(boolean success) {
        // The spinner looks the same either way, so success changes nothing here.
        handler.removeCallbacks(finishTask);
        if (!refreshing) {
            return;
        }
        refreshing = false;
        setOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulledDown(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it here.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulledDown(ev);
                if (dragging) {
                    int pulled = (int) ((ev.getY() - downY) * DRAG_RATE);
                    setOffset(Math.max(0, Math.min(maxOffset, pulled)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (offset >= triggerOffset) {
                        startRefresh();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setOffset(0);
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulledDown(MotionEvent ev) {
        if (!dragging && ev.getY() - downY > touchSlop && !canScrollUp(getContent(), downX, downY)) {
            dragging = true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(triggerOffset);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(newOffset);
        }
        header.setVisibility(newOffset > 0 ? VISIBLE : INVISIBLE);
    }

    /** The child declared in the layout, that is the first one that is not the spinner. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Whether the view, or a view inside it under the point (x, y in this layout's coordinates),
     * can still scroll up, so the pull belongs to it and not to the refresh.
     */
    private boolean canScrollUp(View view, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int[] groupPos = new int[2];
            int[] ownPos = new int[2];
            group.getLocationInWindow(groupPos);
            getLocationInWindow(ownPos);
            float localX = x + ownPos[0] - groupPos[0] + group.getScrollX();
            float localY = y + ownPos[1] - groupPos[1] + group.getScrollY();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScrollUp(child, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != header) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                // Just above the content's top edge: the offset brings it into view.
                int headerLeft = (r - l - w) / 2;
                child.layout(headerLeft, top - h, headerLeft + w, top);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + w, top + lp.topMargin + h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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
