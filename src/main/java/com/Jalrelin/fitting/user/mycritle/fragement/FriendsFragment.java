/*
 * Loads the user's address book, sorts the contacts by the initial of their nickname and shows
 * them in a list with a side letter index bar. loadFriends fills the list through showFriends,
 * which tags each FriendBean with firstLetter, sorts the list and records in letterPositions the
 * first row for each letter. The index bar scrolls to those rows, and when scrolling stops the bar
 * is updated from the top visible row. Tapping a row starts a private chat, and tapping a child
 * view of an app user opens their personal page. Both load outcomes call stopRefreshing on the
 * host, so the fragment must live in MyAcitleMainActivity.
 */
package com.Jalrelin.fitting.user.mycritle.fragement;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.Jalrelin.fitting.user.entities.mycritle.GetNewAddressBookList;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.LetterItemDecoration;
import com.Jalrelin.fitting.user.mycritle.activity.MyAcitleMainActivity;
import com.Jalrelin.fitting.user.mycritle.adapter.FriendAdapter;
import com.Jalrelin.fitting.user.utils.pinyin.PinyinHelper;
import com.Jalrelin.fitting.user.widget.LetterIndexBar;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;

import io.rong.imkit.RongIM;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 好友
 */

public class FriendsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LetterIndexBar letterIndexBar;
    private FriendAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Maps each index letter to the first adapter position with that letter; showFriends clears
     * and rebuilds it on every load.
     */
    private Map<String, Integer> letterPositions = new HashMap<String, Integer>();
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rv_friends);
        letterIndexBar = (LetterIndexBar) findView(R.id.lib_letter);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        LetterItemDecoration decoration = new LetterItemDecoration.Builder(getContext()).build();
        recyclerView.addItemDecoration(decoration);
        // Starts with no data; showFriends fills it once the address book arrives.
        adapter = new FriendAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        letterIndexBar.setOnLetterSelectedListener(new LetterIndexBar.OnLetterSelectedListener() {
            @Override
            public void onLetterChanged(String letter, int position) {
                // A letter with no contacts has no entry, so tapping it on the bar does not
                // scroll.
                Integer position2 = letterPositions.get(letter);
                if (position2 != null) {
                    // Offset 0 puts the first row of that letter at the very top of the list.
                    layoutManager.scrollToPositionWithOffset(position2, 0);
                }
            }
        });

        //设置item中子控件的监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FriendBean friend = FriendsFragment.this.adapter.getData().get(position);
                // Only rows whose user type is APP用户 open a personal page; the tap does nothing
                // for other contacts.
                if (friend.getUserType().equals("APP用户")) {
                    Intent intent = new Intent(getContext(), PersonalCenterUI.class);
                    intent.putExtra("userGid", friend.getGid());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendBean friend = FriendsFragment.this.adapter.getData().get(position);
                String userId = friend.getGid();
                // App users get the C_ prefix on their chat id, so gid 123 becomes C_123; other
                // contacts use their gid unchanged.
                if (friend.getUserType().equals("APP用户")) {
                    userId = "C_" + userId;
                }
                RongIM.getInstance().startPrivateChat(getContext(), userId, friend.getNickName());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当不滚动时，显示最顶部的索引
                    if (!adapter.getData().isEmpty()) {
                        // The top visible row's firstLetter is highlighted; for example, if
                        // scrolling stops with the first B contact at the top, B is selected.
                        int position = layoutManager.findFirstVisibleItemPosition();
                        FriendBean friend = adapter.getData().get(position);
                        String letter = friend.firstLetter;
                        letterIndexBar.setSelectedLetter(letter);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        // The dialog stays up until either load callback dismisses it.
        showLoading("加载中");
        loadFriends();
    }

    public void loadFriends() {
        BaseLoader loader = new BaseLoader();
        loader.GetNewAddressBookList("", true, 0, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object response) {
                handleSuccess((GetNewAddressBookList) data, response);
            }

            public void handleSuccess(@NonNull GetNewAddressBookList result, Object response) {
                // Once the fragment has left its activity the result is dropped, which avoids UI
                // work and the activity cast on a null activity.
                if (isDetached() || getActivity() == null) return;
                dismissLoading();
                showFriends(result.getReturnObject());
                ((MyAcitleMainActivity) getActivity()).stopRefreshing();
            }

            @Override
            public void onFail(String msg) {
                if (isDetached() || getActivity() == null) return;
                WinToast.toast(getContext(), msg);
                ((MyAcitleMainActivity) getActivity()).stopRefreshing();
                dismissLoading();
            }
        });
    }

    private void showFriends(List<FriendBean> friends) {
        letterPositions.clear();
        // An empty result installs the no-contact image as the empty view and returns before
        // sorting, leaving letterPositions empty and the bar's selection as it was.
        if (friends.isEmpty()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_image, recyclerView, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
            imageView.setImageResource(R.drawable.circle_no_contact);
            adapter.setEmptyView(view);
            adapter.setNewData(friends);
            return;
        }
        for (FriendBean friend : friends) {
            String name = friend.getNickName();
            // A missing nickname is treated as #, so the contact ends up in the # group.
            if (TextUtils.isEmpty(name)) {
                name = "#";
            }
            char letter = name.charAt(0);
            // Only the first character is converted; if the uppercased result starts with A to Z
            // it becomes the index letter, and anything else becomes #.
            String pinyin = PinyinHelper.getInstance(getContext()).toFirstLetters(String.valueOf(letter));
            pinyin = pinyin.toUpperCase();
            if (pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z') {
                friend.firstLetter = pinyin;
            } else friend.firstLetter = "#";
        }
        // Sorts # last and the letters alphabetically; for example, firstLetters C, #, A sort to
        // A, C, #.
        Collections.sort(friends, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareFriends((FriendBean) o1, (FriendBean) o2);
            }

            public int compareFriends(FriendBean friend1, FriendBean friend2) {
                String letter1 = friend1.firstLetter;
                String letter2 = friend2.firstLetter;
                // 将英文字母开头的项排在前面，将特殊字符开头的项排在最后面
                if (letter1.equals(letter2) && letter1.equals("#")) {
                    return 0;
                } else {
                    if (letter1.equals("#")) {
                        return 1;
                    } else if (letter2.equals("#")) {
                        return -1;
                    } else {
                        if (letter1.compareTo(letter2) == 0) {
                            return 0;
                        } else {
                            return letter1.compareToIgnoreCase(letter2) > 0 ? 1 : -1;
                        }
                    }
                }
            }
        });


        // Runs after the sort so each letter maps to its first row; for example, A, A, C, # gives
        // A to 0, C to 2 and # to 3.
        for (int i = 0; i < friends.size(); i++) {
            FriendBean friend = friends.get(i);
            if (letterPositions.get(friend.firstLetter) == null) {
                letterPositions.put(friend.firstLetter, i);
            }
        }

        adapter.setNewData(friends);
        // Highlights the first row's letter so the bar matches the top of the list right after
        // loading.
        if (!friends.isEmpty())
        letterIndexBar.setSelectedLetter(friends.get(0).firstLetter);
    }

    /**
     * A single LoadingDialog is created on first use and reused; later calls only change its
     * message and show it again.
     */
    private void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    private void dismissLoading() {
        // Dismisses only while it is showing, so calling this from both callbacks, or twice, does
        // nothing extra.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
