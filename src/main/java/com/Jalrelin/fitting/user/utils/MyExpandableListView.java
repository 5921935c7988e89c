/*
 * Adds a pull-down header that triggers refresh and a pull-up footer that triggers load-more to an
 * ExpandableListView. onTouchEvent turns finger movement, damped by PULL_RESISTANCE, into header
 * visible height or footer bottom margin. On release it decides whether to call RefreshListener,
 * then starts a Scroller that computeScroll replays to shrink the header or footer back. The view
 * listens to its own scroll events to record totalItemCount and forwards them to the caller's
 * listener; callers end work with stopRefresh or stopLoadMore.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.groupitem.fragment.XListViewFooter;
import com.Jalrelin.fitting.user.groupitem.fragment.XListViewHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 支持下拉刷新和上拉加载更多的ExpandableListView
 */
public class MyExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
	/**
	 * 刷新和加载更多的监听接口
	 */
	public interface RefreshListener {
		void onRefresh2();

		void onLoadMore();
	}

	/**
	 * Besides the forwarded list events, gets onScrolled whenever the header is dragged or a
	 * Scroller step moves the header or footer.
	 */
	public interface ScrollCallback extends AbsListView.OnScrollListener {
		void onScrolled(View view);
	}

	private final static int DEFAULT_PULL_LIMIT = 100;  //没怎么用了

	private final static float PULL_RESISTANCE = 1.8f;  //滚动时的阻力
	private final static int SCROLL_DURATION = 400;  //滚动的时长
	private final static int HEADER_SCROLL = 0;    //这个是下拉滚动,上拉滚动状态的设置
	private final static int FOOTER_SCROLL = 1;   //表示滚动到底部
	private final static int FOOTER_LOAD_THRESHOLD = 50; //上拉加载设置的阈值
	private int scrollTarget; //滚动的目标(只有两个,底部和顶部)
	/**
	 * Read after the first layout and 0 until then, so before layout any visible header counts as
	 * fully pulled; a visible height above it means release-to-refresh.
	 */
	private int headerContentHeight;
	/**
	 * Last count from onScroll; onTouchEvent compares getLastVisiblePosition with it minus one to
	 * detect the bottom row.
	 */
	private int totalItemCount;
	/**
	 * -1 means no reference point, so the next touch event seeds it from its raw Y.
	 */
	private float lastY = -1;
	private Scroller scroller;  //滚动器
	private AbsListView.OnScrollListener scrollListener;  //滚动监听
	private MyExpandableListView.RefreshListener refreshListener;   //刷新的监听
	private boolean pullRefreshEnabled = true;   //识别是否可以下拉
	private boolean pullLoadEnabled;      //识别是否可以上拉
	// 拿来特殊判断你是否在刷新或在加载的
	private boolean refreshing = false;
	private boolean loadingMore;
	//头部和底部,这是自定义的遵循对应的父类的原则
	private XListViewHeader headerView;
	private RelativeLayout headerContent;
	private TextView headerTimeView;
	private TextView headerLastTimeView;
	private XListViewFooter footerView;

	private boolean footerAdded = false;

	public MyExpandableListView(Context context) {
		super(context);
		init(context);
	}

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 自定义了滚动的监听方法,可以给滚动事件进行监听
	 * @param view
	 * @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * 监听滚动的状态
	 * @param view
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Only stores the listener, because init registered this view through
	 * super.setOnScrollListener; onScroll and onScrollStateChanged forward to it.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	public void setXListViewListener(MyExpandableListView.RefreshListener l) {
		refreshListener = l;
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);

		//滚动的头部,在构造视图的前面加入
		headerView = new XListViewHeader(context);
		headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerLastTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_last_time);
		if (headerTimeView.getText().equals("") || headerTimeView.getText().equals(null)){
			headerLastTimeView.setVisibility(View.GONE);
			headerTimeView.setVisibility(View.GONE);
		}
		addHeaderView(headerView);

		//底部,当然是添加在最后面啦
		footerView = new XListViewFooter(context);
		addFooterView(footerView);
		//绘制头部,获取高度,进行滑动验证根据高度来进行状态的
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerContentHeight = headerContent.getHeight();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public View getFooterView() {
		return footerView;
	}

	/**
	 * Only hides the header content; pulling still grows the header, but the state changes and
	 * refresh are skipped.
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Enabling clears loadingMore, resets the footer to state 0 and makes a tap on the footer
	 * start loading, as a pull past the threshold does.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hideContent();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.showContent();
			footerView.setState(0); // 普通状态
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					startLoadMore();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	/**
	 * stop refresh, reset header view.
	 */
	public void stopRefresh() {
		// Ignored unless refreshing; with refreshing cleared, resetHeaderHeight scrolls the header
		// all the way back to 0.
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerView.setState(0); // 普通状态
		}
	}

	/**
	 * set last refresh time
	 *
	 * @param time
	 */
	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
		headerLastTimeView.setVisibility(View.VISIBLE);
		headerTimeView.setVisibility(View.VISIBLE);
	}

	private void updateHeaderHeight(float delta) {
		// The delta is added to the current height, so negative values shrink the header; the cast
		// drops fractions, e.g. 27.7 becomes 27.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());

		if (pullRefreshEnabled && !refreshing) {
			// 头部完全拉出后切换为松开刷新状态
			if (headerView.getVisiableHeight() > headerContentHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		setSelection(0); // scroll to top each time
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerContentHeight) {
			return;
		}
		// Example: refreshing with content height 120 and visible height 180 scrolls by -60 to
		// 120; not refreshing with visible height 80 scrolls by -80 to 0.
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > headerContentHeight) {
			finalHeight = headerContentHeight;
		}
		scrollTarget = HEADER_SCROLL;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// Example: margin 40 plus delta 15 gives 55, above FOOTER_LOAD_THRESHOLD of 50, so the
		// footer switches to state 1.
		int height = footerView.getBottomMargin() + (int) delta;
		// 上拉超过阈值时切换为松开加载状态
		if (pullLoadEnabled && !loadingMore) {
			if (height > FOOTER_LOAD_THRESHOLD) {
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);

	}

	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollTarget = FOOTER_SCROLL;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		loadingMore = true;
		footerView.setState(2); // 加载中
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// Positive deltaY means the finger moved down; dividing by 1.8 turns a 90 px drag
				// into 50 px. The header branch needs the first row visible, and the footer branch
				// negates the delta so moving up grows the margin.
				if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
					// the first item is showing, header has shown or pull
					// down.
					updateHeaderHeight(deltaY / PULL_RESISTANCE);
					notifyScrollListener();  //通知滚动回调
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					// last item, already pulled up or want to pull up.
					updateFooterHeight(-deltaY / PULL_RESISTANCE);
				}
				break;
			// Up, cancel and any other action end the drag: a header beyond its content height
			// starts a refresh, a footer margin beyond 50 starts a load-more, and the matching
			// reset scrolls the view back.
			default:
				lastY = -1; // reset
				if (getFirstVisiblePosition() == 0) {
					// invoke refresh
					if (pullRefreshEnabled && headerView.getVisiableHeight() > headerContentHeight) {
						refreshing = true;
						headerView.setState(2);
						if (refreshListener != null) {
							refreshListener.onRefresh2();
						}
					}
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					// invoke load more.
					if (pullLoadEnabled && footerView.getBottomMargin() > FOOTER_LOAD_THRESHOLD) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		//交给父类继续处理触摸事件
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame sets its current Y as the header height or the
		// footer margin according to scrollTarget, and postInvalidate asks for the next frame.
		if (scroller.computeScrollOffset()) {
			//判断滚动的方向
			if (scrollTarget == HEADER_SCROLL) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		//computerScroll方法没有必要不调用父类的方法
		super.computeScroll();
	}

	private void notifyScrollListener() {
		if (scrollListener instanceof ScrollCallback) {
			((ScrollCallback) scrollListener).onScrolled(this);
		}
	}
}
