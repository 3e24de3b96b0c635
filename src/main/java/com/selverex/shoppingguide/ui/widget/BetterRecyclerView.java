/*
 * Decides whether a RecyclerView takes over a touch gesture by comparing the finger's travel with
 * the touch slop along the axes its layout manager can scroll. A down event records the tracked
 * pointer and its start point, move events measure from that point, and pointer-down and
 * pointer-up events hand tracking to another finger. The axis check gates interception only while
 * the list is not already being dragged; otherwise RecyclerView decides alone.
 * setScrollingTouchSlop keeps the local slop matched to the one RecyclerView uses.
 */
package com.selverex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只在滑动方向与LayoutManager的滚动方向一致时才拦截事件的RecyclerView
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Distance in pixels a finger must travel before a drag can start; setScrollingTouchSlop
     * changes it.
     */
    private int touchSlop;
    private int initialTouchX;
    private int initialTouchY;
    /**
     * -1 means no pointer has been tracked yet.
     */
    private int activePointerId = -1;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        this.touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int pointerIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel,
                // so 12.6 becomes 13.
                this.initialTouchX = (int) (e.getX() + 0.5f);
                this.initialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(e, this.activePointerId);
                // The tracked finger is missing from this event, so the move is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once the list is already dragging, RecyclerView makes the decision alone.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - this.initialTouchX;
                    final int dy = y - this.initialTouchY;
                    boolean startScroll = false;
                    // A layout manager must be set before touches arrive, because it is
                    // dereferenced here.
                    final boolean scrollHorizontal = this.getLayoutManager().canScrollHorizontally();
                    final boolean scrollVertical = this.getLayoutManager().canScrollVertically();
                    // Vertical travel starts a scroll if it passes the slop and either dominates
                    // or the list also scrolls horizontally. With a slop of 8 on a vertical-only
                    // list, dx 20 and dy 10 do not start one, while dx 5 and dy 10 do.
                    if (scrollVertical && Math.abs(dy) > this.touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || scrollHorizontal)) {
                        startScroll = true;
                    }
                    // The same test is applied to horizontal travel, with the axes swapped.
                    if (scrollHorizontal && Math.abs(dx) > this.touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || scrollVertical)) {
                        startScroll = true;
                    }
                    // Intercepts only when an axis has passed and RecyclerView's own check also
                    // agrees.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_UP:
                // When the active finger lifts, a remaining finger takes over as the drag origin.
                if (MotionEventCompat.getPointerId(e, pointerIndex) == this.activePointerId) {
                    // With two fingers, the remaining one is at the other index; with more
                    // fingers, index 0 or 1 is picked.
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = MotionEventCompat.getPointerId(e, newIndex);
                    this.initialTouchX = (int) (MotionEventCompat.getX(e, newIndex) + 0.5f);
                    this.initialTouchY = (int) (MotionEventCompat.getY(e, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // The new finger becomes the tracked one and its position the new origin; the case
                // then falls through to the default.
                this.activePointerId = MotionEventCompat.getPointerId(e, pointerIndex);
                this.initialTouchX = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                this.initialTouchY = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);
            default:
                return super.onInterceptTouchEvent(e);
        }

    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // super is called first so that RecyclerView's own slop changes as well.
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                this.touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            // Other constants leave the local slop unchanged.
            default:
                break;
        }
    }
}
