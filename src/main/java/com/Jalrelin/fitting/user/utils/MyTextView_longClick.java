package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主要是为了长按检测设置的.
 * 长按的状态一定是手指没有离开点击视图
 */
public class MyTextView_longClick extends AppCompatTextView{
	public interface LongTouchListener{
		void onLongTouch();
	}

	private LongTouchTimer timer;
	private LongTouchListener longTouchListener;

	public MyTextView_longClick(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//判断这个是按下还是松开行为.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			// Ten-second countdown that ticks each second. Only ACTION_UP or ACTION_CANCEL cancels it, so releasing
			// before the time left falls under 5 s means no long touch.
			timer = new LongTouchTimer(10000, 1000);
			timer.start();
		}else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL){
			if (timer != null)
				timer.cancel();
		}
		return super.onTouchEvent(event);
	}
	/**
	 * 设置长按监听
	 */
	public void setOnLongTouchListener(LongTouchListener mLongTouchListener){
		this.longTouchListener= mLongTouchListener;
	}
	/**
	 * 计时器 10秒
	 */
	class LongTouchTimer extends CountDownTimer {
		public LongTouchTimer(long millisInFuture, long countDownInterval) {
			//第一个参数传入持续时间，第二个时间间隔
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Fires on the first tick with under 5000 ms left, for example 4999 / 1000 = 4, which
			// is about five seconds of holding.
			if ((int) millisUntilFinished / 1000 < 5) {  //剩余时间不足5秒时视为长按
				if (longTouchListener != null) {
					longTouchListener.onLongTouch();
					 //倒计时器停止
					if (timer != null) timer.cancel();
				}
			}
		}

		@Override
		public void onFinish() {
		}
	}

}
