/*
 * Shows the user's chat groups in an expandable list with two groups, created and joined, and
 * falls back to a list of recommended groups when both are empty. Loading is chained: after a
 * successful reply, loadMyChats always calls loadJoinedChats and passes 1 only when the created
 * list is empty. With that flag, an empty joined list hides the expandable list, shows emptyLayout
 * and starts loadRecommendChats. pageIndex is shared by the created and joined requests and is
 * driven by the expandable list's own pull and load-more callbacks, while recommendPage is driven
 * by RefreshLayout's load listener.
 */
package com.Jalrelin.fitting.user.groupitem.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.groupitem.AdapterRecommendChatGroupData;
import com.Jalrelin.fitting.user.entities.integration.ChatsBean;
import com.Jalrelin.fitting.user.entities.integration.GetMyChatsBean;
import com.Jalrelin.fitting.user.entities.integration.GetRecommendChatGroupBean;
import com.Jalrelin.fitting.user.groupitem.adapter.ChatGroupExpandableAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.MyExpandableListView;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GropTalkFragmentcopy extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyExpandableListView.RefreshListener, RefreshLayout.OnLoadListener {
    private static final String TAG = "GropTalkFragmentcopy";
    private MyExpandableListView expandableListView;
    /** 他加入的和创建的 */
    private ChatGroupExpandableAdapter chatGroupAdapter;
    /** 创建的和加入的都为空时显示 */
    private LinearLayout emptyLayout;
    private RefreshLayout refreshLayout;
    /** 推荐的群 */
    private ListView recommendListView;

    private AdapterRecommendChatGroupData recommendAdapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * Recommended groups loaded since the last page-1 reply; the list is cleared when
     * recommendPage is 1 and appended to otherwise.
     */
    private List<GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean> recommendItems = new ArrayList<>();
    /**
     * One value serves both the created and the joined request, so a load-more asks for the same
     * page number of each.
     */
    private int pageIndex = 1; // 他加入的和创建的的
    /**
     * onRefresh resets this to 1, but onRefresh2 does not.
     */
    private int recommendPage = 1; // 推荐
    private int firstGroupState = 0;
    private int secondGroupState = 0;
    /** 他创建的 */
    private List<ChatsBean> myChats = new ArrayList<>();
    /** 他加入的 */
    private List<ChatsBean> joinedChats = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.groptalkfragmentcopy;
    }

    @Override
    protected void initViews() {
        expandableListView = (MyExpandableListView) findView(R.id.expandablelistview);
        emptyLayout = (LinearLayout) findView(R.id.ll_comd);
        refreshLayout = (RefreshLayout) findView(R.id.refresh_view);
        recommendListView = (ListView) findView(R.id.listView);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    // 初始化列表
    private void initExpandableList() {
        chatGroupAdapter = new ChatGroupExpandableAdapter(getActivity());
        expandableListView.setAdapter(chatGroupAdapter);
        // This fragment receives the expandable list's onRefresh2 and onLoadMore callbacks, and
        // pull-up loading is switched on.
        expandableListView.setXListViewListener(this);
        expandableListView.setPullLoadEnable(true);
        // Passing null removes the default expand/collapse indicator on group rows.
        expandableListView.setGroupIndicator(null);
    }

    // 初始化推荐列表
    private void initRecommendList() {
        recommendAdapter = new AdapterRecommendChatGroupData(getActivity());
        recommendListView.setAdapter(recommendAdapter);
    }

    @Override
    protected void initData() {
        initExpandableList(); // 放两个list。他的+加入的
        initRecommendList(); // 放推荐的
        // The first chain starts at pageIndex 1; onResume also calls onRefresh, which starts the
        // same chain again from page 1.
        loadMyChats(); // 加入的和创建的
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets both pages and reloads the whole chain, replacing the lists shown.
        onRefresh();
    }

    // 创建和加入的
    private void loadMyChats() {
        Map<String, Object> map = new HashMap<>();
        map.put("CurrentPage", pageIndex);
        // Twenty rows per page, the same as for joined groups.
        map.put("PageSize", 20);
        String content = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "GetMyCmsChatGroup", false);
        loader.GetMyCmsChatGroup(content).enqueue(new ResponseCallback<>(new ResultCallback<GetMyChatsBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetMyChatsBean data, Object msg) {
                expandableListView.stopRefresh(); // 停止刷新
                expandableListView.stopLoadMore(); // 停止加载更多
                // Page 1 replaces the created list; later pages append to it.
                if (pageIndex == 1) {
                    myChats.clear();
                }
                myChats.addAll(data.getReturnObject());
                chatGroupAdapter.setMyChats(myChats);
                // The flag passed on is 0 when created groups exist and 1 when there are none, so
                // only in the second case does the joined reply choose between the list, the empty
                // layout and the recommendations.
                if (myChats.size() > 0) {
                    expandableListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Created groups exist and the list is already shown, so the joined reply only
                    // fills its group and stops the refresh spinner.
                    loadJoinedChats(0);
                } else {
                    // 为空，需要加载他加入的。
                    loadJoinedChats(1);
                }
            }

            @Override
            public void onFail(String failMsg) {
                expandableListView.stopRefresh(); // 停止刷新
                expandableListView.stopLoadMore(); // 停止加载更多
                // On failure the expandable list is made visible again, which undoes the hide done
                // by onRefresh, and no further request in the chain is made.
                refreshLayout.setRefreshing(false);
                expandableListView.setVisibility(View.VISIBLE);
                WinToast.toast(getActivity(), R.string.neterror);
            }
        }));
    }

    // 他加入的
    private void loadJoinedChats(final int show) {
        Map<String, Object> map = new HashMap<>();
        map.put("CurrentPage", pageIndex);
        map.put("PageSize", 20);
        String content = ParamUtils.generateParams(map,
                "CmsApp.CmsChatGroupDomain", "GetMyJoinCmsChatGroup", false);
        // Uses the same loader call as for created groups; only the method name inside the content
        // differs.
        loader.GetMyCmsChatGroup(content).enqueue(new ResponseCallback<>(new ResultCallback<GetMyChatsBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetMyChatsBean data, Object msg) {
                expandableListView.stopRefresh(); // 停止刷新
                expandableListView.stopLoadMore(); // 停止加载更多
                // Shares pageIndex with loadMyChats: page 1 clears the joined list, and later
                // pages append to it.
                if (pageIndex == 1) {
                    joinedChats.clear();
                }
                joinedChats.addAll(data.getReturnObject());
                chatGroupAdapter.setJoinedChats(joinedChats);
                // The refresh spinner is left running only when both lists are empty, because
                // loadRecommendChats then stops it on its reply or failure while recommendPage is
                // 1.
                if (show != 1 || joinedChats.size() > 0) {
                    refreshLayout.setRefreshing(false);
                }
                if (show == 1) {
                    if (joinedChats.size() > 0) {
                        expandableListView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        // With nothing created or joined, the expandable list is hidden and the
                        // empty layout holding the recommendations is shown.
                        expandableListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        loadRecommendChats(); // 加载推荐的群
                    }
                }

            }

            @Override
            public void onFail(String failMsg) {
                expandableListView.stopRefresh(); // 停止刷新
                expandableListView.stopLoadMore(); // 停止加载更多
                refreshLayout.setRefreshing(false);
                expandableListView.setVisibility(View.VISIBLE);
                WinToast.toast(getActivity(), R.string.neterror);
            }
        }));
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        recommendPage = 1;
        // Both views stay hidden until the reply chain decides which one to show.
        expandableListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadMyChats();
    }

    @Override
    public void onRefresh2() {
        pageIndex = 1;
        loadMyChats();
        //展开第一个group
        expandableListView.collapseGroup(0);
        expandableListView.expandGroup(0);
        //展开第二个group
        expandableListView.collapseGroup(1);
        expandableListView.expandGroup(1);
    }
    @Override
    public void onLoadMore() {
        // Raises the shared page, so one load-more asks for the next page of both created and
        // joined groups; a failed request does not lower it.
        ++pageIndex;
        loadMyChats();
        //展开第一个group
        expandableListView.collapseGroup(0);
        expandableListView.expandGroup(0);
        //展开第二个group
        expandableListView.collapseGroup(1);
        expandableListView.expandGroup(1);
    }

    // 加载推荐的群
    private void loadRecommendChats() {
        Map<String, Object> map = new HashMap<>();
        map.put("CurrentPage", recommendPage);
        // Fifty recommended groups per page.
        map.put("PageSize", 50);
        String content = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "GetRecommendChatGroup", false);
        loader.GetRecommendChatGroup(content).enqueue(new ResponseCallback<>(new ResultCallback<GetRecommendChatGroupBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetRecommendChatGroupBean.ObjectDataBean data, Object msg) {
                // A recommendPage above 1 comes from RefreshLayout's load-more; page 1 clears the
                // list and ends the refresh spinner left running by loadJoinedChats.
                if (recommendPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    recommendItems.clear();
                    refreshLayout.setRefreshing(false);
                }
                recommendItems.addAll(data.getReturnObject());
                recommendAdapter.setRecommendChatGroupData(recommendItems);
            }

            @Override
            public void onFail(String failMsg) {
                // A failure only stops the matching spinner; recommendPage keeps its raised value.
                if (recommendPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        }));
    }

    @Override
    public void onLoad() {
        // RefreshLayout's load-more pages the recommended list only; the created and joined lists
        // page through onLoadMore instead.
        ++recommendPage;
        loadRecommendChats();
    }

}
