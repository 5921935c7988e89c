/*
 * Builds and shows option-wheel pickers: one for date with hour and minute, one for
 * year/month/day, one for year/month that stops at the current month, and single-column lists such
 * as sex. Each method fills parallel lists, passes them to an OptionsPickerView and converts any
 * initial value into wheel indices. It shows the picker and returns it as a Dialog. On
 * confirmation the picker reports indices, which the registered listener maps back to the values
 * in the same lists and forwards to the caller's OnWheelViewSeletedListener.
 */
package com.quarero.baselibrary.utils;

import android.app.Dialog;
import android.content.Context;

import com.quarero.baselibrary.R;
import com.quarero.baselibrary.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelViewUtils {

	public interface OnWheelViewSeletedListener<T> {
		void onWheelViewSelected(T t1,T t2,T t3);
	}

	public static Dialog showDateWheelWithWeek(Context context,final OnWheelViewSeletedListener<String> listener) {

		// The three columns come from CalendarUtils lists. The listener below indexes those same
		// lists, so they must stay in step with what the picker shows.
		final OptionsPickerView pickerView = new OptionsPickerView<>(context,false);
		final List<String> dateList = CalendarUtils.getHinderYearFormatYMDW();
		LogUtils.d(dateList.toString());
		final List<String> hourList = CalendarUtils.getHourList();
		final List<String> minuteList = CalendarUtils.getMinuteList();

		pickerView.setPicker(dateList, hourList, minuteList);

		//设置当前的时间
		Calendar calendar = Calendar.getInstance();
		// The initial hour index is the current hour of day minus 8, reset to 0 when it falls
		// below zero. The date starts at index 0 and the minute index is the current minute.
		int hour = calendar.get(Calendar.HOUR_OF_DAY) - 8;
		if (hour < 0 || hour > hourList.size())
			hour = 0;

		int minute = calendar.get(Calendar.MINUTE);
		pickerView.setSelectOptions(0, hour, minute);

		int dim70 = context.getResources().getDimensionPixelSize(R.dimen.dim70);
		pickerView.setWheelViewWidth(0, dim70, dim70);
		pickerView.setWheelViewHorizontalMargin(30, 0, 0, 50);

		pickerView.show();
		pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3) {
				if(listener != null) {
					listener.onWheelViewSelected(dateList.get(options1),hourList.get(options2),minuteList.get(options3));
				}
			}
		});

		return pickerView;

	}

	/**
	 * 显示年月日滚轮
	 *
	 * @param context
	 * @param srcYear
	 *            初始显示的年份
	 * @param srcMonth
	 *            初始显示的月份
	 * @param srcDay
	 *            初始显示的日
	 * @param listener
	 *            监听选中日期
	 */
	public static Dialog showYearMonthDayWheel(Context context, int srcYear, int srcMonth, int srcDay,
			final OnWheelViewSeletedListener<Integer> listener) {
		// Builds years from 1900 through the current year, with months 1 to 12 and the real day
		// count of each month. That is twelve day lists per year.
		OptionsPickerView optForDateDialog = new OptionsPickerView<>(context, true);
		optForDateDialog.setLabels("年", "月", "日");
		int dim60 = context.getResources().getDimensionPixelSize(R.dimen.dim60);
		optForDateDialog.getLeftWheelView().setPadding(dim60, 0, 0, 0);
		optForDateDialog.getRightWheelView().setPadding(0, 0, dim60, 0);
		optForDateDialog.getMiddleWheelView().setPadding(getDimen(context,R.dimen.dim13), 0, 0, 0);
		optForDateDialog.setWheelViewWeight(2, 1, 2);
		final List<Integer> years = new ArrayList<>();
		final List<List<Integer>> months = new ArrayList<>();
		final List<List<List<Integer>>> days = new ArrayList<>();

		// 加入1900年至今年的数据
		Calendar c = Calendar.getInstance();
		List<Integer> monthList = ArrayUtils.transArrayToList(new Integer[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 });
		final int currentYear = c.get(Calendar.YEAR);
		for (int year = 1900; year <= currentYear; year++) {

			c.set(Calendar.YEAR, year);
			years.add(year);
			// Every year shares the same month list instance.
			months.add(monthList);

			List<List<Integer>> daysOfMonth = new ArrayList<>();

			for (int m = 0; m < 12; m++) {

				c.set(Calendar.MONTH, m);
				// The day is set to 1 after the month so a current day such as the 31st cannot
				// roll the calendar into the next month before getCurrMonthMaxDay reads it.
				c.set(Calendar.DATE, 1);

				int maxDay = CalendarUtils.getCurrMonthMaxDay(c);
				List<Integer> datesOfMonth = new ArrayList<>();
				for (int i = 1; i <= maxDay; i++) {
					datesOfMonth.add(i);
				}

				daysOfMonth.add(datesOfMonth);
			}
			days.add(daysOfMonth);

		}

		optForDateDialog.setPicker(years, months, days, true);

		// Out-of-range input falls back: a year outside 1900 to the current year becomes the
		// current year, and a month outside 1 to 12 becomes 1. A day beyond that month's length,
		// such as 30 for month 2, becomes 1.
		if (srcYear > currentYear || srcYear < 1900) {
			srcYear = currentYear;
		}
		if (srcMonth > 12 || srcMonth <= 0)
			srcMonth = 1;

		if (srcDay > days.get(years.indexOf(srcYear)).get(srcMonth - 1).size() || srcDay <= 0)
			srcDay = 1;

		optForDateDialog.setSelectOptions(years.indexOf(srcYear), srcMonth - 1, srcDay - 1);
		optForDateDialog.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3) {
				if (listener != null) {
					// Wheel indices are zero-based, so 1 is added to give the calendar month and
					// day.
					listener.onWheelViewSelected(years.get(options1),options2 + 1,options3 + 1);
				}
			}
		});

		optForDateDialog.show();
		return optForDateDialog;
	}

	/**
	 * 显示年月滚轮，不能选择当月以后的日期
	 *
	 * @param context
	 * @param minYear
	 * @param selectYear
	 * @param selectMonth
	 * @param listener
	 */
	public static Dialog showBeforeYearMonthWheel(Context context,int minYear, int selectYear, final int selectMonth,
												 final OnWheelViewSeletedListener<Integer> listener) {
		final String[] Options = { "年", "月" };

		int dim60 = context.getResources().getDimensionPixelSize(R.dimen.dim60);
		final OptionsPickerView optionsPickerView = new OptionsPickerView<Integer>(context, true);

		optionsPickerView.getLeftWheelView().setPadding(dim60,0,0,0);
		optionsPickerView.getMiddleWheelView().setPadding(0,0,dim60,0);
		optionsPickerView.setLabels(Options);

		final List<Integer> years = new ArrayList<>();
		final List<List<Integer>> months = new ArrayList<>();

		final List<Integer> monthOfYear = ArrayUtils.transArrayToList(new Integer[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 });

		Calendar calendar = Calendar.getInstance();
		final int currentYear = calendar.get(Calendar.YEAR);
		final int currentMonth = calendar.get(Calendar.MONTH) + 1;

		// A minimum year in the future is pulled back to the current year, so the year list is
		// never empty.
		if (minYear > currentYear)
			minYear = currentYear;

		for (int year = minYear; year <= currentYear; year++) {

			years.add(year);

			if (year == currentYear) {
				// The current year offers only months 1 through the current month, which blocks
				// choosing a later month.
				months.add(monthOfYear.subList(0, currentMonth));
			} else {
				months.add(monthOfYear);
			}

		}

		int yIndex = years.indexOf(selectYear);
		if (yIndex < 0) {
			yIndex = years.indexOf(currentYear);
		}

		int mIndex = 0;

		// A month within the chosen year's list selects its own index (value m sits at index m -
		// 1). Otherwise the current month is selected. For example, with the current month 5 and a
		// request for 7 in the current year, the index becomes 4.
		if (selectMonth > 0 && selectMonth <= months.get(yIndex).size()) {
			mIndex = months.get(yIndex).indexOf(selectMonth);
		} else {
			mIndex = currentMonth-1;
		}

		optionsPickerView.setPicker(years, months,true);
		optionsPickerView.setSelectOptions(yIndex, mIndex);

		optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3) {
				if (listener != null) {
					// Only two wheels are filled, so the third value is passed through as the raw
					// third index.
					listener.onWheelViewSelected(years.get(options1),options2 + 1,options3);
				}
			}
		});

		optionsPickerView.show();
		return optionsPickerView;
	}

	public static Dialog showSexWheel(Context context,String initialSex, final OnWheelViewSeletedListener<String> listener) {
		// An initial value that is not one of the two options leaves the first one selected.
		return WheelViewUtils.showSingleWheel(context, new String[]{"男","女"}, initialSex, "", listener);
	}

	public static <T> Dialog showSingleWheel(Context context,T[] options, T selectOption, String titleStr,
												   final OnWheelViewSeletedListener<T> listener) {
		return showSingleWheel(context, ArrayUtils.transArrayToList(options), selectOption, titleStr, listener);
	}

	public static <T> Dialog showSingleWheel(Context context,final List<T> options, T selectOption, String titleStr, final OnWheelViewSeletedListener<T> listener) {
		OptionsPickerView pickerView = new OptionsPickerView<>(context,false);
		pickerView.setPicker(options);
		pickerView.setLabels(titleStr);

		int index = 0;
		// The match uses equals, so a value not in the list, including null, leaves index 0
		// selected.
		if(options.contains(selectOption)) {
			index = options.indexOf(selectOption);
		}

		pickerView.setSelectOptions(index);
		pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3) {
				if(listener != null) {
					// Single-column pickers report only the first value; the other two are always
					// null.
					listener.onWheelViewSelected(options.get(options1),null,null);
				}
			}
		});

		pickerView.show();
		return pickerView;
	}

	private static int getDimen(Context context, int id){
		// Returns the dimension resource converted to whole pixels.
		return context.getResources().getDimensionPixelSize(id);
	}
}
