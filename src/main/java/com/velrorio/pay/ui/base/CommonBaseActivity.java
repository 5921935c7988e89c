/*
 * Base activity for the pay screens. It prepares a shared context, the extras and a main-thread
 * handler, then runs a fixed series of empty hooks that subclasses override as they need.
 * sendRequest gets the reply from RequestClient and posts it to the main thread, where five
 * response hooks run one after another unless the screen is already finishing. Subclasses must
 * implement handleMessage, which receives every message sent to the handler. When the layout has
 * an action_bar_title view, that view mirrors the activity's title.
 */
package com.velrorio.pay.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.common.lib.net.RequestClient;
import com.velrorio.pay.R;

import org.json.JSONObject;

import java.util.Map;

/**
 * Base of the pay screens. onCreate reads the extras, then calls the screen's set-up hooks in
 * this order: content and views, arguments, title, data, listeners. sendRequest hands a request to
 * the request client and delivers its answer to the response hooks on the main thread.
 */
public abstract class CommonBaseActivity extends Activity {
    protected Context context;
    /** The extras the screen was started with; bundle and params are the same object. */
    protected Bundle extras;
    protected Bundle bundle;
    protected Bundle params;
    protected Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Falls back to an empty Bundle, so subclasses can read extras without a null check even
        // when the screen was started without any.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        bundle = extras;
        params = extras;
        // The handler is bound to the main looper, so its messages and the posted replies run on
        // the UI thread whatever thread sends them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                CommonBaseActivity.this.handleMessage(msg);
            }
        };
        // The content hooks run before the argument, data and listener hooks. A subclass must set
        // its layout in one of the first five hooks, before any later hook looks up views.
        initContentView(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        bindViews(savedInstanceState);
        initView();
        initExtra();
        loadArguments();
        initTitle();
        initActionBar();
        initData();
        loadData();
        // There are several hooks of each kind under different names. Each one is called exactly
        // once, in this order, so an override of any of these names takes effect.
        setListeners();
        setListener();
        initListener();
        initListeners();
        bindListeners();
    }

    protected void initContentView(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void bindViews(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initExtra() {
    }

    protected void loadArguments() {
    }

    protected void initTitle() {
    }

    protected void initActionBar() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void setListeners() {
    }

    protected void setListener() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected abstract void handleMessage(Message msg);

    /**
     * This is an unchecked cast to the caller's type. A wrong view type fails with
     * ClassCastException where the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected void setTitleText(String title) {
        setTitle(title);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Runs on every title change. A layout without action_bar_title gives null here, and then
        // only the window title changes.
        TextView titleView = findView(R.id.action_bar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The title bar's back arrow closes the screen. */
    protected void initBackButton() {
        // Throws NullPointerException if the layout has no action_bar_back view, so this must be
        // called after the content view is set.
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Sends the request named by action; the answer arrives on the main thread. */
    protected void sendRequest(final String action, Map<String, String> fields) {
        // The request runs on the calling thread, and its reply is used at once; only the delivery
        // of the reply is posted to the handler.
        final JSONObject reply = RequestClient.send(action, fields);
        // Read before posting. optString returns an empty string, not null, when the reply has no
        // rspMsg.
        final String message = reply.optString("rspMsg");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Once the screen is finishing, no hook runs, so a reply that arrives after the
                // screen closes touches no views.
                if (!isFinishing()) {
                    // All five hooks receive the same reply and message. A subclass that overrides
                    // more than one hook sees each of them run, in this order.
                    onResponse(action, reply, message);
                    handleResponse(action, reply, message);
                    onResult(action, reply, message);
                    onRequestResult(action, reply, message);
                    onResultReceived(action, reply, message);
                }
            }
        });
    }

    public void onResponse(String action, JSONObject response, String message) {
    }

    public void handleResponse(String action, JSONObject response, String message) {
    }

    public void onResult(String action, JSONObject response, String message) {
    }

    public void onRequestResult(String action, JSONObject response, String message) {
    }

    public void onResultReceived(String action, JSONObject response, String message) {
    }

    public void onError(String action, com.sdk.core.error.NetError error, String message) {
    }

    public void onError(String action, com.paysdk.base.error.RequestError error, String message) {
    }

    public void onError(String action, com.paysdk.core.error.RequestError error, String message) {
    }

    public void onError(String action, com.common.lib.error.RequestError error, String message) {
    }

    public void onRequestFailed(String action, com.sdk.core.http.RequestError error, String message) {
    }

    public void onRequestFailed(String action, com.common.lib.error.FailureType error, String message) {
    }

    public void onErrorReceived(String action, com.app.core.error.RequestError error, String message) {
    }
}
