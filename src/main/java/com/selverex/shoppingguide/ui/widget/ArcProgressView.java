/*
 * Draws a round-capped background arc with a progress arc over it, whose length is proportional to
 * the current value. The constructors read the attributes and then build both paints from the
 * widths and colours just read, so readAttributes must run before initPaints. onMeasure forces a
 * square size, derives the centre and radius, and clears the cached bounds so the next draw
 * rebuilds them. setCurrentValues clamps the value and animates the sweep from its old angle to
 * its new one. Each draw recomputes the sweep from currentValue, which the animator's listener
 * keeps in step with the sweep.
 */
package com.selverex.shoppingguide.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selverex.shoppingguide.R;

/**
 * 圆弧进度控件
 */
public class ArcProgressView extends View {

    /**
     * 圆点坐标
     */
    private int centerX;
    private int centerY;

    /**
     * 半径
     */
    private int radius;


    /**
     * 最小值
     */
    private float minValue;
    /**
     * 最大值
     */
    private float maxValue;
    /**
     * 当前值
     */
    private float currentValue;

    /**
     * 背景圆弧的颜色
     */
    private int backgroundColor;

    /**
     * 进度的颜色
     */
    private int progressColor;

    /**
     * 圆弧的宽度
     */
    private float backgroundStrokeWidth;
    private float progressStrokeWidth;

    /**
     * 圆弧的起始角度
     */
    private float startAngle;
    /**
     * 圆弧的角度长度
     */
    private float sweepAngle;

    /**
     * 当前的角度
     */
    private float currentSweep;
    /**
     * 之前的角度
     */
    private float previousSweep;

    /**
     * 每个单位对应的角度长度
     */
    private float degreesPerUnit;

    /**
     * Built on the first draw after each measure pass from centre and radius, so the arcs follow
     * the view's size.
     */
    private RectF arcBounds;

    /**
     * Set on the canvas before drawing so that anti-aliasing and bitmap filtering are added to the
     * paints used on it.
     */
    private PaintFlagsDrawFilter drawFilter;

    /**
     * 背景画笔和进度画笔
     */
    private Paint backgroundPaint;
    private Paint progressPaint;

    /**
     * Holds the running sweep animation so that a newer value can cancel it.
     */
    private ValueAnimator animator;

    public ArcProgressView(Context context) {
        // With null attributes, each value falls back to its default in readAttributes.
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first because initPaints copies the stroke widths and colours
        // into the paints.
        readAttributes(context, attrs);
        initPaints();
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // The first argument clears no flags, and the second adds anti-aliasing and bitmap
        // filtering to paints drawn while this filter is set.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setColor(progressColor);
    }


    private void animateSweep(float from, float to, int duration) {
        // A running animation is stopped first, so only the newest one writes the sweep.
        if (animator != null) {
            animator.cancel();
        }
        // Runs in degrees, from the previous sweep angle to the new one.
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setTarget(currentSweep);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes back both the sweep and the value it stands for, because
                // drawArcs recomputes the sweep from currentValue. For example, at 3.6 degrees per
                // unit, a frame at 180 degrees sets the value to 50.
                currentSweep = (Float) animation.getAnimatedValue();
                currentValue = currentSweep / degreesPerUnit;
            }
        });
        animator.start();
    }

    /**
     * 解析自定义属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // The stroke defaults are 3 pixels, not dp.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView);
        // Defaults are 0 for the minimum, 100 for the maximum and 0 for the current value.
        minValue = styledAttributes.getFloat(R.styleable.ArcProgressView_minValue, 0);
        maxValue = styledAttributes.getFloat(R.styleable.ArcProgressView_maxValue, 100);
        currentValue = styledAttributes.getFloat(R.styleable.ArcProgressView_currentValue, 0);

        backgroundColor = styledAttributes.getColor(R.styleable.ArcProgressView_backgroundArcColor, Color.WHITE);
        progressColor = styledAttributes.getColor(R.styleable.ArcProgressView_progressArcColor, Color.WHITE);

        backgroundStrokeWidth = styledAttributes.getDimension(R.styleable.ArcProgressView_backgroundStrokeWidth, 3f);
        progressStrokeWidth = styledAttributes.getDimension(R.styleable.ArcProgressView_progressStrokeWidth, 3f);


        // Angles are read as whole degrees; drawArc counts 0 as the three o'clock direction and
        // sweeps clockwise.
        startAngle = styledAttributes.getInteger(R.styleable.ArcProgressView_startAngle, 0);
        sweepAngle = styledAttributes.getInteger(R.styleable.ArcProgressView_sweepAngle, 360);

        // With the defaults, 360 degrees over a maximum of 100 gives 3.6 degrees per unit. A
        // maximum of 0 gives a non-finite float here rather than an exception, and drawArcs then
        // skips the progress arc.
        degreesPerUnit = sweepAngle / maxValue;

        // The typed array is released once every value has been copied out.
        styledAttributes.recycle();
    }

    /**
     * 绘制圆弧
     */
    private void drawArcs(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The bounds are cached until onMeasure clears them.
        if (arcBounds == null) {
            arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
        // 先画背景的圆
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundPaint);


        // Skips the progress arc when the maximum is not positive, because degreesPerUnit is then
        // not a usable number.
        if (maxValue > 0) {
            // For example, a value of 25 at 3.6 degrees per unit gives a 90-degree arc starting at
            // startAngle.
            currentSweep = currentValue * degreesPerUnit;
            canvas.drawArc(arcBounds, startAngle, currentSweep, false, progressPaint);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawArcs(canvas);
        super.onDraw(canvas);
        // Requests another frame after every draw, so sweep changes written by the animator reach
        // the screen without a separate invalidate call.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // When either side has only an upper bound, both sides become 53 dp and that bound is not
        // applied.
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            float defaultSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 53, getContext().getResources().getDisplayMetrics());
            widthSize = (int) defaultSize;
            heightSize = (int) defaultSize;
        }
        // The smaller side is used for both, so the view is always square.
        setMeasuredDimension(Math.min(widthSize, heightSize), Math.min(widthSize, heightSize));

        // Inset by the progress stroke so the round caps stay inside the view. Width 106 with
        // stroke 3 gives radius 50 and centre (53, 53). Both centre coordinates come from the
        // measured square's side.
        radius = (int) (getMeasuredWidth() * 0.5f - progressStrokeWidth);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredWidth() / 2;
        // Clearing the bounds makes the next draw rebuild them from the new centre and radius.
        arcBounds = null;
    }


    public void setCurrentValues(float value) {
        // Clamps into the range 0 to maxValue. With a maximum of 100, 150 becomes 100 and -5
        // becomes 0.
        if (value > maxValue) {
            value = maxValue;
        }

        if (value < 0) {
            value = 0;
        }

        // The old sweep becomes the animation's start, and the new sweep is computed at once from
        // the clamped value. For example, going from 0 to 25 at 3.6 degrees per unit animates from
        // 0 to 90 degrees.
        previousSweep = currentSweep;
        this.currentValue = value;
        currentSweep = this.currentValue * degreesPerUnit;
        // Runs for 500 ms and cancels any animation still running.
        animateSweep(previousSweep, currentSweep, 500);
    }

}
