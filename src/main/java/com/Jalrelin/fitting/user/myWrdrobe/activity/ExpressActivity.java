/*
 * Shows the delivery companies passed in the "list" extra as an alphabetically grouped sticky list
 * with a letter side bar, and returns the company the user taps to the caller. initData copies
 * each company, adds its pinyin and an uppercase first letter or "#", sorts the copies with
 * PinyinComparator and hands them to ExpressCompanyAdapter. Touching a side-bar letter scrolls to
 * that letter's section. Tapping a row puts the name and id in a Bundle, sets result code 1 and
 * finishes.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.myWrdrobe.DeliveryCompanyBean;
import com.Jalrelin.fitting.user.myWrdrobe.adapter.ExpressCompanyAdapter;
import com.Jalrelin.fitting.user.utils.PinyinComparator;
import com.quarero.baselibrary.stickylistview.CharacterParser;
import com.quarero.baselibrary.stickylistview.LetterSideBar;
import com.quarero.baselibrary.stickylistview.StickyListHeadersListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 物流公司名称
 */
public class ExpressActivity extends BaseHeaderActivity implements AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnHeaderClickListener,StickyListHeadersListView.OnLoadingMoreLinstener {

	private StickyListHeadersListView stickyListView;
	private LetterSideBar letterSideBar;
	private TextView selectedLetterText;

	private ExpressCompanyAdapter expressAdapter;
	/**
	 * Set in initContent, and initData relies on it already being set when buildSortedCompanies
	 * runs.
	 */
	private CharacterParser characterParser;
	/**
	 * Copies with pinyin and sort letter, sorted and handed to the adapter; companies keeps the
	 * list as it came from the intent.
	 */
	private List<DeliveryCompanyBean.ResultBean> sortedCompanies = new ArrayList<>();
	private List<DeliveryCompanyBean.ResultBean> companies = new ArrayList<>();

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_express;
	}

	@Override
	protected void initContent() {
		characterParser = CharacterParser.getInstance();

		stickyListView = (StickyListHeadersListView) findView(R.id.stickyList);
		stickyListView.setOnItemClickListener(this);
		stickyListView.setOnHeaderClickListener(this);
		stickyListView.setLoadingMoreListener(this);

		letterSideBar = (LetterSideBar) findView(R.id.letter_sb);
		selectedLetterText = (TextView) findView(R.id.tv_selected_letter);
		letterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Only the first character of the touched letter is used to look up that section's
				// first row position.
				int position = expressAdapter.getPositionForSection(s.charAt(0));
				stickyListView.setSelection(position);
			}
		});
		// The side bar shows the letter being touched in this text view.
		letterSideBar.setTextView(selectedLetterText);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initData() {
		companies = (List<DeliveryCompanyBean.ResultBean>) getIntent().getSerializableExtra("list");

		PinyinComparator comparator = new PinyinComparator();
		sortedCompanies = buildSortedCompanies(companies);
		
		// Sorting after the sort letters are filled in lets the comparator group rows by letter,
		// which the sticky headers need.
		Collections.sort(sortedCompanies, comparator);
		expressAdapter = new ExpressCompanyAdapter(this, sortedCompanies);
		stickyListView.setAdapter(expressAdapter);
	}

	@Override
	protected void processClick(View v) {

	}

	/**
	 * Builds a new bean per company, copying only id and name and adding pinyin and sort letter,
	 * so the beans from the intent are left unchanged.
	 */
	private List<DeliveryCompanyBean.ResultBean> buildSortedCompanies(List<DeliveryCompanyBean.ResultBean> mSortList) {
		List<DeliveryCompanyBean.ResultBean> series = new ArrayList<>();

		int len = mSortList.size();
		for (int i = 0; i < len; i++) {
			DeliveryCompanyBean.ResultBean sortModel = new DeliveryCompanyBean.ResultBean();
			sortModel.setId(mSortList.get(i).getId());
			sortModel.setName(mSortList.get(i).getName());
			String pinyin = characterParser.getSelling(mSortList.get(i).getName());
			sortModel.setPinyin(pinyin);
			// Example: pinyin starting with "h" gives "H"; pinyin starting with a digit or symbol
			// fails the A-Z match below and gets "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetter(sortString.toUpperCase());
			} else {
				sortModel.setSortLetter("#");
			}
            series.add(sortModel);
		}
		return series;
	}

	@Override
	public void OnLoadingMore() {

	}

	@Override
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItem reads from the sorted list, so the position matches the row shown on screen.
		String name = ((DeliveryCompanyBean.ResultBean) expressAdapter.getItem(position)).getName();
		int id1 = ((DeliveryCompanyBean.ResultBean) expressAdapter.getItem(position)).getId();
		Intent intent = new Intent(ExpressActivity.this, ExpressNumberActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putInt("id",id1);
		intent.putExtra("bundle",bundle);
		// The result code is 1 rather than RESULT_OK, so the caller has to check for 1; the intent
		// only carries data back, and ExpressNumberActivity is not started by it.
		setResult(1, intent);
		finish();
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
			boolean currentlySticky) {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("选择快递公司页面");
		MobclickAgent.onResume(this);          //友盟统计
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择快递公司页面");
		MobclickAgent.onPause(this);
	}
}
