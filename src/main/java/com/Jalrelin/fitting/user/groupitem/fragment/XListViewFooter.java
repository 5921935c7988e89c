/*
 * Footer view for pull-up loading that inflates a layout holding a hint text and a loading section
 * inside a content area. setState, showNormal and showLoading swap which of the two parts is
 * visible. setBottomMargin, hideContent and showContent change the content area's layout params,
 * so a caller can stretch or collapse the footer.
 */
package com.Jalrelin.fitting.user.groupitem.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

/**
 * 上拉加载更多控件类
 */
public class XListViewFooter extends LinearLayout {

	public final static int STATE_NORMAL = 0;//正常显示
	public final static int STATE_READY = 1;//准备加载
	public final static int STATE_LOADING = 2;//正在加载中

	private Context context;

	private RelativeLayout contentLayout;
	private TextView hintView;
	private LinearLayout loadLayout;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attr) {
		super(context, attr);
		initView(context);
	}

	/**
	 * 根据当前状态设置
	 * 正常，准备加载，加载中
	 *
	 * @param state
     */
	public void setState(int state) {
		// Both parts are hidden first, so exactly one is visible afterwards: the loading section
		// for STATE_LOADING and the hint for every other value, including unknown ones.
		hintView.setVisibility(View.INVISIBLE);
		loadLayout.setVisibility(View.INVISIBLE);

		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);//显示提示文字
		} else if (state == STATE_LOADING) {
			loadLayout.setVisibility(View.VISIBLE);//显示加载中
		} else {
			hintView.setVisibility(View.VISIBLE); //默认状态
		}
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored and the margin stays as it was; a call with -5 changes
		// nothing.
		if (height < 0) return ;
		// The cast needs the content area's layout params to be LinearLayout.LayoutParams,
		// otherwise a ClassCastException is thrown; the other size methods use the same cast.
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		lp.bottomMargin = height;
		contentLayout.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * normal status
	 * 显示初始状态
	 */
	public void showNormal() {
		hintView.setVisibility(View.VISIBLE);
		// GONE, unlike the INVISIBLE used by setState, frees the space the hidden part took.
		loadLayout.setVisibility(View.GONE);
	}

	/**
	 * loading status
	 * 显示加载中状态
	 */
	public void showLoading() {
		hintView.setVisibility(View.GONE);
		loadLayout.setVisibility(View.VISIBLE);
	}

	public void hideContent() {
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		// Height 0 collapses the content area while the footer itself stays in place; showContent
		// restores wrap-content.
		lp.height = 0;
		contentLayout.setLayoutParams(lp);
	}

	public void showContent() {
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentLayout.setLayoutParams(lp);
	}
	
	/**
	 * 加载布局
	 */
	private void initView(Context context) {
		this.context = context;

		// Inflated without a parent, so its layout params are set after addView.
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.fff_xlistview_footer, null);
		this.addView(moreView);
		moreView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout = (RelativeLayout) moreView.findViewById(R.id.xlistview_footer_content);
		loadLayout = (LinearLayout) moreView.findViewById(R.id.xlistview_footer_load);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	
}
