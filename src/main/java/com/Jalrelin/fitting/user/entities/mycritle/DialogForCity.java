/*
 * Shows a centered notice dialog with a transparent background, a message line and one confirm
 * button, all from an inflated layout. The nested Builder creates the dialog and sets up its
 * window in its constructor. Then sendMsg fills the message, show and dissmiss pass straight to
 * the dialog, and click_do stores the callback that the confirm button runs. click_do has to be
 * called before the button is tapped, because the click handler calls the stored callback
 * directly.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**************************


 说明：自定义弹窗  提示说明dialog
 *************************/
public class DialogForCity extends Dialog {
    public DialogForCity(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private DialogForCity dialog;
        private View dlgView;
        private final TextView tv_know,tv_detail;
        /**
         * Set only by click_do; if the confirm button is tapped while this is still null, the
         * click handler throws a NullPointerException.
         */
        public  Onclick onclick;

        public Builder(Context context) {
            dialog = new DialogForCity(context);
            Window window = dialog.getWindow();
         
            // A transparent window background lets the inflated layout's own shape and margins
            // show, not the default dialog frame.
            window.setBackgroundDrawableResource(R.color.transparent);// 背景透明
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dlgView = inflater.inflate(R.layout.totast_dialogx, null);
            tv_know = (TextView) dlgView.findViewById(R.id.tv_know);
            tv_detail = (TextView) dlgView.findViewById(R.id.tv);

            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The callback runs before the tracking call; the dialog is not dismissed
                    // here, so closing it is left to the callback or to dissmiss.
                    onclick.makesure();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The inflated view becomes the window content first; the width is then taken in
            // pixels from a dimension resource, and the window is centered.
            window.setContentView(dlgView);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width =  context.getResources().getDimensionPixelSize(R.dimen.dim470);// 设置dialog宽度
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

        }

        public Builder sendMsg(String s){
            tv_detail.setText(s);
            return this;
        }
        public interface  Onclick{
            public  void makesure();
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        public Builder dissmiss() {
            dialog.dismiss();
            return this;
        }

        public void click_do(Onclick sureDo) {
            this.onclick = sureDo;
        }
    }
}
