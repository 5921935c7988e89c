/*
 * Builds PopupWindows through create, which gives each one a transparent background and
 * outside-touch handling, then shows it below an anchor view. The three public methods differ only
 * in horizontal offset and soft-keyboard settings. Each returns the window it showed so the caller
 * can dismiss it.
 */
package com.quarero.baselibrary.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 在某个控件下方弹出内容视图
 */
public class ShowView {

    private ShowView() {
    }

    /**
     * 在anchor正下方弹出contentView
     *
     * @param width  弹窗宽，可为 ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT
     * @param height 弹窗高
     */
    public static PopupWindow showPopAsDropDowp(View contentView, int width, int height, boolean focusable,
                                                View anchor, Activity activity) {
        PopupWindow popupWindow = create(contentView, width, height, focusable);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * 在anchor下方居中弹出contentView
     */
    public static PopupWindow showPopAsDropDowp2(View contentView, int width, int height, boolean focusable,
                                                 View anchor, Activity activity) {
        PopupWindow popupWindow = create(contentView, width, height, focusable);
        // Centers a fixed-width popup: an anchor 300 px wide with a popup 200 px wide gives xOff
        // 50, and a wider popup gives a negative offset. MATCH_PARENT and WRAP_CONTENT are
        // negative, so they give 0.
        int xOff = width > 0 ? (anchor.getWidth() - width) / 2 : 0;
        popupWindow.showAsDropDown(anchor, xOff, 0);
        return popupWindow;
    }

    /**
     * 在输入框等anchor下方弹出contentView，弹出时软键盘保持可用
     */
    public static PopupWindow showPopAsDrop2(View contentView, int width, int height, boolean focusable,
                                             View anchor, Activity activity) {
        PopupWindow popupWindow = create(contentView, width, height, focusable);
        // INPUT_METHOD_NEEDED lets the popup work with the soft keyboard, and ADJUST_RESIZE
        // resizes the popup when the keyboard appears.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    private static PopupWindow create(View contentView, int width, int height, boolean focusable) {
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, focusable);
        // A transparent background together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
