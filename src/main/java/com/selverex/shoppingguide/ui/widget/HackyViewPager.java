/*
 * Lets the ViewPager consider intercepting a touch only after the finger has moved past a slop
 * distance from where it went down, on either axis. Down and pointer-down events record the
 * tracked finger and its origin. Each move measures from that origin before handing the decision
 * to ViewPager.
 */
package com.selverex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 按滑动距离决定是否拦截触摸事件的ViewPager
 */
public class HackyViewPager extends ViewPager {

    private int touchSlop;//距离超过此值才拦截事件

    private int initialTouchX;
    private int initialTouchY;
    private int activePointerId = -1;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int pointerIndex = MotionEventCompat.getActionIndex(e);
        final int x;
        final int y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the cast rounds positive coordinates to the nearest pixel.
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The tracked finger is missing from this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                final int dx = x - initialTouchX;
                final int dy = y - initialTouchY;
                boolean startScroll = false;

                // Either axis qualifies when its travel passes the slop and is at least the other
                // axis's travel. For example, dx 10 and dy 4 qualify on x only.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                    startScroll = true;
                }
                if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
                    startScroll = true;
                }
                // Both the distance test and ViewPager's own check must agree.
                return startScroll && super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // The new finger becomes the origin, and the case then falls through to the
                // default.
                activePointerId = MotionEventCompat.getPointerId(e, pointerIndex);
                initialTouchX = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                initialTouchY = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
