/*
 * First step of creating a chat group: shows the user's address book as a paged, refreshable list
 * in which rows are toggled as selected. Each contact bean carries its own selection flag, flipped
 * by a tap on a row and read back when next is tapped. The chosen gids are joined with commas and
 * passed to AddGp2Activity under the "key" extra. Paging works like the member list: page 1
 * replaces the contacts, later pages append, and a failed later page moves the counter back.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.Jalrelin.fitting.user.groupitem.adapter.AdapterForAddGroup;
import com.Jalrelin.fitting.user.groupitem.adapter.CreatGroupAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private TextView nextButton;
    private AdapterForAddGroup contactAdapter;
    private RecyclerView recyclerView;
    private CreatGroupAdapter groupAdapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * Rebuilt from the beans' flags on every tap of next, so it never holds stale picks.
     */
    private List<String> selectedGids = new ArrayList<>(); //好友id
    private ImageView backButton;
    private RefreshLayout refreshLayout;
    /**
     * The adapter is given this same list, so a position in a click callback indexes directly into
     * it.
     */
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> contacts = new ArrayList<>();
    /**
     * One-based page to request next; reset by onRefresh, incremented by onLoad, rolled back on a
     * failed later page.
     */
    private int pageNumber=1;

    @Override
    protected int getLayoutId() {
        return R.layout.addgroupactivity;
    }

    @Override
    protected void initViews() {
        recyclerView = findView(R.id.lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nextButton = findView(R.id.tv_laststep);
        backButton = findView(R.id.back_iv);
        refreshLayout = (RefreshLayout) findView(R.id.mRefreshLayout);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        setOnClick(nextButton);
        setOnClick(backButton);
        // Relies on groupAdapter having been created in initData before this line runs.
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_all:
                        // Tapping the row toggles the bean's flag and redraws the list; nothing is
                        // sent to the server until next is tapped.
                        if (contacts.get(position).isIschoosed()) {
                            contacts.get(position).setIschoosed(false);
                            adapter.notifyDataSetChanged();
                        } else {
                            contacts.get(position).setIschoosed(true);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Starts empty; setNewData supplies the contacts once the first page arrives.
        groupAdapter = new CreatGroupAdapter(null);
        recyclerView.setAdapter(groupAdapter);
        loadContacts();

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_laststep:
                selectedGids.clear();
                for (GetAddressBookListBean.ObjectDataBean.ReturnObjectBean bean : contacts) {
                    if (bean.isIschoosed()) {
                        selectedGids.add(bean.getGid());
                    } else {
                        selectedGids.remove(bean.getGid());
                    }
                }
                // An empty selection only shows a toast and does not open the next step.
                if (selectedGids.size() == 0) {
                    WinToast.toast(AddGroupActivity.this, "您还没有选择好友");
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedGids.size(); i++) {
                        sb.append(selectedGids.get(i)).append(",");
                    }
                    // Drops the trailing comma; e.g. picks a and b build "a,b," and become "a,b".
                    sb = sb.deleteCharAt(sb.length() - 1);
                    Intent intent = new Intent(this, AddGp2Activity.class);
                    intent.putExtra("key", sb.toString());
                    startActivity(intent);
                }
                break;

        }
    }

    private void loadContacts() {
        Map<String, Object> params = new HashMap<>();
        params.put("PageSize", 20);
        // Captured so the callbacks judge by the page actually requested, even if a refresh or
        // load changes pageNumber meanwhile.
        final int page = pageNumber;
        params.put("CurrentPage", page);
        String token = ParamUtils.generateParams(params, "CmsApp.CmsFollowDomain", "GetAddressBookList", false);
        loader.GetAddressBookList(token).enqueue(new Callback<GetAddressBookListBean>() {
            @Override
            public void onResponse(Call<GetAddressBookListBean> call, Response<GetAddressBookListBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData() != null) {
                            // Page 1 clears the old contacts, and with them any earlier
                            // selections, before the new rows are added.
                            if (page != 1) {
                                refreshLayout.setLoading(false);

                            } else {
                                contacts.clear();
                                refreshLayout.setRefreshing(false);

                            }
                            contacts.addAll(response.body().getObjectData().getReturnObject());
                            groupAdapter.setNewData(contacts);
                        }
                    } else {
                        // Both indicators are stopped because either a refresh or a load may have
                        // started this request.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // Example: a failed page-3 request with pageNumber still 3 resets it to 2,
                        // so the next load retries page 3; page 1 is never rolled back.
                        if (page != 1 && pageNumber == page) {
                            pageNumber = page - 1;
                        }
                        WinToast.toast(AddGroupActivity.this, response.body().getException().getMessage());
                    }
                }

            }
            @Override
            public void onFailure(Call<GetAddressBookListBean> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (page != 1 && pageNumber == page) {
                    pageNumber = page - 1;
                }
                WinToast.toast(AddGroupActivity.this, R.string.neterror);
            }
        });


    }

    @Override
    public void onRefresh() {
        pageNumber=1;
        // Clears the selection now; the flags on the old beans go away when the page-1 response
        // replaces the contacts.
        selectedGids.clear();
        loadContacts();
    }

    @Override
    public void onLoad() {
        // The counter moves first, so loadContacts captures the new page number.
        pageNumber++;
        loadContacts();
    }
}
