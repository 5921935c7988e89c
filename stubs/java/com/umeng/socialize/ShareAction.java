// Stand-in for the Umeng share SDK's share action; it does not reach any share service. open()
// shows a plain list of the platforms and custom buttons; sharing to a platform answers with an
// error, since no platform can be reached.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> boardItems = new ArrayList<>();
    private final List<SHARE_MEDIA> boardMedia = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        boardItems.clear();
        boardMedia.clear();
        for (SHARE_MEDIA item : platforms) {
            SnsPlatform snsPlatform = new SnsPlatform();
            snsPlatform.mKeyword = item.toString();
            snsPlatform.mShowWord = item.toString();
            boardItems.add(snsPlatform);
            boardMedia.add(item);
        }
        return this;
    }

    /** showWord and the icons are resource names; the board shows showWord's string. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform snsPlatform = new SnsPlatform();
        snsPlatform.mShowWord = showWord;
        snsPlatform.mKeyword = keyword;
        buttons.add(snsPlatform);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** A platform picked on the board is shared to, or handed to the board listener; a custom button goes to the listener with no platform. */
    public void open() {
        final List<SnsPlatform> items = new ArrayList<>(boardItems);
        final List<SHARE_MEDIA> itemMedia = new ArrayList<>(boardMedia);
        items.addAll(buttons);
        for (int i = 0; i < buttons.size(); i++) {
            itemMedia.add(null);
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            String word = items.get(i).mShowWord;
            int id = activity.getResources().getIdentifier(word, "string", activity.getPackageName());
            labels[i] = id != 0 ? activity.getString(id) : word;
        }
        new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA picked = itemMedia.get(which);
                if (boardListener != null) {
                    boardListener.onclick(items.get(which), picked);
                } else if (picked != null) {
                    setPlatform(picked).share();
                }
            }
        }).show();
    }

    public void share() {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                callback.onError(platform, new Throwable("share service not available (stand-in)"));
            }
        });
    }
}
