/*
 * Collects small static helpers for Android views: unit conversion from the display metrics,
 * measuring views and lists outside a layout pass, status bar text colour, dialog sizing, the soft
 * keyboard, styled text, count formatting, touch hit tests and a tag-based view cache. Each helper
 * stands alone and keeps no state of its own. The one exception is ViewHolder, which stores its
 * lookups in the tag of the view passed in. The list and grid height helpers feed the setters that
 * write the result into layout params.
 */
package com.quarero.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UiUtils {

    private UiUtils(){
        
    }
    
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp, for example 45 px at density
        // 2.0 gives 22.5 + 0.5 = 23.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, for example 10 dp at density 1.5 gives 15.5, which the cast
        // truncates to 15.
        return (int) (dipValue * scale + 0.5f);
    }
    
    public static float px2sp(Context context,float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Uses scaledDensity, so the user's font size setting is part of the factor. The result
		// stays an unrounded float.
		return pxValue / fontScale;
	}
    
    public static float sp2px(Context context,float spValue) {
    	final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    	return spValue * fontScale;
    }

    public static int getWindowHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowWidth(Context context){
    	return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowDensity(Context context){
        return context.getResources().getDisplayMetrics().densityDpi;
    }
    
    /**
     * Measures a view that may never have been attached, so getMeasuredWidth and getMeasuredHeight
     * hold usable values before layout. A view with no layout params is treated as match-parent
     * wide and wrap-content high.
     */
    public static void measureView(View v) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The parent spec is zero, so a fixed positive width comes back as an exact spec, while
		// match-parent and wrap-content widths get no bound from a parent.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a fixed positive height is kept exact. Wrap-content and match-parent (both negative
		// constants) are measured unbounded, so the view reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		v.measure(childWidthSpec, childHeightSpec);
	}
    
    /**
     * Walks the tree depth-first in child order and returns only the non-ViewGroup views. A
     * ViewGroup itself is never in the result. An empty group yields an empty list.
     */
    public static List<View> getViewGroupAllLeafs(ViewGroup viewGroup) {  
        int childCount = viewGroup.getChildCount();  
        List<View> childViewList = new ArrayList<View>();  
        if (childCount == 0) {  
            return childViewList;  
        } else {  
            for (int i = 0; i < childCount; i++) {  
                View child = viewGroup.getChildAt(i);  
                if (child instanceof ViewGroup) {  
                    childViewList.addAll(getViewGroupAllLeafs((ViewGroup) child));  
                } else {  
                    childViewList.add(child);  
                }  
            }  
        }  
        return childViewList;  
    }
    
    /**
     * Adds each direct child, including child ViewGroups. Inside a child group the recursion goes
     * through getViewGroupAllLeafs, so groups nested deeper than one level add only their leaves.
     */
    public static List<View> getViewGroupAll(ViewGroup viewGroup) {  
        int childCount = viewGroup.getChildCount();  
        List<View> childViewList = new ArrayList<View>();  
        if (childCount == 0) {  
            return childViewList;  
        } else {  
            for (int i = 0; i < childCount; i++) {  
                View child = viewGroup.getChildAt(i);  
                if (child instanceof ViewGroup) {  
                	childViewList.add(child);  
                    childViewList.addAll(getViewGroupAllLeafs((ViewGroup) child));  
                } else {  
                    childViewList.add(child);  
                }  
            }  
        }  
        return childViewList;  
    }
    
    public static Bitmap convertViewToBitmap(View view){
    	// Gives the view wrap-content params when it has none, so measureView sizes it to its
    	// content rather than to match-parent width.
    	if(view.getLayoutParams() == null)
    		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	measureView(view);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// Drops any previous cache so the returned bitmap reflects the current content and size.
		// The bitmap belongs to the view's drawing cache rather than being a separate copy.
		view.destroyDrawingCache();
		view.buildDrawingCache(); 

		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
    }

    /**
     * 设置顶部状态栏字体颜色
     * true 黑色
     * false 白色
     * */
    public static boolean changeStatusbarTextColor(Activity activity,boolean black) {
        //获取生产厂商
        if("Xiaomi".equals(Build.MANUFACTURER)){//小米
            try {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                Class<?> clazz = activity.getWindow().getClass();
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the mask and the first the new bits: passing the flag
                // sets dark text, passing 0 clears it.
                extraFlagField.invoke(activity.getWindow(), black ? darkModeFlag : 0, darkModeFlag);//只需要通过修改两个参数就能控制状态栏文字颜色
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // On other devices it sets or clears a vendor-specific bit in the window attributes by
        // reflection. It returns true only when both fields exist and the attributes are written
        // back; any exception gives false.
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(winParams);
            if(black) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(winParams, value);
            window.setAttributes(winParams);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Inflates every row with no recycled view, measures it unbounded and sums the heights, then
     * adds the dividers between rows and the vertical padding. For example, 3 rows of 50 px, a 2
     * px divider and padding of 10 + 10 give 150 + 4 + 20 = 174. Any exception, such as a null
     * adapter, is swallowed and the sum so far is returned.
     */
    public static int getListViewMesureHeight(ListView listView) {
        int listViewHeight = 0;
        try {
            int adaptCount;
            ListAdapter listAdapter = listView.getAdapter();
            adaptCount = listAdapter.getCount();
            for (int i = 0; i < adaptCount; i++) {
                View temp = listAdapter.getView(i, null, listView);
                temp.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                listViewHeight += temp.getMeasuredHeight();
            }
            listViewHeight = listViewHeight + (listView.getDividerHeight() * (adaptCount - 1));
            listViewHeight += listView.getPaddingTop();
            listViewHeight += listView.getPaddingBottom();

        } catch (Exception e) {
        }
        return listViewHeight;
    }

    /**
     * Measures only the first item of each row and treats that as the row's height. The row count
     * is the item count divided by columns, rounded up: 7 items in 3 columns gives 2, plus 1 for
     * the remainder, so 3, and items 0, 3 and 6 are measured.
     */
    public static int getGridViewMesureHeight(GridView gridView){
        int height = 0;
        try {
            ListAdapter listAdapter = gridView.getAdapter();
            int adaptCount = listAdapter.getCount();
            int columnCount = gridView.getNumColumns();
            int rowCount = adaptCount / columnCount;
            if(adaptCount % columnCount != 0)
                rowCount++;
            for (int i = 0; i < adaptCount; i=i+columnCount) {
                View temp = listAdapter.getView(i, null, gridView);
                temp.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height += temp.getMeasuredHeight();
            }
            // Vertical spacing is added once per row, and only when SdkUtils.hasJellyBean_4_1()
            // returns true. A column count of zero throws ArithmeticException in the division
            // above, which the catch turns into a result of 0.
            if (SdkUtils.hasJellyBean_4_1()) {
                int space = gridView.getVerticalSpacing();
                height = height + (space * rowCount);
            }
            height += gridView.getPaddingTop();
            height += gridView.getPaddingBottom();

        } catch (Exception e) {
        }
        return height;
    }

    /**
     * Requires the list to already have layout params. It fixes the height so every row shows, for
     * example a list placed inside a scrolling parent.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = getListViewMesureHeight(listView);
        listView.setLayoutParams(params);
    }

    public static void setGridViewHeightBasedOnChildren(GridView gridView){
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = getGridViewMesureHeight(gridView);
        gridView.setLayoutParams(params);
    }

    public static Window setDefaultDialogWindowLayoutParams(AlertDialog dialog){
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//透明
        final WindowManager.LayoutParams params = window.getAttributes();
        final int windowW = UiUtils.getWindowWidth(dialog.getContext()) * 3 / 4;
        // Clamps three quarters of the screen width to the range 350 to 1024 px. A 1080 px screen
        // gives 810, a 400 px screen gives 300, raised to 350, and a 1600 px screen gives 1200,
        // lowered to 1024.
        params.width = windowW < 350 ? 350 : windowW > 1024 ? 1024 : windowW;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return window;
    }

    public static void hideSoftInputMethod(Context context, View v){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            // Uses the view's window token, so the view must be attached for the hide to reach its
            // window.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showSoftInputMethod(Context context, View v){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.showSoftInput(v, 0);
        }
    }
    
    public static void appendSpannableText(TextView textView, String str, int textSize,boolean bold){
    	appendSpannableText(textView, str, textSize, 0, bold);
    }
    
    /**
     * Does nothing when the string is null or empty or the text view is null. Otherwise it appends
     * a span-styled copy, leaving the earlier text as it was.
     */
    public static void appendSpannableText(TextView textView, String str, int textSize,int textColor,boolean bold) {
    	if(!TextUtils.isEmpty(str)&&textView!=null) {
    		SpannableString spannableString = getTextSpannable(str, textSize, textColor, bold);
    		textView.append(spannableString);
    	}
	}

    public static SpannableString getTextSpannable(String str, int textSize,int textColor,boolean bold) {
		SpannableString s1 = new SpannableString(str);
		int endIndex = str.length();
		// AbsoluteSizeSpan with one int argument takes the size in pixels, not sp.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize);
		s1.setSpan(span, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(bold) {
			StyleSpan style = new StyleSpan(android.graphics.Typeface.BOLD); 
			s1.setSpan(style, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// A colour of 0 is the "no colour" signal, so fully transparent black can never be applied
		// as a text colour.
		if(textColor!=0) {
			ForegroundColorSpan colorSpan=new ForegroundColorSpan(textColor);
			s1.setSpan(colorSpan, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s1;
    }
    
    /**
	 * 超过1000，单位KB 例如: 1500 变成1.5k
	 */
    public static String transformation(int i) {
		// Numbers of 1000 or more are divided by 1000 to one decimal with half-up rounding and
		// suffixed with k. So 1500 becomes "1.5k", 1250 becomes "1.3k" and 1000 becomes "1.0k",
		// because doubleValue keeps the ".0". Smaller values, including negatives, are returned as
		// they are.
		String s="";
		if(i>=1000) {
			BigDecimal b1 = new BigDecimal(Double.toString(i));
			BigDecimal b2 = new BigDecimal(Double.toString(1000));
			BigDecimal b3 = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP);
			s = b3.doubleValue()+"k";
		}else {
			s=i+"";
		}
		return s;
	}

	/**
	 * 所有字符都在中文范围内时返回 true
	 */
	public static boolean isChinese(String str) {
		 for (int i = 0; i < str.length(); i++) {
	         char c = str.charAt(i);
	         if('\u4e00' > c || c >= '\u9fa5'){
	        	 return false;
	         }
		 }

		 return true;
	}
	
	/**
	 * The x and y values are compared against the view's on-screen rectangle, so they must be
	 * screen coordinates such as raw touch positions. Edges count as inside, and the size comes
	 * from the last measure. For example, a view at screen (100, 200) measuring 50 × 40 accepts x
	 * from 100 to 150 and y from 200 to 240. A null view gives false.
	 */
	public static boolean isTouchPointInView(View view, int x,int y) {
		boolean isTouchPointInView = false;
		if(view != null) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int left = location[0];
			int top = location[1];
			int right = left + view.getMeasuredWidth();
			int bottom = top + view.getMeasuredHeight();
			if (y >= top && y <= bottom && x >= left
					&& x <= right) {
				isTouchPointInView = true;
			}
		}
		
        return isTouchPointInView;
    }

	/**
	 * 用于减少view.findViewById()操作的支持类
	 */
	public static class ViewHolder {
		private ViewHolder() {}

		/**
		 * 获取view的控件组合，并保存在view的tag中
		 *
		 * @param view
		 * @param id
		 *
		 * @return
		 */
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			// The view's tag holds the per-view cache, so the tag must not be used for anything
			// else, or this cast throws ClassCastException.
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			// A failed lookup stores null, which the next call treats as a miss, so findViewById
			// runs again.
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}

			return (T) childView;
		}
	}
}
