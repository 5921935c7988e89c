/*
 * Shows recommended users in a list where each row can open the user's personal page or follow and
 * unfollow that user. initData creates the shared BaseLoader and fetches the list once through
 * loadRecommendations; the follow and unfollow requests reuse that loader, so neither can run
 * before initData. A tap on the focus icon goes through toggleFollow: an unfollowed user is
 * followed at once, while a followed user first gets a confirm dialog. Both requests send a
 * BaseBean as JSON with the current user's gid. On a good reply they update the about flag of
 * every row with the target gid and redraw it.
 */
package com.Jalrelin.fitting.user.mycritle.fragement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.DividerItemDecoration;
import com.Jalrelin.fitting.user.mycritle.activity.MyAcitleMainActivity;
import com.Jalrelin.fitting.user.mycritle.adapter.RecommendFriendAdapter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推荐好友
 */

public class RecommendFriendFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RecommendFriendAdapter adapter;
    /**
     * Assigned only in initData; followUser and unfollowUser use it, so they rely on initData
     * having run.
     */
    private BaseLoader loader;
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recommend_friend;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rv_recommend_friend);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        adapter = new RecommendFriendAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read at the tapped position before the switch, so both branches act
                // on the same FriendBean.
                FriendBean friend = RecommendFriendFragment.this.adapter.getData().get(position);
                // Only the avatar and the focus icon are handled; any other child id passes
                // through the switch with no effect.
                switch (view.getId()) {
                    case R.id.iv_head_pic:
                        Intent intent = new Intent(getContext(), PersonalCenterUI.class);
                        intent.putExtra("userGid", friend.getGid());
                        startActivity(intent);
                        break;
                    case R.id.iv_focus:
                        toggleFollow(friend.getGid(), position);
                        break;
                }
            }
        });
    }

    private void toggleFollow(String userId, int position) {
        FriendBean friend = adapter.getData().get(position);
        // The about flag decides the direction: false follows straight away, and true asks for
        // confirmation first.
        if (!friend.isAbout()) {
            followUser(userId, position);
        } else {
            showUnfollowDialog(userId, position);
        }
    }

    private void followUser(final String topicID, final int postion) {
        // The loading dialog is shown before the request, and both callbacks dismiss it first.
        showLoading("关注中");
        BaseBean map = new BaseBean();
        // The method name and unique key in the body choose the server operation; the target gid
        // goes in as the object data.
        map.setMethodName("AddCmsFollow");
        map.setUniqueKey("CmsApp.CmsFollowDomain");
        map.setObjectData(topicID);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        // The login info carries the current user's gid, read from preferences.
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        map.setLoginInfo(info);
        loader.AddCmsFollow(new Gson().toJson(map))
                .enqueue(new Callback<DataGetResponse>() {
                    @Override
                    public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                        dismissLoading();
                        // A reply without a body only closes the loading dialog and shows no
                        // message.
                        if (response.body() == null) return;
                        if (!response.body().isHasException()) {
                            // The row changes only when the object data status is Success; a reply
                            // with no exception but another status leaves the list untouched and
                            // shows nothing.
                            if (response.body().getObjectData().getStatus().equals("Success")) {
                                // The row is looked up again by the gid sent with the request,
                                // since the list may have been refreshed meanwhile.
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    FriendBean friend = adapter.getData().get(i);
                                    if (TextUtils.equals(topicID, friend.getGid())) {
                                        friend.setAbout(true);
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        } else {
                            // A server-side exception shows its message as a toast and leaves the
                            // row unchanged.
                            WinToast.toast(getActivity(), response.body().Exception.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGetResponse> call, Throwable t) {
                        dismissLoading();
                        t.printStackTrace();
                        // Network and parsing failures show the generic neterror text.
                        WinToast.toast(getActivity(), R.string.neterror);
                    }
                });
    }

    //取消关注
    private void showUnfollowDialog(final String topicID, final int position) {
        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own layout when it is first shown and would otherwise overwrite the custom
        // one.
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getActivity(), R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("确认不再关注吗？");
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button determine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window background was set transparent above; here the size is fixed from dim512 by
        // dim302 and the window is centered.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog closes before the loading dialog opens, so only one is on
                // screen; the loading dialog is shown here because unfollowUser does not show it.
                dialog.dismiss();
                showLoading("取消中");
                unfollowUser(topicID, position);
            }
        });
    }

    //取消关注
    private void unfollowUser(final String topicID, final int position) {
        BaseBean map = new BaseBean();
        // Same body as followUser except for the DeleteCmsFollow method name, and it is sent
        // through the same AddCmsFollow loader call.
        map.setMethodName("DeleteCmsFollow");
        map.setUniqueKey("CmsApp.CmsFollowDomain");
        map.setObjectData(topicID);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        map.setLoginInfo(info);
        String param = new Gson().toJson(map);

        loader.AddCmsFollow(param).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                dismissLoading();
                if (response.body() == null) return;
                // Unlike followUser there is no status check here: any reply without an exception
                // clears the about flag of every row with the target gid.
                if (!response.body().isHasException()) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        FriendBean friend = adapter.getData().get(i);
                        if (TextUtils.equals(topicID, friend.getGid())) {
                            friend.setAbout(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                } else {
                    WinToast.toast(getActivity(), response.body().Exception.getMessage());
                }

            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                dismissLoading();
                WinToast.toast(getActivity(), R.string.neterror);
                t.printStackTrace();
            }

        });
    }

    @Override
    protected void initData() {
        loader = new BaseLoader();
        loadRecommendations();
    }

    public void loadRecommendations() {
        // Builds request params with no object data for the GetRecommendCustomer method of the
        // customer domain.
        String params = ParamUtils.generateParams(null, "CmsApp.CmsCustomerDomain", "GetRecommendCustomer", true);
        loader.GetRecommendCustomer(params, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object response) {
                handleRecommendations((List<FriendBean>) data, response);
            }

            public void handleRecommendations(@NonNull List<FriendBean> friends, Object response) {
                // A result that arrives after the fragment has left its activity is dropped before
                // any view is touched or the activity is cast.
                if (isDetached() || getActivity() == null) return;

                // A non-empty list replaces the rows; an empty one first installs the no-recommend
                // image as the empty view, then sets the empty list so that view is shown.
                if (!friends.isEmpty()) {
                    adapter.setNewData(friends);
                } else {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_image, recyclerView, false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
                    imageView.setImageResource(R.drawable.circle_no_recommend);
                    adapter.setEmptyView(view);
                    adapter.setNewData(friends);
                }
                ((MyAcitleMainActivity) getActivity()).stopRefreshing();
            }

            @Override
            public void onFail(String msg) {
                if (isDetached() || getActivity() == null) return;
                // A failure shows its message and still stops the host's refresh indicator, which
                // needs the host to be MyAcitleMainActivity.
                WinToast.toast(getContext(), msg);
                ((MyAcitleMainActivity) getActivity()).stopRefreshing();
            }
        });
    }

    /**
     * Created on first use and shared by follow and unfollow; later calls only change the message
     * and show it again.
     */
    private void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    private void dismissLoading() {
        // Checks isShowing, so the dismiss in every callback does nothing when no dialog is up.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
