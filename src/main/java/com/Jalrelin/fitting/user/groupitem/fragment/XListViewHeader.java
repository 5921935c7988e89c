/*
 * Pull-down refresh header whose container starts at height 0 and is grown by setVisiableHeight as
 * the user drags. setState switches between the pull, release and refreshing looks. The arrow
 * flips through two 180 ms rotations and is swapped for a progress bar while refreshing. The state
 * field keeps the last value applied, so setState can pick the right animation and skip repeated
 * calls.
 */
package com.Jalrelin.fitting.user.groupitem.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

/**
 * 自定义头部下拉刷新头部控件
 */
public class XListViewHeader extends LinearLayout {

	// 三个状态
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	private final int ROTATE_ANIM_DURATION = 180; // 旋转动画时长

	private LinearLayout container; // 容器
	private ImageView arrowImage; // 下拉箭头
	private ProgressBar progressBar; // 进度条
	private TextView hintView; // 提示文字

	private Animation rotateUpAnimation; // 向上动画
	private Animation rotateDownAnimation; // 向下动画（默认状态

	/**
	 * Last state applied; setState compares against it and overwrites it only at the end.
	 */
	private int state = STATE_NORMAL; // 传入的状态

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attr) {
		super(context, attr);
		initView(context);
	}

	/**
	 * 初始化
	 *
	 * @param context 上下文
     */
	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fff_xlistview_header, null);
		// The starting height of 0 keeps the header hidden until a height is set.
		addView(container, lp);
		// Bottom gravity places the container at this view's bottom edge.
		setGravity(Gravity.BOTTOM); // 设置重力情况：底部

		// Looked up from this view after addView, so the ids resolve inside the inflated
		// container.
		arrowImage = (ImageView)findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);

		// 以自身为中心，turn by turn
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(ROTATE_ANIM_DURATION);
		// Fill-after keeps the arrow at the end angle of each animation: up after rotateUp, and
		// back at 0 after rotateDown.
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(ROTATE_ANIM_DURATION);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * 设置当前状态
	 * 提示：
	 * 		如果显示正在刷新状态，那么箭头显示隐藏，显示进度框，其他状态反之
	 *
	 * @param state
     */
	public void setState(int state) {
		// A repeated state returns early, so the current animation is not restarted.
		if (state == this.state) return ;

		if (state == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state){
		case STATE_NORMAL: // 下拉刷新状态
			// Coming back from READY turns the arrow down; coming back from REFRESHING clears its
			// animation, so it shows unrotated.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDownAnimation); // down
			}
			if (this.state == STATE_REFRESHING) {
				arrowImage.clearAnimation(); // reset
			}
			break;
		case STATE_READY: // 释放刷新状态
			// Clearing first makes the up-rotation start again from 0 degrees.
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation(); // reset
				arrowImage.startAnimation(rotateUpAnimation); // up
			}
			break;
		default:
		}
		
		// Updated last because the switch reads the old state to choose an animation; READY to
		// NORMAL plays rotateDown because this.state is still READY at that point.
		this.state = state; // 这里统一最后状态的变更
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0, so a height of -20 leaves the header fully hidden.
		if (height < 0) height = 0;

		LayoutParams lp = (LayoutParams)container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
	
	public int getVisiableHeight() {
		// Returns the laid-out height, which can differ from a height just set until the next
		// layout pass.
		return container.getHeight();
	}

}
