/*
 * A GridView that swallows every move event before dispatch, so neither it nor its children see
 * drags and it never scrolls. Down and up events still reach it, so taps keep working.
 */
package com.selverex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_MOVE)
        {
            return true;//消费掉事件就不再分发给其他的view
        }
        return super.dispatchTouchEvent(ev);
    }

}
