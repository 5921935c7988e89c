/*
 * Shows the user's messages by title and opens one when tapped. initData asks BaseLoader for user
 * messages with argument 1. On success it fills messages and the adapter in the same order, so a
 * list position is also an index into messages. The system-message row opens a separate screen
 * through processClick.
 */
package com.Jalrelin.fitting.user.chart.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.UserMessageBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息中心：系统消息入口和用户消息列表，点一条消息看详情
 */
public class ChartListActivity extends BaseHeaderActivity {

    private ListView listView;
    /**
     * Kept in step with the adapter's titles; the item click reads it by position.
     */
    private final List<UserMessageBean.ResultBean> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chart_list;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("消息中心");
        listView = findView(R.id.list_view);
        // The two-line row layout is used, but only text1 is filled, with the title.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findView(R.id.system_message_rl).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChartListActivity.this, SystemMessageDetailActivity.class);
                // Works because messages and the adapter rows are filled together in the same
                // order.
                intent.putExtra("bean", messages.get(position));
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        new BaseLoader().getUserMessage(1).enqueue(new Callback<UserMessageBean>() {
            @Override
            public void onResponse(@NonNull Call<UserMessageBean> call, @NonNull Response<UserMessageBean> response) {
                UserMessageBean bean = response.body();
                // A missing body, an unsuccessful result or no result list leaves the list as it
                // was, with no toast.
                if (bean == null || !bean.isSuccess() || bean.getResult() == null) {
                    return;
                }
                // Both lists are cleared before refilling, so they stay the same length.
                messages.clear();
                messages.addAll(bean.getResult());
                adapter.clear();
                for (UserMessageBean.ResultBean message : messages) {
                    adapter.add(message.getTitle());
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserMessageBean> call, @NonNull Throwable t) {
                WinToast.toast(ChartListActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        // Only the system-message row is registered in initListener; other clicks do nothing.
        if (v.getId() == R.id.system_message_rl) {
            startActivity(new Intent(this, SystemMessageActivity.class));
        }
    }
}
