/*
 * Shows two lists fetched page by page from the GetAddressBookList service: tag entries in one
 * list and contact entries in the other. loadContacts sends the current pageNumber with a page
 * size of 10. onRefresh resets pageNumber to 1 and onLoad increments it. The callback clears both
 * accumulated lists only for page 1, then appends the new results. Each successful response
 * rebuilds both adapters and click listeners over the accumulated lists and toggles the sections
 * and the empty-state text. Tapping a tag entry opens a private chat at once. Tapping a contact
 * first asks GetFollowRelation for the relation, then opens either a chat or the profile screen.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.discover.FollowRelationBean;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class AddressBookActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private MyListView zhuliListView, kefuListView;
    /**
     * Shared by the page request and the follow-relation request.
     */
    private BaseLoader loader = new BaseLoader();
    private LinearLayout zhuliLayout, kefuLayout;
    private TextView noDataView;
    /**
     * The *Results fields hold only the latest page. The *Items fields accumulate every page since
     * the last refresh and back the adapters and click handlers.
     */
    private List<GetAddressBookListBean.TagBean> tagResults = new ArrayList<>();
    private List<GetAddressBookListBean.TagBean> tagItems = new ArrayList<>();
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> contactResults = new ArrayList<>();
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> contactItems = new ArrayList<>();
    private RefreshLayout refreshLayout;
    /**
     * 1-based page index. The value 1 marks a refresh, which both clears the lists and picks which
     * indicator to stop.
     */
    private int pageNumber = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initListener() {
        // Finds the views and registers this activity for pull-to-refresh (onRefresh) and
        // load-more (onLoad).
        zhuliListView = (MyListView) findView(R.id.lv_zhuli);
        kefuListView = (MyListView) findView(R.id.lv_kefu);
        zhuliLayout = (LinearLayout) findView(R.id.lla);
        kefuLayout = (LinearLayout) findView(R.id.llb);
        noDataView = (TextView) findView(R.id.tvnol);
        refreshLayout = (RefreshLayout) findView(R.id.rsh);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        // pageNumber is still 1 here, so the first response replaces rather than appends.
        loadContacts();
        setHeaderTitle("通讯录");
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initContent() {
    }

    private void loadContacts() {
        Map<String, Object> map = new HashMap<>();
        // Example: after a refresh and two load-more calls, CurrentPage is 3 with PageSize 10.
        map.put("CurrentPage", pageNumber);
        map.put("PageSize", 10);
        String requestBodyParams = ParamUtils.generateParams(map, "CmsApp.CmsFollowDomain",
                "GetAddressBookList", false);
        loader.GetAddressBookList(requestBodyParams).enqueue(new Callback<GetAddressBookListBean>() {
            @Override
            public void onResponse(Call<GetAddressBookListBean> call,
                                   final Response<GetAddressBookListBean> response) {
                // Stops whichever indicator this page started, whatever the answer holds.
                if (pageNumber != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                // A null body or null objectData leaves the lists and views untouched; the
                // indicator has already been stopped above.
                if (null != response.body()) {
                    if (!response.body().isHasException()) {
                        if (null != response.body().getObjectData()) {
                            // Example: a refresh returning 10 contacts, then a load returning 4,
                            // leaves contactItems with 14 entries.
                            if (pageNumber == 1) {
                                contactItems.clear();
                                tagItems.clear();
                            }
                            contactResults = response.body().getObjectData().getReturnObject();
                            contactItems.addAll(contactResults);
                            // Tags are accumulated per page in the same way as contacts.
                            tagResults = response.body().getTag();
                            tagItems.addAll(tagResults);
                            // A new adapter is built for every response over the same accumulated
                            // list; listType 2 selects the contact cast in getView.
                            AddressBookActivity.AddressBookAdapter addressBookAdapter = new AddressBookActivity.AddressBookAdapter(AddressBookActivity.this, contactItems, 2);
                            kefuListView.setAdapter(addressBookAdapter);
                            kefuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The empty-string prefix turns the id into a String whatever
                                    // type getId returns.
                                    String userId = "" + contactItems.get(position).getId();
                                    String nickName = contactItems.get(position).getNickName();
                                    // Contact taps go through the relation check instead of
                                    // opening a chat directly.
                                    openChatOrProfile(userId, nickName);
                                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                }
                            });
                            AddressBookAdapter addressBookAdapter1 = new AddressBookAdapter(AddressBookActivity.this, tagItems, 1);
                            zhuliListView.setAdapter(addressBookAdapter1);
                            zhuliListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Uses the bare id, without the "C_" prefix that
                                    // openChatOrProfile adds for contacts.
                                    RongIM.getInstance().startPrivateChat(AddressBookActivity.this, "" +
                                            tagItems.get(position).getId(), tagItems.get(position).getNickName());
                                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                }
                            });

                            // Each section is hidden on its own when its list is empty.
                            if (tagItems.size() <= 0) {
                                zhuliLayout.setVisibility(View.GONE);
                            } else {
                                zhuliLayout.setVisibility(View.VISIBLE);
                            }
                            if (contactItems.size() <= 0) {
                                kefuLayout.setVisibility(View.GONE);
                            } else {
                                kefuLayout.setVisibility(View.VISIBLE);
                            }
                            // When both lists are empty, the no-data text takes the place of the
                            // whole refresh container.
                            if (contactItems.size() <= 0 && tagItems.size() <= 0) {
                                refreshLayout.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A server-side exception only shows its message, and the lists keep their
                        // previous contents.
                        WinToast.toast(AddressBookActivity.this, response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAddressBookListBean> call, Throwable t) {
                // Network failure shows the generic error string, and loaded entries stay.
                WinToast.toast(AddressBookActivity.this, R.string.neterror);
                // Stops whichever indicator this page started, as onResponse does.
                if (pageNumber != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * listType must match the element type of items, because getView casts the list according to
     * listType. A mismatch fails only when an element is read.
     */
    private class AddressBookAdapter<T> extends BaseAdapter {
        private Context context;
        private List<T> items;
        // 2: contact list entries, 1: tag list entries
        private int listType;

        public AddressBookAdapter(Context context, List<T> items, int listType) {
            this.context = context;
            this.items = items;
            this.listType = listType;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, so the click handlers read entries from
            // the activity's lists by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view, and caches the two child views
            // in a holder stored as the view's tag.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_addressbookactivity, parent, false);
                holder.headImage = convertView.findViewById(R.id.im_head);
                holder.nameText = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (listType == 2) {
                List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> results = (List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean>) items;
                // The empty-string prefix makes a null head URL into the text "null". The
                // placeholder shows while the image loads.
                Glide.with(context).load("" + results.get(position).getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(holder.headImage);
                holder.nameText.setText(results.get(position).getNickName());
            }
            if (listType == 1) {
                List<GetAddressBookListBean.TagBean> results2 = (List<GetAddressBookListBean.TagBean>) items;
                Glide.with(context).load("" + results2.get(position).getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(holder.headImage);
                holder.nameText.setText(results2.get(position).getNickName());
            }
            return convertView;
        }

        class ViewHolder {
            CircleImageView headImage;
            TextView nameText;
        }

    }

    private void openChatOrProfile(final String userId, final String nickName) {
        BaseBean bean = new BaseBean();
        bean.setMethodName("GetFollowRelation");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(userId);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid",
                "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(loginInfo);
        // Only userId is sent. The result arrives in onSuccess or onFail.
        loader.GetFollowRelation(userId, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                // Casts the untyped result to the StatusBean that onRelationLoaded expects.
                onRelationLoaded((StatusBean) data, extra);
            }

            public void onRelationLoaded(@NonNull StatusBean<FollowRelationBean> response, Object extra) {
                // Only an exact "Success" status proceeds; any other status shows the server
                // message.
                if (TextUtils.equals(response.getStatus(), "Success")) {
                    // A null data object, or any exception from starting the chat or activity, is
                    // caught and only printed, so the tap then has no visible effect.
                    try {
                        // Mutual followers can chat directly; otherwise open the user's profile
                        if ("已互相关注".equals(response.getData().getRelation())) {
                            RongIM.getInstance().startPrivateChat(
                                    AddressBookActivity.this,
                                    "C_" + userId,
                                    nickName);
                        } else {
                            Intent intent = new Intent(AddressBookActivity.this, PersonalCenterUI.class);
                            intent.putExtra("userGid", userId);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WinToast.toast(AddressBookActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(AddressBookActivity.this, message);
            }
        });
    }

    @Override public void onRefresh() {
        // Resetting to 1 makes the callback clear both lists and stop the refreshing indicator.
        pageNumber = 1;
        loadContacts();
    }

    @Override
    public void onLoad() {
        // Incremented before the request, so the callback sees pageNumber other than 1, appends,
        // and stops the loading indicator.
        pageNumber++;
        loadContacts();
    }
}
