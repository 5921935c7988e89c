/*
 * Shows a paged list of contacts fetched from the GetAddressBookList endpoint and opens a private
 * chat when a row is tapped. loadFriends requests the page held in currentPage, 20 rows at a time,
 * and its Retrofit callback appends the rows to the shared friends list, which FriendAdapter2
 * renders through the same list reference. Pull-to-refresh and retry reset currentPage to 1 so the
 * list is replaced on arrival, while load-more advances it first. Each request captures its own
 * page so late responses and failures can be matched against the current one.
 */
package com.Jalrelin.fitting.user.myfouce.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as both the pull-to-refresh and the load-more listener of refreshLayout; both
 * callbacks end in loadFriends and differ only in how they set currentPage.
 */
public class FriendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener{
    private ListView friendList;
    private RefreshLayout refreshLayout;
    private TextView emptyView;
    private View netErrorView;
    private View retryView;
    private FriendAdapter2 adapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based index of the most recently requested page: onRefresh and retry set it to 1, onLoad
     * increments it, and a failed later page can decrement it again.
     */
    private int currentPage = 1;
    /**
     * Rows from every loaded page, in order. After updateFriends the adapter holds this same list,
     * and the item click handler indexes into it, so list positions match adapter rows.
     */
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> friends = new ArrayList<>();
    @Override
    protected int getContentLayoutId() {
        return R.layout.friend;
    }

    @Override
    protected void initViews() {
        friendList = (ListView) findView(R.id.lv_kefu);
        emptyView = (TextView)findView(R.id.tvnol);
        refreshLayout = (RefreshLayout)findView(R.id.rsh);
        netErrorView = (View)findView(R.id.net_error);
        retryView = (View)findView(R.id.tv_refresh);
        ImageView errorIv = (ImageView) findView(R.id.iv_error);
        // Plays the error image as an animated GIF; SOURCE makes Glide cache the original data on
        // disk rather than resized results.
        Glide.with(this)
                .load ( R.drawable.net_error )
                .asGif()
                .diskCacheStrategy ( DiskCacheStrategy.SOURCE )
                .into ( errorIv );
        refreshLayout.setOnLoadListener ( this );
        refreshLayout.setOnRefreshListener ( this );
        refreshLayout.showLoadView();
    }

    @Override
    protected void initListeners() {
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry behaves like a pull-to-refresh: page 1 clears and replaces the list once
                // its response arrives.
                currentPage = 1;
                loadFriends();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadFriends runs, because the response callback calls
        // adapter.updateFriends.
        adapter = new FriendAdapter2(getActivity());
        friendList.setAdapter(adapter);
        loadFriends();
        friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chat target id is the contact gid prefixed with "C_"; position indexes
                // friends directly because this class adds no header views to the list.
                RongIM.getInstance().startPrivateChat(getActivity(), "C_" + friends.get(position).getGid(), friends.get(position).getNickName());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadFriends();
    }
    @Override
    public void onLoad() {
        // The page number is advanced before the request is sent. onFailure steps it back.
        currentPage++;
        loadFriends();
    }
    /**
     * Page 1 is driven by the refresh spinner and later pages by the load-more footer, so only the
     * matching indicator is stopped; page 3 ends loading, page 1 ends refreshing.
     */
    private void stopIndicator(int page) {
        if (page != 1) {
            refreshLayout.setLoading(false);
        }else {
            refreshLayout.setRefreshing(false);
        }
    }
    private void loadFriends() {
        // Copy of the page this request is for. currentPage can change before the callback runs
        // (another onLoad or a refresh), so the callbacks compare against this copy.
        final int page = currentPage;
        Map<String,Object> map = new HashMap<>();
        map.put("CurrentPage",currentPage);
        map.put("PageSize",20);
        String params = ParamUtils.generateParams(map,"CmsApp.CmsFollowDomain","GetAddressBookList",false);
        loader.GetAddressBookList(params).enqueue(new Callback<GetAddressBookListBean>() {
            @Override
            public void onResponse(Call<GetAddressBookListBean> call, Response<GetAddressBookListBean> response) {
                netErrorView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // A later page that is no longer current only stops its own indicator.
                if (page != 1 && page != currentPage) {
                    refreshLayout.setLoading(false);
                    // For example, a page-2 response that arrives after a refresh has reset
                    // currentPage to 1 is dropped here instead of being appended to the fresh
                    // list.
                    return;
                }
                if(response.body() != null){
                    if(!response.body().isHasException()){
                        if(response.body().getObjectData() != null){
                            if (page != 1) {
                                refreshLayout.setLoading(false);
                            }else {
                                // The old rows are cleared only once page 1 data has arrived, so
                                // they stay visible while the refresh is in flight.
                                friends.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            friends.addAll(response.body().getObjectData().getReturnObject());
                            // Passing the same list reference again still calls
                            // notifyDataSetChanged, so the appended rows appear.
                            adapter.updateFriends(friends);
                            if(page == 1){
                                // The empty state depends only on page 1: an empty first page
                                // hides the list and shows emptyView, while an empty later page
                                // leaves the screen as it is.
                                if(response.body().getObjectData().getReturnObject().size() < 1){
                                    refreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }else{
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else {
                        // The server reported an error in the body: its message is shown and the
                        // indicator for this page is stopped.
                        WinToast.toast(getActivity(),response.body().getException().getMessage());
                        stopIndicator(page);
                    }

                }else {
                    stopIndicator(page);
                }
            }
            @Override
            public void onFailure(Call<GetAddressBookListBean> call, Throwable t) {
                // Timeouts, refused connections and unknown hosts replace the list with the
                // full-screen error view and its retry button; any other throwable shows only a
                // toast and keeps the list.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException){
                    netErrorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                if (page != 1) {
                    // The page is stepped back only if no newer onLoad or refresh has moved
                    // currentPage since this request; e.g. page 3 fails while currentPage is 3, so
                    // it returns to 2 and the next load asks for 3 again.
                    if (currentPage == page) {
                        currentPage--;
                    }
                    refreshLayout.setLoading(false);
                }else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }
    /**
     * List adapter over the fragment's friends list. getItem and getItemId return fixed values, so
     * callers read rows from friends by position.
     */
    private class FriendAdapter2 extends BaseAdapter {
        private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> friends = new ArrayList<>();
        private Context context;
        public FriendAdapter2(Context context) {
            this.context = context;
        }
        /**
         * Keeps the caller's list reference, so later changes to that list show on the next
         * notify.
         */
        public void updateFriends(List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> friends) {
            this.friends = friends;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return friends.size();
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
            FriendViewHolder holder;
            // The holder is created once per inflated row and stored in the view tag, so recycled
            // rows skip findViewById.
            if (null == convertView) {
                holder = new FriendViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_addressbookactivity, parent, false);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.im_head);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tagView = (TextView)convertView.findViewById(R.id.tv_crilc);
                holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_lable);
                convertView.setTag(holder);
            } else {
                holder = (FriendViewHolder) convertView.getTag();
            }
            // Concatenating with an empty string turns a null head URL into the text "null" rather
            // than passing null to Glide.
            Glide.with(context).load("" + friends.get(position).getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(holder.avatar);
            holder.nameView.setText(friends.get(position).getNickName());
            // Both branches set visibility because a recycled row keeps the state of whatever row
            // it showed before.
            if(friends.get(position).getCustomer().getCurrentFashionTag() != null){
                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.tagView.setText(friends.get(position).getCustomer().getCurrentFashionTag().getName());
            }else{
                holder.tagLayout.setVisibility(View.GONE);
            }
            return convertView;
        }
        class FriendViewHolder {
            CircleImageView avatar;
            TextView nameView;
            TextView tagView;
            LinearLayout tagLayout;
        }
    }
}
