package com.Jalrelin.fitting.user.mycritle.activity.contract;

import com.Jalrelin.fitting.user.base.mvp.MvpView;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;

import java.util.List;

/**
 * What the friend search screen shows: history tags, friends found, related users, follow state.
 */
public interface SearchFriendView extends MvpView {

    void onNoResult();

    void showSearchHistory(List<String> historyTags);

    void showSearchResult(List<FriendBean> list);

    void showAboutFriends(List<FriendBean> list);

    void updateAboutState(int position, boolean isAbout);

    void showToast(String message);

    void showErrorToast(String code, String message);
}
