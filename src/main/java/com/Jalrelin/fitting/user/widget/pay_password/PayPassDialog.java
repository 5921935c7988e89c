/*
 * Wraps an AlertDialog that shows the inflated view_paypass_dialog layout at the bottom of the
 * screen and exposes the PayPassView inside it. The one-argument constructor builds, shows and
 * sets up the dialog at once. The two-argument one only inflates the view. With it, show() or
 * showCancelable() must run before the chained setters. setWindowLayout or setWindowLayoutByType
 * must also run before setWindowAnimationAndGravity, which uses the window they store. dismiss()
 * clears dialog and window, so the same order applies again after it.
 */
package com.Jalrelin.fitting.user.widget.pay_password;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Jalrelin.fitting.user.R;

public class PayPassDialog {
    private Context context;
    private AlertDialog dialog;
    private Window window;
    private int theme;
    private View dialogView;


    public PayPassDialog(Context context) {
        this.context = context;
        this.theme = R.style.dialog_pay_theme;
        // 获得布局
        dialogView = LayoutInflater.from(this.context).inflate(
                R.layout.view_paypass_dialog, null);

        dialog = new AlertDialog.Builder(this.context, theme).create();
        dialog.setCancelable(true);
        // The window is set up after show(). A dim of 0.4 darkens the screen behind it, and the
        // view fills the width at the bottom.
        dialog.show();

        dialog.getWindow().setDimAmount(0.4f);
        window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.dialogOpenAnimation);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 对外公布的容器
     * @return 返回容器
     */
    public PayPassView getPayView(){
        // Works with either constructor, since both inflate dialogView; the cast fails if pay_View
        // is not a PayPassView.
        return (PayPassView) dialogView.findViewById(R.id.pay_View);
    }

    public PayPassDialog(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        // 获得布局
        dialogView = LayoutInflater.from(this.context).inflate(
                R.layout.view_paypass_dialog, null);
    }

    /**
     * 显示
     */
    public PayPassDialog show() {
        // Each call builds and shows a new dialog and stores it in the field that the setters
        // read.
        dialog = new AlertDialog.Builder(context, theme).create();
        dialog.setCancelable(true);
        dialog.show();
        return this;
    }

    public PayPassDialog showCancelable(boolean isCancelable) {
        dialog = new AlertDialog.Builder(context, theme).create();
        dialog.setCancelable(isCancelable);
        dialog.show();
        return this;
    }

    public PayPassDialog setWindowLayout(int width, int height, float levelArrayScreen) {
        dialog.getWindow().setDimAmount(levelArrayScreen);// 背景变暗
        window = dialog.getWindow();
        window.setLayout(width, height);
        window.setContentView(dialogView);
        return this;
    }

    /**
     * 根据类型 显示样式
     */
    public PayPassDialog setWindowLayoutByType(int width, int height, int style, float levelArrayScreen) {

        // Style 2 keeps the given width, ignores height and wraps content; any other value uses
        // both, e.g. style 1 with width 600 and height 400 gives a 600 by 400 window.
        if (style == 2) {
            dialog.getWindow().setDimAmount(levelArrayScreen);// 背景变暗
            window = dialog.getWindow();
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(dialogView);
        } else {
            dialog.getWindow().setDimAmount(levelArrayScreen);// 背景变暗
            window = dialog.getWindow();
            window.setLayout(width, height);
            window.setContentView(dialogView);
        }

        return this;
    }
    /**
     * 设置触摸是否关闭
     */
    public PayPassDialog setCanceledOnTouchOutside(boolean isTouchCancelable) {
        if(isTouchCancelable){
            dialog.setCanceledOnTouchOutside(true);
        }else {
            dialog.setCanceledOnTouchOutside(false);
        }
        return this;
    }


    public PayPassDialog setWindowAnimationAndGravity(int anim, int gravity) {
        // 设置窗口弹出动画
        window.setWindowAnimations(anim);
        window.setGravity(gravity);
        return this;
    }


    // 隐藏
    public void dismiss() {
        // Nothing is cleared when the dialog is null or already hidden; after a dismiss, show()
        // must run again before any setter, since the setters read dialog and window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            window = null;
        }
    }
}
