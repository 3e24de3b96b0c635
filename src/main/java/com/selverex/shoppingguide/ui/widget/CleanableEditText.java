/*
 * An EditText that shows its right compound drawable as a clear button only while the field has
 * focus and holds text, and empties the field when a touch is released over that button. The
 * drawable is captured once at construction, then removed or restored by the focus and text
 * listeners.
 */
package com.selverex.shoppingguide.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("ClickableViewAccessibility")
public class CleanableEditText extends EditText {

    /**
     * 右边X号图片
     */
    private Drawable clearDrawable;

    private boolean hasFocus;

    public CleanableEditText(Context context) {
        super(context);
        initListeners();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners(){
        // 获取到EditText的右边X图片
        clearDrawable = getCompoundDrawables()[2];

        // 设置焦点变化的事件监听器
        this.setOnFocusChangeListener(new FocusChangeListener());
        // 设置TextWatcher
        this.addTextChangedListener(new ClearTextWatcher());

        // 设置X号图片初始化为不可见
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                // The hit zone runs from the width minus the total right padding to the inner edge
                // of the plain right padding. When the drawable is hidden, both edges fall at the
                // same point and the zone is empty, so only a visible button clears the text.
                boolean isInnerWidth = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));
                if(isInnerWidth){
                    setText("");
                }
                break;
        }
        // The event still goes to EditText so that the cursor and focus behave as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 处于焦点上文本框的变化的事件监听器
     */
    private class FocusChangeListener implements OnFocusChangeListener{

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            CleanableEditText.this.hasFocus = hasFocus;
            if (CleanableEditText.this.hasFocus) {
                // On gaining focus the button shows only if text is present; on losing focus it
                // always hides.
                boolean isVisible = getText().toString().length() >= 1;
                setClearDrawableVisible(isVisible);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    private class ClearTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the setText from a clear tap, which hides the
            // button again.
            boolean isVisible = getText().toString().length() >= 1;
            setClearDrawableVisible(isVisible);
        }

    }

    /**
     * 设置X号是否可见
     */
    protected void setClearDrawableVisible(boolean visible){
        // Only the right drawable is swapped and the other three are passed back as they are.
        // clearDrawable stays in its field, so it can be restored after being replaced with null.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
