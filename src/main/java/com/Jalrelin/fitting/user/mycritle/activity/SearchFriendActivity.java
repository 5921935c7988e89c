/*
 * A friend-search screen that shows stored search-history tags, then a combined result list, then
 * an optional paged "more friends" list. Three boolean flags record which of these modes is
 * showing; startSearch, the more-friends click, clearing the text and goBack move between the
 * modes. The presenter is called with a keyword and a 1-based page. Results come back through the
 * SearchFriendView callbacks, which read the mode flags and page counters to decide whether to
 * replace or append adapter data and which containers to show. A page shorter than 20 items ends
 * paging for that list.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.mvp.BaseMVPActivity;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.Jalrelin.fitting.user.mycritle.DividerItemDecoration;
import com.Jalrelin.fitting.user.mycritle.activity.contract.SearchFriendPresenter;
import com.Jalrelin.fitting.user.mycritle.activity.contract.SearchFriendView;
import com.Jalrelin.fitting.user.mycritle.adapter.CritiqueLoadMoreView;
import com.Jalrelin.fitting.user.mycritle.adapter.FocusFriendAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseMVPActivity<SearchFriendPresenter> implements SearchFriendView{

    private View backView;
    private TextView titleView;
    private EditText searchEditText;
    private View cancelView;
    private FlowLayout historyLayout;
    private RecyclerView aboutRecyclerView;
    private ViewGroup historyContainer;
    private View searchResultContainer;
    private RecyclerView friendsRecyclerView;
    private View deleteHistoryView;
    private View moreFriendsView;
    private View cleanView;
    private View aboutTextView;
    private View headerView;
    private View headerFriendsView;
    private RecyclerView headerFriendsRecyclerView;
    private View emptyView;

    /**
     * Keyword for the user search and its load-more requests. It is set only on the keyboard
     * search action or a history-tag tap, not on every keystroke.
     */
    private String searchKeyword;
    /**
     * Mode flags. In every transition here exactly one of the three is set to true: history
     * (initial state and empty text), search result (startSearch, or returning from more), more
     * friends (the more link).
     */
    private boolean isHistoryShown = true;
    private boolean isSearchResultShown = false;
    private boolean isMoreShown = false;
    /**
     * Shows at most four rows from showSearchResult, so unlike the other two adapters it has no
     * load-more.
     */
    private FocusFriendAdapter headerFriendsAdapter;
    private FocusFriendAdapter friendsAdapter;
    private FocusFriendAdapter aboutAdapter;
    /**
     * Page counters are 1-based. Load-more listeners increment them before requesting, so the
     * first scroll-triggered request asks for page 2. startSearch resets both to 1.
     */
    private int searchPage = 1;
    private int morePage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void initViews() {
        backView = findView(R.id.iv_back);
        titleView = (TextView) findView(R.id.tv_title);
        searchEditText = (EditText) findView(R.id.et_condition);
        cancelView = findView(R.id.tv_cancel);
        deleteHistoryView = findView(R.id.iv_delete_history);
        historyLayout = (FlowLayout) findView(R.id.fl_search_history);
        aboutRecyclerView = (RecyclerView) findView(R.id.rv_search_about);
        searchResultContainer = findView(R.id.view_search_friend);
        friendsRecyclerView = (RecyclerView) findView(R.id.rv_friends);
        historyContainer = (ViewGroup) findView(R.id.cl_history);
        cleanView = findView(R.id.iv_clean);
        emptyView = findView(R.id.iv_empty);

        searchEditText.setHint("搜索昵称");
        // One divider instance is shared by all three lists.
        DividerItemDecoration divider = new DividerItemDecoration(this);
        aboutRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        aboutRecyclerView.addItemDecoration(divider);
        friendsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendsRecyclerView.addItemDecoration(divider);

        // Inflated with historyContainer only to get layout params, and not attached (false).
        // showAboutFriends later adds it as a header of aboutAdapter, which places the
        // matching-friends block and the more link above the related users.
        headerView = getLayoutInflater().inflate(R.layout.header_focus_each, historyContainer, false);
        moreFriendsView = headerView.findViewById(R.id.tv_more_friends);
        headerFriendsRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_friends);
        headerFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerFriendsRecyclerView.addItemDecoration(divider);
        headerFriendsView = headerView.findViewById(R.id.friends);
        aboutTextView = headerView.findViewById(R.id.tv_about);

        // The clear button stays hidden until the box has text; afterTextChanged toggles it.
        cleanView.setVisibility(View.GONE);

        headerFriendsAdapter = new FocusFriendAdapter(null);
        friendsAdapter = new FocusFriendAdapter(null);
        aboutAdapter = new FocusFriendAdapter(null);
        aboutAdapter.setEnableLoadMore(true);
        aboutAdapter.setLoadMoreView(new CritiqueLoadMoreView());
        friendsAdapter.setEnableLoadMore(true);
        friendsAdapter.setLoadMoreView(new CritiqueLoadMoreView());
        friendsRecyclerView.setAdapter(friendsAdapter);
        headerFriendsRecyclerView.setAdapter(headerFriendsAdapter);
        aboutRecyclerView.setAdapter(aboutAdapter);
    }

    @Override
    protected void initListener() {
        setOnClick(backView);
        setOnClick(cancelView);
        setOnClick(deleteHistoryView);
        setOnClick(moreFriendsView);
        setOnClick(cleanView);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. Returning false leaves the default
                // editor-action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchEditText.getText().toString().trim();
                    startSearch();
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box, by typing or by the clear button, drops back to history mode
                // and hides every result view and the empty image.
                if (editable.length() == 0) {
                    isHistoryShown = true;
                    isSearchResultShown = false;
                    isMoreShown = false;
                    historyContainer.setVisibility(View.VISIBLE);
                    aboutRecyclerView.setVisibility(View.GONE);
                    searchResultContainer.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    cleanView.setVisibility(View.GONE);
                } else {
                    cleanView.setVisibility(View.VISIBLE);
                }
            }
        });
        aboutAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the stored searchKeyword, so text typed afterwards without submitting does
                // not affect later pages of the same search.
                searchPage++;
                presenter.searchUsers(searchKeyword, searchPage);
            }
        }, aboutRecyclerView);
        aboutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_head_pic) {
                    openPersonalCenter(aboutAdapter, position);
                } else if (view.getId() == R.id.iv_focus) {
                    // The focus icon's action depends on the row's current follow state; see
                    // followFriend.
                    followFriend(aboutAdapter.getData().get(position).getGid(), position);
                }
            }
        });
        headerFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens a chat, while tapping the head picture inside it opens the
                // profile instead.
                openPrivateChat(headerFriendsAdapter, position);
            }
        });
        headerFriendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_head_pic) {
                    openPersonalCenter(headerFriendsAdapter, position);
                }
            }
        });
        friendsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reads the box text at request time, the same way the first more-friends request
                // in processClick does.
                morePage++;
                presenter.searchFriends(searchEditText.getText().toString().trim(), morePage);
            }
        }, friendsRecyclerView);
        friendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openPrivateChat(friendsAdapter, position);
            }
        });
        friendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_head_pic) {
                    openPersonalCenter(friendsAdapter, position);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Non-down events skip the keyboard check.
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    /**
     * Compares the touch point with the view's rectangle in window coordinates. Example: left 40
     * and width 600 give right 640, so x = 700 counts as outside. The comparisons are strict, so a
     * touch exactly on an edge also counts as outside. A null or non-EditText focus returns false,
     * so the keyboard stays.
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Not yet followed: shows loading and asks the presenter to follow. Already followed: asks for
     * confirmation first. position indexes aboutAdapter's data list.
     */
    private void followFriend(String gid, int position) {
        if (!aboutAdapter.getData().get(position).isAbout()) {
            showLoading("关注中");
            presenter.follow(gid, position);
        } else {
            showUnfollowDialog(gid, position);
        }
    }

    /**
     * The dialog is shown before its window is restyled, and its content and size are replaced
     * with the custom layout and dimension resources. Cancel only dismisses. Confirm dismisses,
     * shows loading and asks the presenter to unfollow. updateAboutState, showToast and
     * showErrorToast each call hideLoading, which clears that loading state.
     */
    private void showUnfollowDialog(final String gid, final int position) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View deleteFriends = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) deleteFriends.findViewById(R.id.tv_title);
        title.setText("确认不再关注吗？");
        Button btnCancel = (Button) deleteFriends.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) deleteFriends.findViewById(R.id.btn_determine);
        window.setContentView(deleteFriends);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        attributes.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                showLoading("取消中");
                presenter.unfollow(gid, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void openPersonalCenter(FocusFriendAdapter adapter, int position) {
        FriendBean friendBean = adapter.getData().get(position);
        // Only rows whose user type equals the literal "APP用户" open a profile; taps on other rows
        // do nothing.
        if (friendBean.getUserType().equals("APP用户")) {
            Intent intent = new Intent(this, PersonalCenterUI.class);
            intent.putExtra("userGid", friendBean.getGid());
            startActivity(intent);
        }
    }

    private void openPrivateChat(FocusFriendAdapter adapter, int position) {
        FriendBean friendBean = adapter.getData().get(position);
        String id = friendBean.getGid();
        // App users get a "C_" prefix on their chat target id; for example, gid "123" becomes
        // "C_123". Other user types use the gid unchanged.
        String gid = friendBean.getUserType().equals("APP用户") ? "C_" + id : id;
        RongIM.getInstance().startPrivateChat(this, gid, friendBean.getNickName());
    }

    @Override
    protected void initData() {
        // Clears any loading indicator before asking the presenter for the stored history, which
        // arrives through showSearchHistory.
        hideLoading();
        presenter.loadSearchHistory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through goBack, so in more-friends mode it returns to the
        // result list instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_delete_history:
                // The tag area is replaced with the placeholder right away, without waiting for a
                // presenter callback.
                presenter.clearSearchHistory();
                historyLayout.removeAllViews();
                historyLayout.addView(createEmptyHistoryView());
                break;
            case R.id.tv_more_friends:
                // Switches to more mode before the request, so the resulting showSearchResult call
                // takes its more-friends branch.
                isSearchResultShown = false;
                isHistoryShown = false;
                isMoreShown = true;
                morePage = 1;
                showLoading("搜索中");
                presenter.searchFriends(searchEditText.getText().toString().trim(), morePage);
                break;
            case R.id.iv_clean:
                // Setting empty text fires afterTextChanged with length 0, which performs the
                // reset to history mode.
                searchEditText.setText("");
                break;
        }
    }

    /**
     * Resets the title, which showSearchResult changes in more mode. History or result mode closes
     * the screen. More mode returns to the related-users list and hides the more-friends
     * container.
     */
    private void goBack() {
        titleView.setText("搜索好友");
        if (isHistoryShown || isSearchResultShown) {
            finish();
        }
        if (isMoreShown) {
            isHistoryShown = false;
            isSearchResultShown = true;
            isMoreShown = false;
            historyContainer.setVisibility(View.GONE);
            aboutRecyclerView.setVisibility(View.VISIBLE);
            searchResultContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder shown in the tag area when there is no history, both on load and after clearing.
     */
    private View createEmptyHistoryView() {
        TextView textView = new TextView(this);
        MarginLayoutParams p = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        p.topMargin = getResources().getDimensionPixelSize(R.dimen.dim18);
        textView.setLayoutParams(p);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setTextColor(getResources().getColor(R.color.qr_tv));
        textView.setText("暂无搜索历史");
        return textView;
    }

    @Override
    public void onNoResult() {

    }

    @Override
    public void showSearchHistory(@NonNull final List<String> historyTags) {
        // Posted to the UI thread so the presenter may call this from any thread. It rebuilds the
        // tag area from scratch on every call, and an empty list gives a single placeholder.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyLayout.removeAllViews();
                if (historyTags.isEmpty()) {
                    historyLayout.addView(createEmptyHistoryView());
                    return;
                }

                for (String tag : historyTags) {
                    TextView textView = createHistoryTag(tag);
                    historyLayout.addView(textView);
                }
            }
        });
    }

    @Override
    public void showSearchResult(@NonNull List<FriendBean> list) {
        hideLoading();
        if (isSearchResultShown) {
            emptyView.setVisibility(View.GONE);
            if (!list.isEmpty()) {
                // The more link appears only when there are more than four matches. Example: 6
                // results show 4 rows plus the link; 3 results show all 3 with no link.
                moreFriendsView.setVisibility(list.size() > 4 ? View.VISIBLE : View.GONE);
                int size = list.size() > 4 ? 4 : list.size();
                List<FriendBean> friends = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    friends.add(list.get(i));
                }
                headerFriendsAdapter.setNewData(friends);
            } else {
                // No friend matches hides the header block. The empty image appears only if the
                // related-users list is also empty.
                headerFriendsView.setVisibility(View.GONE);
                if (aboutAdapter.getData().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else if (isMoreShown) {
            titleView.setText("更多好友");
            historyContainer.setVisibility(View.GONE);
            aboutRecyclerView.setVisibility(View.GONE);
            searchResultContainer.setVisibility(View.VISIBLE);
            Log.e("SearchFriend", "" + morePage);
            // Page 1 replaces the list and later pages append. Fewer than 20 items marks the end,
            // so no further load-more fires. A full page of 20 calls loadMoreComplete so another
            // page can be requested.
            if (morePage == 1) {
                friendsAdapter.setNewData(list);
                if (list.isEmpty()) {
                    aboutTextView.setVisibility(View.GONE);
                    aboutRecyclerView.setVisibility(View.GONE);
                }
                if (list.size() < 20) {
                    friendsAdapter.loadMoreEnd();
                }
            } else {
                friendsAdapter.addData(list);
                if (list.size() < 20) {
                    friendsAdapter.loadMoreEnd();
                } else {
                    friendsAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void showAboutFriends(@NonNull List<FriendBean> list) {
        historyContainer.setVisibility(View.GONE);
        searchResultContainer.setVisibility(View.GONE);
        aboutRecyclerView.setVisibility(View.VISIBLE);
        aboutTextView.setVisibility(View.VISIBLE);
        headerFriendsView.setVisibility(View.VISIBLE);

        if (searchPage == 1) {
            aboutRecyclerView.scrollToPosition(0);
            // The header is removed before it is added, so repeated searches never attach the same
            // header view twice.
            aboutAdapter.removeHeaderView(headerView);
            aboutAdapter.addHeaderView(headerView);
            aboutAdapter.setNewData(list);
            if (list.isEmpty()) {
                aboutTextView.setVisibility(View.GONE);
            }
            // On the first page a short list ends paging at once. Exactly 20 rows leaves load-more
            // enabled for page 2.
            if (list.size() < 20) {
                aboutAdapter.loadMoreEnd();
            }
        } else {
            aboutAdapter.addData(list);
            if (list.size() < 20) {
                aboutAdapter.loadMoreEnd();
            } else {
                // A full page finishes the current load-more so the next scroll can request the
                // following page.
                aboutAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void updateAboutState(int position, boolean isAbout) {
        hideLoading();
        aboutAdapter.getData().get(position).setAbout(isAbout);
        aboutAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        hideLoading();
        WinToast.toast(this, message);
    }

    @Override
    public void showErrorToast(String code, String message) {
        hideLoading();
        WinToast.toast(this, message);
    }

    /**
     * Builds one pill-shaped tag. Tapping it copies its text into the box, which fires
     * afterTextChanged and shows the clear button, moves the cursor to the end and runs a fresh
     * search.
     */
    private TextView createHistoryTag(final String tag) {
        TextView textView = new TextView(this);
        MarginLayoutParams p = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        p.topMargin = getResources().getDimensionPixelSize(R.dimen.dim18);
        p.rightMargin = getResources().getDimensionPixelSize(R.dimen.dim28);
        textView.setLayoutParams(p);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.dim18), getResources().
                getDimensionPixelSize(R.dimen.dim9), getResources().getDimensionPixelSize(R.dimen.dim18),
                getResources().getDimensionPixelSize(R.dimen.dim9));
        textView.setText(tag);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setTextColor(getResources().getColor(R.color.qr_tv));
        textView.setBackgroundResource(R.drawable.shape_f0f0f0_circle_fill);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                searchKeyword = ((TextView) v).getText().toString();
                searchEditText.setText(searchKeyword);
                searchEditText.setSelection(searchKeyword.length());
                startSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return textView;
    }

    /**
     * Enters result mode and resets both page counters, so the next showAboutFriends and
     * showSearchResult calls replace data instead of appending.
     */
    private void startSearch() {
        isHistoryShown = false;
        isSearchResultShown = true;
        isMoreShown = false;
        searchPage = 1;
        morePage = 1;
        showLoading("搜索中...");
        presenter.searchUsers(searchKeyword, searchPage);
    }
}
