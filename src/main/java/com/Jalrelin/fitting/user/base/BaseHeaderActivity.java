/*
 * Activity base that wraps each subclass screen in a shared page with a header bar. getLayoutId is
 * fixed to that page layout, and initViews inflates the subclass content layout into the page's
 * content area before wiring the header and calling initContent. The header has a title, a back
 * button that notifies an optional OnBackClickListener and then finishes, and a menu row into
 * which text or icon buttons are appended. showLoading and hideLoading are overridden to use a
 * dialog held in this class's own field.
 */
package com.Jalrelin.fitting.user.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseHeaderActivity extends BaseAppActivity {

    private TextView headerLabel;
    private LinearLayout menuLayout;
    private LoadingDialog mLoadingDialog2;
    private OnBackClickListener backClickListener;
    private ImageView headerImage;

    /**
     * Final, so subclasses supply their layout through getContentLayoutId instead.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.base_page_with_header;
    }


    public void setBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    @Override
    protected final void initViews() {
        //把Base_page_with_header作为最顶级布局，再将子layout加进去
        ViewGroup contentLayout = findView(R.id.page_content_ll);
        // Inflating with contentLayout as root attaches the child views to it, placing them inside
        // the page below the header.
        View.inflate(this, getContentLayoutId(), contentLayout);

        headerLabel = findView(R.id.page_header_lable_tv);
        findView(R.id.page_header_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener runs before finish, so it still sees the live activity, but it
                // cannot stop the finish.
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        menuLayout = findView(R.id.page_header_menu_ll);
        // Called last, once the content and header views exist, so subclasses can find their own
        // views and add header buttons here.
        initContent();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Empty titles and a title equal to app_name are ignored, so the header keeps an
        // explicitly set title instead of the default app label.
        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, getString(R.string.app_name))) {
            setHeaderTitle(title.toString());
        }
    }

    //获取子layout的ID
    protected abstract int getContentLayoutId();

    //初始化子layout
    protected abstract void initContent();

    //根据字符串资源ID设置标题
    protected void setHeaderTitleRes(int resId) {
        setHeaderTitle(getString(resId));
    }

    //设置标题
    protected void setHeaderTitle(String title) {
        // A null or empty title leaves the current text; headerLabel is assigned in initViews, so
        // this and getHeaderTitle need to run after it.
        if (!TextUtils.isEmpty(title)) {
            headerLabel.setText(title);
        }
    }

    //获取标题内容
    protected String getHeaderTitle() {
        return headerLabel.getText().toString();
    }

    //TextView风格的按钮
    protected TextView createHeaderTextButton(String text, View.OnClickListener listener) {
        TextView tv = new TextView(this);
        tv.setText(text);
        // getDimensionPixelSize returns pixels, hence the COMPLEX_UNIT_PX unit.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.txt28));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        addHeaderView(tv);
        return tv;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    //图标风格的按钮
    protected ImageView createHeaderIconButton(int resId, View.OnClickListener listener) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(listener);
        addHeaderView(imageView);
        return imageView;
    }

    private void addHeaderView(View view) {
        // Each button fills the header height and takes only its content width, with dim15 padding
        // on every side; buttons are appended in creation order.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        int padding = getResources().getDimensionPixelSize(R.dimen.dim15);
        view.setPadding(padding, padding, padding, padding);
        menuLayout.addView(view);
    }

    @Override
    protected void showLoading(String message) {
        // mLoadingDialog2 is separate from the dialog BaseAppActivity manages, so these overrides
        // never touch the parent's field.
        if (mLoadingDialog2 == null) {
            mLoadingDialog2 = new LoadingDialog(this);
        }
        mLoadingDialog2.setMessage(message);
        mLoadingDialog2.show();
    }

    @Override
    protected void hideLoading() {
        if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
            mLoadingDialog2.dismiss();
        }
    }


    public interface OnBackClickListener {
        void onBackClick();
    }

}
