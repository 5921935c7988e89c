/*
 * Shows a single-row summary of points that can be spent as cash, drawn entirely from one
 * UserFPointCashDetail bean. The caller swaps in a bean through setInfo, which triggers a redraw.
 * getView caches its views in a ViewHolder stored in the view tag, then on each call resets
 * visibility, the select icon, the numbers and the click handlers from the current bean. Taps on
 * the select icon and on the choose row hand the bean back through two listeners that the caller
 * sets. Those listeners are called directly, so both are expected to be set before the user taps.
 * The info icon opens a centred dialog showing the bean's rule text as HTML.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ActivityInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class Adapter_NowBuy_yibi extends BaseAdapter {

    /**
     * Starts as a new bean so that getView has an object to read before setInfo is first called.
     */
    ActivityInfoBean.ResultBean.UserFPointCashDetail info = new ActivityInfoBean.ResultBean.UserFPointCashDetail();

    public void setInfo(ActivityInfoBean.ResultBean.UserFPointCashDetail info) {
        this.info = info;
        notifyDataSetChanged();
    }

    /**
     * Kept in a field so the dialog's close button can dismiss it; each showRuleDialog call
     * replaces it.
     */
    private Dialog ruleDialog;

    Context context;
    public Adapter_NowBuy_yibi(Context c) {
        context = c;
    }
    @Override
    public int getCount() {
        // There is always exactly one row, drawn from info rather than from the position, so
        // getItem and getItemId return fixed values.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The inflated row and its ViewHolder are reused through the view tag on later calls.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_nowbuy_yibi,parent,false);
            holder.allLayout= (LinearLayout) convertView.findViewById(R.id.yibi_ALL);
            holder.infoIcon = (ImageView) convertView.findViewById(R.id.shiyi_info);
            holder.totalText = (TextView) convertView.findViewById(R.id.tv_ToatalYIBI);
            holder.canUseText = (TextView) convertView.findViewById(R.id.tv_canUseYIBI);
            holder.deleteText = (TextView) convertView.findViewById(R.id.tv_delYIBI);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.useNumText = (TextView) convertView.findViewById(R.id.tv_TruUseNUm);
            holder.deleteTruText = (TextView) convertView.findViewById(R.id.tv_TruDel);
            holder.chooseLayout = (LinearLayout) convertView.findViewById(R.id.ll_chooseYIBI);
            holder.showLayout = (LinearLayout) convertView.findViewById(R.id.ll_showss);
            holder.viewAllLayout=(LinearLayout)convertView.findViewById(R.id.viewall);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These flags are applied first; the points-in-use check below runs after them and can
        // override both the detail section and the icon.
        if (info.isIsshow()){
            holder.showLayout.setVisibility(View.VISIBLE);
        }else {
            holder.showLayout.setVisibility(View.GONE);
        }
        if (info.isIschoosed()){
            holder.selectIcon.setImageResource(R.drawable.dressing_processing);
        }else {
            holder.selectIcon.setImageResource(R.drawable.isselected_big_unableselected);
        }
        // Shift type 1 shows the whole block; any other value hides it.
        if (info.getShiftType() == 1){
            holder.allLayout.setVisibility(View.VISIBLE);
        }else {
            holder.allLayout.setVisibility(View.GONE);
        }
        // With zero points in use, the icon always shows as unselectable and the detail section is
        // hidden, even when isIschoosed is true.
        if (info.getNowUsingFPoint() == 0){
            holder.selectIcon.setImageResource(R.drawable.isselected_big_unableselected);
            holder.showLayout.setVisibility(View.GONE);
            holder.selectIcon.setClickable(false);
            // Disabled so that taps on the icon do nothing while no points are in use.
            holder.selectIcon.setEnabled(false);
        }else {
            holder.selectIcon.setEnabled(true);
            // The icon listener is set only in this branch, which is the only branch where the
            // icon is enabled.
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Passes the icon view so the caller can change its image directly.
                    selectListener.onSelect(holder.selectIcon, info);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        // String concatenation turns each value into text, so setText receives a CharSequence; an
        // int argument would be looked up as a string resource id.
        holder.totalText.setText("" + info.getSumFPoint());
        holder.canUseText.setText("" + info.getMaxUsableFPoint());
        holder.deleteText.setText("" + info.getMaxFPointCashMoney());

        holder.useNumText.setText("" + info.getNowUsingFPoint());
        holder.deleteTruText.setText("" + info.getNowFPointCashMoney());

        // The choose row stays clickable whatever the number of points in use.
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                chooseListener.onChoose(info);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.infoIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Reads the rule text from the bean current at tap time.
                showRuleDialog(info.getRuleDescribe());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public void setChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public OnChooseListener chooseListener;

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public OnSelectListener selectListener;

    /**
     * Called when the enabled select icon is tapped, with the icon and the current bean.
     */
    public interface OnSelectListener {
        void onSelect(ImageView imageView, ActivityInfoBean.ResultBean.UserFPointCashDetail info);
    }

    /**
     * Called when the choose row is tapped, with the current bean.
     */
    public interface OnChooseListener {
        void onChoose(ActivityInfoBean.ResultBean.UserFPointCashDetail info);
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class ViewHolder {
        private LinearLayout allLayout;
        private ImageView infoIcon;
        private TextView totalText;
        private TextView canUseText;
        private TextView deleteText;
        private ImageView selectIcon;
        private TextView useNumText;
        private TextView deleteTruText;
        private LinearLayout chooseLayout;
        private LinearLayout showLayout;
        private LinearLayout viewAllLayout;
    }


    /**
     * AlertDialog sets up its own content when it is first shown, so show() must come before
     * window.setContentView replaces that content with the custom layout.
     */
    private void showRuleDialog(String content) {
        ruleDialog = new AlertDialog.Builder(context).create();
        ruleDialog.show();
        Window window = ruleDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//在此处可以设置dialog显示的时候的大小
        View view = View.inflate(context, R.layout.ad_nowbuy_item_s, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv3);

        // Html.fromHtml renders the markup in the rule text, and LinkMovementMethod makes any
        // links in it tappable.
        tv2.setText(Html.fromHtml(content));
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        tv3.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Dismisses the dialog stored in the field, which is the one most recently opened.
                ruleDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        window.setContentView(view);//设置显示的View
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
    }
}
