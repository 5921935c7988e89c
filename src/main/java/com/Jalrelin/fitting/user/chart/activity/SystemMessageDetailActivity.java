/*
 * Shows the full text of one system message, with Umeng page and duration tracking while visible.
 * initData reads the message bean and an int type from the launching intent, initContent finds the
 * text view, and initListener sets the header title from the type and fills the text. initListener
 * therefore needs both initData and initContent to have run before it.
 */
package com.Jalrelin.fitting.user.chart.activity;

import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.UserMessageBean;
import com.umeng.analytics.MobclickAgent;

/**
 * describe:
 * 系统消息-详情界面
 */

public class SystemMessageDetailActivity extends BaseHeaderActivity{

    private TextView contentView;
    private UserMessageBean.ResultBean messageBean;
    private int messageType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initContent() {
        contentView = findView(R.id.tv_content);
    }


    @Override
    protected void initListener() {
        // Type 0 gets the system-notice title and every other value gets the maintenance title.
        if (messageType == 0){
            setHeaderTitle("系统通知");
        }else {
            setHeaderTitle("维护通知");
        }
        contentView.setText(messageBean.getMessage());
    }

    @Override
    protected void initData() {
        messageBean = (UserMessageBean.ResultBean) getIntent().getSerializableExtra("bean");
        // A missing "type" extra defaults to 0, so the title falls back to the system-notice one.
        messageType = getIntent().getIntExtra("type",0);

    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("系统消息详情页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("系统消息详情页面"); // onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

}
