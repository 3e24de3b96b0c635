/*
 * A layout that the user drags around the screen with one finger and that, when released after
 * moving, glides to the nearer left or right edge. Screen size is read once at construction and
 * can be reduced with shrinkBounds. Those bounds clamp each drag step and decide which edge to
 * snap to. Touch handling tracks the last raw screen position, moves the view by the change since
 * then, and reports the gesture as consumed once it has moved.
 */
package com.selverex.shoppingguide.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.selverex.shoppingguide.util.log.LogUtil;
import com.selverex.shoppingguide.util.common.ScreenUtil;

public class DragFloatView extends RelativeLayout {
	/**
	 * 屏幕宽度
	 */
    private int screenWidth;
	/**
	 * 屏幕宽度的一半
	 */
	private int centerX;
	/**
	 * 小圆点允许的最小高度和屏幕高度
	 */
    private int minY;
	private int screenHeight;

	/**
	 * 上一次的坐标
	 */
	private int lastRawX;
	private int lastRawY;

	/**
	 * 是否发生移动
	 */
	private boolean moved;

	private Context context;

	public DragFloatView(Context context) {
		super(context);
		this.context = context;
		initScreenSize();
	}

	public DragFloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScreenSize();
	}

	public DragFloatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initScreenSize();
	}

	private void initScreenSize() {
		// Index 0 is taken as the width and index 1 as the height.
		int[] dimens = ScreenUtil.getScreenSize(context);
		LogUtil.log("screenWidthHeight-->" + dimens[0] + "x" + dimens[1]);
		// 屏幕宽度
		screenWidth = dimens[0];
		centerX = screenWidth / 2;
		// 屏幕高度
		screenHeight = dimens[1];

		minY = 0;
	}

	/**
	 * Subtracts from the current bounds, so calls add up. Two calls that each shrink the width by
	 * 100 on a 1080 screen leave 880, with a centre of 440.
	 */
	public void shrinkBounds(int widthShrink,int heightShrink){
		screenWidth -= widthShrink ;
		centerX = screenWidth / 2;
		// 屏幕高度
		screenHeight -= heightShrink;
		minY = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec sizes are only logged; measurement is left to RelativeLayout.
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		LogUtil.log("widthSpecSize", "" + widthSpecSize);
		LogUtil.log("widthMeasureSpec", "" + widthMeasureSpec);
		LogUtil.log("heightSpecSize", "" + heightSpecSize);
		LogUtil.log("heightMeasureSpec", "" + heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Raw coordinates are relative to the screen, so they stay stable while the view moves
		// under the finger.
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// 重置滑动标记
				moved = false;
				// Keeps parents from taking the gesture while it is being dragged.
				getParent().requestDisallowInterceptTouchEvent(true);
				lastRawX = rawX;
				lastRawY = rawY;
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = rawX - lastRawX;
				int dy = rawY - lastRawY;
				// Integer length of this step; for example, dx 3 and dy 4 give 5.
				int distance = (int) Math.sqrt(dx * dx + dy * dy);
				LogUtil.log("distance-->" + distance);
				// A zero-distance move leaves the flag as earlier moves set it, so a drag that
				// rests before release still snaps.
				if (distance == 0) {
					// 当距离为0的时候，不发生滑动
					break;
				}
				// 标记为发生了滑动
				moved = true;
				// 计算移动之后的位置坐标
				float x = getX() + dx;
				// Both axes are then clamped: x to the range 0 to the screen width minus the view
				// width, and y to the range minY to the screen height minus the view height. On a
				// 1080-wide screen, a 100-wide view at x 1000 dragged by 50 stops at 980.
				float y = getY() + dy;
				// 根据x,y边界进行屏幕调整
				// x轴不能超出屏幕
				x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth - getWidth() : x;
				// y轴不能超出屏幕
				y = y < minY ? minY : y + getHeight() > screenHeight ? screenHeight - getHeight() : y;
				// 设置x,y坐标属性
				setX(x);
				setY(y);
				// The origin moves to this event so that the next step is measured from here.
				lastRawX = rawX;
				lastRawY = rawY;
				break;
			case MotionEvent.ACTION_UP:
				if (moved) {
					// 重置状态
					setPressed(false);
					// The release point picks the edge: at or past half the screen width, the view
					// goes right.
					if (rawX >= centerX) {

						// xBy moves by the distance left to the right edge. For example, a
						// 100-wide view at x 300 on a 1080 screen moves by 680.
						animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
										.xBy(screenWidth - getWidth() - getX()).start();

					} else { // 移动到左边缘
						// Animates the x property from its current value to the left edge.
						ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
						oa.setInterpolator(new DecelerateInterpolator());
						oa.setDuration(500);
						oa.start();
					}
				}
				break;
		}
		// A drag consumes the event, while a touch without movement is passed to RelativeLayout
		// for normal handling.
		return moved || super.onTouchEvent(event);
	}
}
