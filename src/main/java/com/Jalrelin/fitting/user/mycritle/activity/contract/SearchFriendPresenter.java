/*
 * Drives the friend search screen through its SearchFriendView. History is read from and written
 * to SearchHistoryDao2 under kind 3. Searches call BaseLoader and push the results to the view.
 * Follow changes post a JSON BaseBean and report the row's new state. Every network callback
 * checks isViewAttached before touching the view, so replies that arrive after the view detaches
 * are dropped. A first-page search starts two requests, for address-book friends and for related
 * users, and their replies may arrive in either order.
 */
package com.Jalrelin.fitting.user.mycritle.activity.contract;

import android.support.annotation.NonNull;

import com.Jalrelin.fitting.user.database.dao.SearchHistoryDao2;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.mycritle.GetNewAddressBookList;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.base.mvp.BasePresenter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Friend search: friends from the address book (GetNewAddressBookList), related users
 * (GetRelevantList), the search history kept in SearchHistoryDao2, and follow / unfollow.
 */
public class SearchFriendPresenter extends BasePresenter<SearchFriendView> {

    /** History kind of this screen in SearchHistoryDao2 (the order search uses 2). */
    private static final int HISTORY_TYPE = 3;
    /**
     * At most 10 history entries are shown.
     */
    private static final int HISTORY_LIMIT = 10;

    private final BaseLoader loader = new BaseLoader();

    public void loadSearchHistory() {
        // Uses a new DAO on each call and hands the view the list to display.
        getView().showSearchHistory(new SearchHistoryDao2().getHistory(HISTORY_TYPE, HISTORY_LIMIT));
    }

    public void clearSearchHistory() {
        new SearchHistoryDao2().clearHistory(HISTORY_TYPE);
        // Reloads so the view shows the now-empty history.
        loadSearchHistory();
    }

    /** Page 1 saves the keyword and also searches the friends shown above the related users. */
    public void searchUsers(String keyword, final int page) {
        // Later pages only page through related users. History and the friends list are touched
        // once per new keyword.
        if (page == 1) {
            new SearchHistoryDao2().addHistory(keyword, HISTORY_TYPE);
            // Friends are requested at page 1 here; only the related list takes the page argument.
            searchFriends(keyword, 1);
        }
        loader.GetRelevantList(keyword, page, new ResultCallback<GetNewAddressBookList, Object>() {
            @Override
            public void onSuccess(@NonNull GetNewAddressBookList result, Object tag) {
                if (isViewAttached()) {
                    // Related users go to showAboutFriends, separately from the friends sent to
                    // showSearchResult.
                    getView().showAboutFriends(result.getReturnObject());
                }
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }
        });
    }

    public void searchFriends(String keyword, int page) {
        loader.GetNewAddressBookList(keyword, false, page, new ResultCallback<GetNewAddressBookList, Object>() {
            @Override
            public void onSuccess(@NonNull GetNewAddressBookList result, Object tag) {
                if (isViewAttached()) {
                    getView().showSearchResult(result.getReturnObject());
                }
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }
        });
    }

    public void follow(String gid, int position) {
        // The method name chooses the server action; true means the row becomes followed.
        changeFollow("AddCmsFollow", gid, position, true);
    }

    public void unfollow(String gid, int position) {
        changeFollow("DeleteCmsFollow", gid, position, false);
    }

    /**
     * Both follow and unfollow go through AddCmsFollow, and the methodName inside the body decides
     * the action.
     */
    private void changeFollow(String methodName, String gid, final int position, final boolean isAbout) {
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName(methodName);
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(gid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // Reads the stored user gid, falling back to a fixed default when none is stored.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                // Without an attached view or a response body, the reply is ignored without any
                // message.
                if (!isViewAttached() || response.body() == null) return;
                if (response.body().isHasException()) {
                    // Server-side exceptions arrive inside a normal HTTP response, so they are
                    // checked here. The error code passed to the view is empty.
                    getView().showErrorToast("", response.body().Exception.getMessage());
                } else {
                    // position and isAbout are captured when the request starts, so the view
                    // updates the row that was tapped.
                    getView().updateAboutState(position, isAbout);
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                if (isViewAttached()) {
                    getView().showToast("网络异常");
                }
            }
        });
    }
}
