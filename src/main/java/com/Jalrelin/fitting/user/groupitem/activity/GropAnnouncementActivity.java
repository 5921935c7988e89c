/*
 * Shows a group's announcement, passed in through intent extras, and lets the group owner write
 * and publish one. initData picks the layout from two facts: whether the viewer is the owner and
 * whether an announcement exists. The write button swaps in an editor, and the Done header button
 * checks the length and asks for confirmation in a dialog. publishAnnouncement then sends the
 * trimmed text to the server and closes the screen on success. Non-owners only get a read-only
 * view.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群公告页面
 */
public class GropAnnouncementActivity extends BaseHeaderActivity {

    private RelativeLayout noAnnouncementLayout;//没有取到公告
    private EditText editText;//编辑公告
    private TextView writeButton;
    private RelativeLayout firstEnterLayout;//首次进入没有公告
    private RelativeLayout commentLayout;//评论公告
    /**
     * Kept as the activity itself so that inner listeners and the Retrofit callback can pass it to
     * Glide, to toasts and to the dialog builder.
     */
    private Context context = this;
    private BaseLoader loader = new BaseLoader();
    private String time;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private String headPic;
    private String groupName;
    private String groupGid;
    /**
     * Holds the IsGroupMaster extra; the value 是 (yes) marks the group owner, and anything else is
     * treated as a plain member.
     */
    private String isGroupMaster;
    private String announcement;
    private String draftText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.gropannouncementactivity;
    }

    @Override
    protected void initContent() {
        noAnnouncementLayout = findView(R.id.rlshownoAnnouncement);
        editText = findView(R.id.editText);
        writeButton = findView(R.id.tvWrite);
        firstEnterLayout = findView(R.id.rlFristenter);
        commentLayout = findView(R.id.rlCommd);
        headImage = findView(R.id.cv_head);
        nameText = findView(R.id.tv_name);
        timeText = findView(R.id.tvTime);
        contentText = findView(R.id.tv);
    }

    @Override
    protected void initListener() {
        setOnClick(writeButton);
        // The watcher is a field initializer, so it already exists when it is registered here,
        // even though it is declared further down.
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        setHeaderTitle("群公告");
        announcement = getIntent().getStringExtra("GropAnnouncement");
        isGroupMaster = getIntent().getStringExtra("IsGroupMaster");
        headPic = getIntent().getStringExtra("headpic");
        groupName = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        groupGid = getIntent().getStringExtra("gropGid");
        // Requires the IsGroupMaster extra to be present, since equals is called on it directly.
        if (isGroupMaster.equals("是")) {
            //是群主的话
            if (TextUtils.isEmpty(announcement)) {
                //没有公告
                commentLayout.setVisibility(View.GONE);
                // Owner with no announcement: the first-visit layout offers the write button,
                // while the editor stays hidden until that button is clicked.
                firstEnterLayout.setVisibility(View.VISIBLE);
                if (isGroupMaster.equals("是")) {
                    writeButton.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.GONE);

                }

            } else {
                //有公告
                commentLayout.setVisibility(View.VISIBLE);
                // Hiding the first-visit layout and showing the comment layout switches to the
                // read view, which the following lines fill from the extras. Glide center-crops
                // the head picture and caches it on disk with DiskCacheStrategy.ALL.
                firstEnterLayout.setVisibility(View.GONE);
                //设置数据
                Glide.with(context).load(headPic).
                        centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(headImage);
                nameText.setText(groupName);
                timeText.setText(time);
                contentText.setText(announcement);
                if (isGroupMaster.equals("是")) {
                    // Only owners with an existing announcement get the Edit header button. It
                    // hands the group gid and name to AnnouncementEditActivity under the keys
                    // gropGid and gropName, not under this screen's own keys.
                    createHeaderTextButton("编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GropAnnouncementActivity.this, AnnouncementEditActivity.class);
                            intent.putExtra("gropGid", groupGid);
                            intent.putExtra("gropName", groupName);
                            startActivity(intent);
                        }
                    });
                }


            }
        } else {
            //不是群主的话
            if (TextUtils.isEmpty(announcement)) {
                // Non-owner with no announcement: only the write button is hidden, so members
                // cannot start an announcement; the other layouts keep their layout-file
                // visibility.
                writeButton.setVisibility(View.GONE);

            } else {
                // A non-owner with an announcement gets the same read view as the owner, but
                // without the Edit button.
                firstEnterLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                //设置数据
                Glide.with(context).load(headPic).
                        centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(headImage);
                nameText.setText(groupName);
                timeText.setText(time);
                contentText.setText(announcement);
            }

        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvWrite:
                //编辑页面显示
                noAnnouncementLayout.setVisibility(View.GONE);
                // Switches to the editor by hiding both the no-announcement and the comment
                // layouts; requesting focus lets the user type at once.
                editText.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.GONE);
                editText.requestFocus();
                createHeaderTextButton("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Applies the same 300-character limit as the watcher, measured on trimmed
                        // text. For example, 301 characters plus trailing spaces are refused,
                        // while 300 characters padded with spaces pass.
                        if (editText.getText().toString().trim().length() > 300) {
                            WinToast.toast(context, "群公告不能超过300字数");
                            return;
                        }
                        showDeleteDialog();

                    }
                });

                break;
            default:
                break;
        }

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Warns with a toast once the trimmed text passes 300 characters; the text is not cut,
            // but publishing is refused.
            if (s.toString().trim().length() > 300) {
                WinToast.toast(context, "群公告不能超过300字数");
            }
        }
    };

    private void showDeleteDialog() {

        // Builds an empty AlertDialog and replaces its window content with a custom two-button
        // layout asking whether to publish to all members.
        final Dialog dialog = new AlertDialog.Builder(context).create();
        // show comes before setContentView because showing an AlertDialog installs its own content
        // into the window. Setting the custom view afterward keeps that view from being
        // overwritten.
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(context, R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("该公告会通知全部成员，是否发布?");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        // Width and height come from the dim512 and dim302 dimension resources, converted to
        // pixels, and the dialog is centered. The attributes are written back to the window to
        // apply them.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = context.getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes only once the server confirms the announcement; on failure it
                // stays open with the edited text.
                dialog.dismiss();
                //发布公告
                publishAnnouncement();

            }
        });

    }

    private void publishAnnouncement() {
        Map<String, String> publishAnnoucement = new HashMap<>();
        publishAnnoucement.put("ChatGroupGid", groupGid);
        publishAnnoucement.put("Announcement", editText.getText().toString().trim());
        // ParamUtils combines the two fields with the domain and method names into the request
        // string passed to UpCmsChatGroup.
        String publishAnnoucementJsonData = ParamUtils.generateParams(publishAnnoucement, "CmsApp.CmsChatGroupDomain", "UpCmsChatGroup", false);
        loader.UpCmsChatGroup(publishAnnoucementJsonData).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // A null body shows nothing, and an exception while reading the reply is reported
                // as a failed publish.
                try {
                    if (response.body() != null) {
                        // Success means the body reports no exception. The server's message is
                        // shown only if object data came back, but the screen closes either way.
                        if (!response.body().isHasException()) {
                            if (response.body().getObjectData() != null) {
                                WinToast.toast(GropAnnouncementActivity.this, response.body().getObjectData().getMessage());
                            }
                            finish();
                        } else {
                            // On a server-side error the message is shown and the editor stays
                            // open for another try.
                            WinToast.toast(GropAnnouncementActivity.this, response.body().getException().getMessage());
                        }

                    }

                } catch (Exception e) {
                    WinToast.toast(GropAnnouncementActivity.this, "发布失败");
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // A transport failure shows the network-error string; the editor and its text stay
                // in place.
                WinToast.toast(GropAnnouncementActivity.this, R.string.neterror);
            }
        });

    }

}
