/*
 * Lets the user write a group announcement and save it to the server, then announce it in the
 * group chat. initData reads the group's gid and name from the intent and adds the 完成 button; that
 * button checks the trimmed length against 300 and calls uploadAnnouncement. A successful reply
 * sends the text as a group message, opens the group chat, posts a GropsMessageEvent when the text
 * is non-empty, and closes this screen and GropAnnouncementActivity. The back icon opens a
 * confirmation dialog instead of leaving directly.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.util.Log;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.groupitem.GropsMessageEvent;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群公告编辑页
 */

public class AnnouncementEditActivity extends BaseHeaderActivity {
    /**
     * Read trimmed for length checks and the upload, and read untrimmed for the chat message.
     */
    private EditText editText;
    private ImageView backView;
    /**
     * Both are set in initData from intent extras and stay null if an extra is absent. groupGid
     * serves both as the ChatGroupGid request field and as the target id of the group
     * conversation.
     */
    private String groupGid;
    private String groupName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.announcementeditactivity;
    }

    @Override
    protected void initContent() {
        editText=(EditText) findView(R.id.ed_oweredit);
        backView=(ImageView)findView(R.id.page_header_back_iv);
    }

    @Override
    protected void initListener() {
        // lengthWatcher is a field initializer, so it already exists by the time the lifecycle
        // reaches initListener.
        editText.addTextChangedListener(lengthWatcher);
        backView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                showLeaveDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
        // The extra keys are spelled "gropGid" and "gropName"; the starting screen must use
        // exactly these keys.
        groupGid=getIntent().getStringExtra("gropGid");
        groupName=getIntent().getStringExtra("gropName");
        setHeaderTitle("群公告");
        createHeaderTextButton("完成", new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // uploadAnnouncement only enqueues the request. The screens are closed by the
                // response handler once the server accepts the announcement.
                if(editText.getText().toString().trim().length()>300){
                    // With 301 characters after trimming, this toast shows and nothing is sent;
                    // exactly 300 passes. The click is tracked before returning, so refused clicks
                    // are still recorded.
                    WinToast.toast(AnnouncementEditActivity.this,"群公告不能超过300字数");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                uploadAnnouncement();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
    TextWatcher lengthWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Length is counted after trimming, so surrounding spaces do not count. Going over 300
            // shows a toast on each edit; the text is not cut, but saving is refused.
            int size=editable.toString().trim().length();
            if(size>300){

                WinToast.toast(AnnouncementEditActivity.this,"群公告不能超过300字数");
            }

        }
    };
    /*
   退出对话框
    */
    private void showLeaveDialog() {
        // The dialog is shown before its window content is replaced. AlertDialog installs its own
        // content when it is first shown, and that would overwrite a layout set earlier.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView contentView = (TextView) view.findViewById(R.id.tv_title);
        contentView.setText("确定不保存您编辑的，要离开吗?");
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        Button deleteBtn = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        // The window attributes are changed only after setContentView, so the dialog's size and
        // centring apply to the custom layout.
        android.view.WindowManager.LayoutParams wl = window.getAttributes(); //设置dialog的宽高
        wl.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        wl.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Confirming leaves without saving: the typed text is dropped and both this screen and
        // GropAnnouncementActivity are closed through AppUiManager.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                 AppUiManager.getInstance().finishActivity(AnnouncementEditActivity.this);
                AppUiManager.getInstance().finishActivity(GropAnnouncementActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    private BaseLoader loader = new BaseLoader();
    /**
     * Sends the trimmed text as Announcement together with ChatGroupGid. ParamUtils wraps both
     * under the CmsChatGroupDomain domain and the UpCmsChatGroup method. Retrofit on Android runs
     * these callbacks on the main thread, and the toasts and reads of editText depend on that.
     */
    private void uploadAnnouncement(){
        Map<String, Object> map = new HashMap<>();
        map.put("ChatGroupGid", groupGid);
        map.put("Announcement",editText.getText().toString().trim());
        String json = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "UpCmsChatGroup", false);
        loader.UpCmsChatGroup(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // Any exception thrown while handling the reply is logged.
                try{
                    if(response.body()!=null){
                        // A reply flagged isHasException shows the server's exception message and
                        // keeps the screen open, so the user can edit and try again.
                        if(!response.body().isHasException()){
                            if(response.body().getObjectData()!=null){
                                WinToast.toast(AnnouncementEditActivity.this,response.body().getObjectData().getMessage());
                            }
                            //发送通知
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupGid, TextMessage.obtain(editText.getText().toString()), "", "", new IRongCallback.ISendMessageCallback() {

                                @Override
                                public void onAttached(Message message) {
                                }

                                /**
                                 * 消息发送成功。
                                 *
                                 * @param message 发送成功的消息内容。
                                 */
                                @Override
                                public void onSuccess(Message message) {

                                }

                                /**
                                 * 消息发送失败。
                                 *
                                 * @param message      发送失败的消息内容。
                                 * @param errorCode 发送失败的错误码。
                                 */
                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }

                            });
                            // The group chat is opened before this screen and the announcement
                            // screen are closed.
                            RongIM.getInstance().startGroupChat(AnnouncementEditActivity.this,groupGid,groupName);
                            // An empty announcement is still saved and sent, but no
                            // GropsMessageEvent is posted for it.
                            if(editText.getText().toString().trim().length()>0){
                                editText.getText().toString().trim();
                                EventBus.getDefault().post(new GropsMessageEvent("1223"));
                            }
                            // If an exception is thrown earlier in this block, the catch below is
                            // reached and both screens stay open.
                            AppUiManager.getInstance().finishActivity(AnnouncementEditActivity.this);
                            AppUiManager.getInstance().finishActivity(GropAnnouncementActivity.class);

                        }else{
                            WinToast.toast(AnnouncementEditActivity.this,response.body().getException().getMessage());
                        }
                    }
                }catch (Exception e){
                    Log.e("AnnouncementEdit", "handling announcement reply failed", e);
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // A network failure only shows a toast; the screen stays open so the edit can be
                // saved again.
                WinToast.toast(AnnouncementEditActivity.this,R.string.neterror);
            }
        });
    }
}
