/*
 * Lists the user's contacts for a group 20 at a time and lets the user tick several, then invites
 * them to the group. page is shared by onRefresh, onLoad, loadContacts and its callbacks: page 1
 * replaces the list, and any higher page appends to it. Tapping a row flips the contact's
 * ischoosed flag and keeps selectedGids in step with it. The invite button joins the selected gids
 * with commas and sends them to AddMemberToChatGroup, and the screen closes on a successful reply.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.groupitem.adapter.AdapterForAddGroup;
import com.Jalrelin.fitting.user.groupitem.adapter.AddGroupAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.utils.SessionHolder.SessionManager;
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

/**
 * 添加好友进群
 */

public class ChosseFriengJoinGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RecyclerView recyclerView ;
    private AdapterForAddGroup forAddGroupAdapter ;
    private TextView nextView,titleView;
    private ImageView backView;
    private String groupGid, groupName;
    private RefreshLayout refreshLayout;
    /**
     * Created with no data in initData and filled through setNewData once each page arrives.
     */
    private AddGroupAdapter addGroupAdapter ;
    private BaseLoader loader = new BaseLoader();
    /**
     * Holds the gid of every ticked contact and must match the ischoosed flags in contacts. It is
     * cleared whenever page 1 reloads.
     */
    private List<String>selectedGids=new ArrayList<>();//点击选中人的id
    /**
     * The rows on screen: replaced on page 1 and extended by each further page. Adapter positions
     * index straight into it.
     */
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> contacts = new ArrayList<>();
    //联系人列表
    private int page = 1;
    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> groupMembers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.addgroupactivity;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nextView = (TextView) findView(R.id.tv_laststep);
        titleView = (TextView) findView(R.id.tv_miantitile);
        backView = (ImageView) findView(R.id.back_iv);
        refreshLayout = (RefreshLayout) findView(R.id.mRefreshLayout);

       SessionManager.getInstance().getToken();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        // showLoadView shows the loading state before the first request started by initData
        // returns.
        refreshLayout.showLoadView();
        setOnClick(nextView);
        setOnClick(backView);

        // addGroupAdapter is created in initData, so initData must already have run when this line
        // is reached.
        addGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.ll_all:
                        // Unticking removes every copy of the gid. The i-- steps back after each
                        // removal so the element that moves into that index is checked too. For
                        // example, removing a from [a, b, a] leaves [b].
                        if (contacts.get(position).isIschoosed()) {
                            contacts.get(position).setIschoosed(false);
                            for (int i = 0; i < selectedGids.size(); i++) {
                                if (selectedGids.get(i).equals(contacts.get(position).getGid())) {
                                    selectedGids.remove(i);
                                    i--;
                                }
                            }
                            addGroupAdapter.notifyDataSetChanged();
                        } else {
                            selectedGids.add(contacts.get(position).getGid());
                            contacts.get(position).setIschoosed(true);
                            addGroupAdapter.notifyDataSetChanged();
                        }
                        selectedGids = selectedGids;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        titleView.setText("邀请好友进群");
        nextView.setText("邀请");
        groupGid=getIntent().getStringExtra("gropGid");
        groupName=getIntent().getStringExtra("gropName");
        // The adapter starts empty; loadContacts fills it.
        addGroupAdapter = new AddGroupAdapter(null);
        recyclerView.setAdapter(addGroupAdapter);
        loadContacts();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_laststep:
                if (selectedGids.size() == 0) {
                    WinToast.toast(this, "您还没有选择好友");
                } else {
                    String uids = "";
                    StringBuilder builder = new StringBuilder();
                    // Each gid is followed by a comma and the last comma is cut off, so [a, b]
                    // becomes "a,b". The list is non-empty here, so the builder always has a comma
                    // to remove.
                    for(int i = 0;i < selectedGids.size();i++){
                        builder.append(selectedGids.get(i));
                        builder.append(",");
                    }
                    uids = builder.toString().substring(0,builder.length() - 1);
                    addMembersToGroup(uids);
                }
                break;
        }
    }
    private void loadContacts() {
        Map<String, Object> map = new HashMap<>();
        // The request asks for 20 contacts on the current page, with the group gid nested under
        // QueryItem.
        map.put("PageSize",20);
        map.put("CurrentPage", page);
        Map<String,Object>m=new HashMap<>();
        m.put("ChatGroupGid",groupGid);
        map.put("QueryItem",m);
        String json = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "GetAddressBookList", false);
        loader.GetAddressBookList(json).enqueue(new Callback<GetAddressBookListBean>() {
                    @Override
                    public void onResponse(Call<GetAddressBookListBean> call, Response<GetAddressBookListBean> response) {
                        try {
                            // The indicator is stopped before the body is checked, so it also
                            // stops on a null body or a server exception.
                            if (page != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                refreshLayout.setRefreshing(false);
                            }
                            if (response.body() != null) {
                                if (!response.body().isHasException()) {
                                    if (response.body().getObjectData() != null) {
                                        // The loading indicator matching the request kind is
                                        // stopped, and the list is cleared only for page 1.
                                        // selectedGids is cleared along with the list on refresh.
                                        if (page != 1) {
                                            refreshLayout.setLoading(false);
                                        } else {
                                            contacts.clear();
                                            selectedGids.clear();
                                            refreshLayout.setRefreshing(false);
                                        }
                                        // setNewData gets the same contacts list each time, so the
                                        // adapter shows all pages loaded so far.
                                        contacts.addAll(response.body().getObjectData().getReturnObject());
                                        addGroupAdapter.setNewData(contacts);
                                    }
                                } else {
                                    WinToast.toast(ChosseFriengJoinGroupActivity.this, response.body().getException().getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAddressBookListBean> call, Throwable t) {
                        WinToast.toast(ChosseFriengJoinGroupActivity.this, R.string.neterror);
                        // A failed load-more steps page back: if page 3 fails, page becomes 2, and
                        // the next onLoad asks for page 3 again.
                        if (page != 1) {
                            refreshLayout.setLoading(false);
                            page--;
                        } else {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    /**
     * uids is the comma-joined list from processClick.
     */
    private void addMembersToGroup(String uids) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserGids",uids);
        map.put("ChatGroupGid", groupGid);
        String json = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "AddMemberToChatGroup", false);
        loader.AddMemberToChatGroup(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // The screen closes only when the reply carries objectData; a
                            // successful reply without it leaves the screen open with no message.
                            if (response.body().getObjectData() != null){
                                WinToast.toast(ChosseFriengJoinGroupActivity.this,response.body().getObjectData().getMessage());
                                finish();
                            }
                        }else {
                            WinToast.toast(ChosseFriengJoinGroupActivity.this,response.body().getException().getMessage());
                        }
                    }
                }catch (Exception e){

                }
            }
            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(ChosseFriengJoinGroupActivity.this,R.string.neterror);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always asks for page 1 again, which also drops the current selection
        // when the reply arrives.
        page = 1;
        loadContacts();
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request and stepped back if the request fails on the network.
        page++;
        loadContacts();
    }
}
