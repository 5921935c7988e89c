/*
 * Gives a ScrollView an elastic edge. After a mostly vertical drag is detected, moves at the top
 * or bottom scroll edge shift the first child by half the finger distance. On release, a short
 * animation returns the child to the bounds saved when the stretch began. dispatchTouchEvent
 * detects the direction and feeds events to handleTouchMove, while every event still reaches the
 * normal ScrollView handling.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 自定义下拉回弹的ScrollView，就是在拉到边界的时候继续拖动会回弹。
 *
 */
public class MyScrollView extends ScrollView
{
	private static final String TAG = "BounceScrollView";


	/** 滚动视图的容器 */
	private View contentView;
	/** 容器初始化属性 */
	private Rect originalRect = new Rect();

	private float lastY;
	/** 是否移动 */
	private boolean moved = false;
	private float prevX = 0;
	private float prevY = 0;
	private float currentX = 0;
	private float currentY = 0;
	private float deltaX = 0;
	private float deltaY = 0;
	/** 是否是竖直方向的拖动 */
	private boolean verticalDrag = false;
	private Context context;
	/** 标题，未使用 */
	private TextView titleView;


	/**
	 * 构造方法
	 *
	 */
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 填充XML后执行的方法
	 * 当getChildCount() > 0说明已经有子view了
	 *
	 */
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		if (getChildCount() > 0)
		{
			// 取第一个子view作为容器
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		currentX = ev.getX();
		currentY = ev.getY();

		//在Touch事件中，检测用来走动方向的变量赋值
		switch (ev.getAction()){
			case MotionEvent.ACTION_MOVE :
				deltaX = currentX - prevX;
				deltaY = currentY - prevY;
				//更改状态
				if(Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 12){
					verticalDrag = true;
				}
		}

		prevX = currentX;
		prevY = currentY;

		if (verticalDrag && contentView != null) {
			handleTouchMove(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 手指触摸处理
	 */
	public void handleTouchMove(MotionEvent event)
	{
		int dY = 0;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN :
				break;
			case MotionEvent.ACTION_UP :
				
				// 手指离开后恢复正常
				if (hasOffset())
				{
					// 通过动画对容器重新布局
					animateBack();
				}
				moved = false;
				resetTouchState();
				break;
			case MotionEvent.ACTION_MOVE :
				final float preLastY = lastY;   //上一个y的点
				final float nowY = event.getY();  //现在的y
				dY = (int) (preLastY - nowY);   //dy表示从上一个点到现在位置的差值
				// lastY is kept between gestures, so the first move of a drag uses 0 instead of a
				// distance measured from the previous gesture.
				if (!moved) dY = 0;  //moved的值是false 则 initial dY = 0;
				lastY = nowY;          //现在的点变为上一个点

				// 当滚动到最上或者最下时moved
				if (isAtScrollEdge())
				{
					// Bounds are saved only when a stretch starts, and animateBack clears them, so
					// hasOffset is true while the child is displaced.
					if (originalRect.isEmpty())
					{
						originalRect.set(contentView.getLeft(),
							contentView.getTop(), 
							contentView.getRight(),
							contentView.getBottom());
					}
					// 移动容器，移动距离为手指移动距离的一半
					contentView.layout(contentView.getLeft(),
						contentView.getTop() - dY / 2,
						contentView.getRight(),
						contentView.getBottom() - dY / 2);
				}
				moved = true;
				break;
		}

	}

	/**
	 * 回缩动画
	 */
	public void animateBack()
	{
		//相对当前位置的动画
		TranslateAnimation trans = new TranslateAnimation(0, 0,
			0,
			originalRect.top - contentView.getTop());
		// The translation covers the distance back to the saved top; the real layout is restored
		// only when the animation ends.
		trans.setDuration(200);
		contentView.startAnimation(trans);
		//动画监听(有启动和停止)
		trans.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				//动画一旦执行完成,马上移动到最初的位置,不让你觉得动画有什么异常.
				contentView.layout(originalRect.left,
					originalRect.top, 
					originalRect.right,
					originalRect.bottom);
				originalRect.setEmpty();
			}
		});
	}

	/**
	 * 是否需要动画，判断原先的rect是否为空
	 */
	public boolean hasOffset()
	{
		return !originalRect.isEmpty();
	}

	/**
	 * 是在最上或者最下
	 */
	public boolean isAtScrollEdge()
	{

		// contentView的测量高度
		int cmh = contentView.getMeasuredHeight();

		// 最大可滚动高度是内容高度去掉viewGroup高度
		int scrollRange = cmh - getHeight();

		int y = getScrollY();

		// 是否滚动到边界
		return (y == 0 || y == scrollRange);
	}

	/**
	 * 重置参数
	 */
	private void resetTouchState() {
		prevX = 0;
		prevY = 0;
		deltaX = 0;
		deltaY = 0;
		verticalDrag = false;
	}


}
