/*
 * Shows a group's introduction text and, for the owner, lets it be edited and saved. initData
 * fills the field from intent extras and then either adds a Done header button or locks the field.
 * Done rejects blank input and otherwise calls updateRemark. updateRemark sends the text as the
 * group's Remark and closes the screen once the server accepts it.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupSampleActivity extends BaseHeaderActivity {

    private EditText nameEdit;
    private String isOwner;
    private String groupTitle;
    private String groupGid;
    /**
     * Intent extra keys, used as spelled; callers must send the same strings.
     */
    private String OWNER_KEY = "ower";
    private String TITLE_KEY = "gropTitle";
    private String GID_KEY = "gropGid";


    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.basegroppsactiviyux;
    }

    @Override
    protected void initContent() {
        nameEdit = findView(R.id.tv_name);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setHeaderTitle("群简介");
        isOwner = getIntent().getStringExtra(OWNER_KEY);
        groupTitle = getIntent().getStringExtra(TITLE_KEY);
        groupGid = getIntent().getStringExtra(GID_KEY);
        nameEdit.setText(groupTitle);
        // Only the exact value 是 (yes) grants editing. A missing owner extra falls to the
        // read-only branch, because the literal is the receiver of equals.
        if ("是".equals(isOwner)) {
            // For owners the title extra must be non-null, since its length is used to place the
            // cursor at the end.
            nameEdit.setSelection(groupTitle.length());//光标显示在最后
            createHeaderTextButton("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                        WinToast.toast(GroupSampleActivity.this, "输入内容不能为空！");
                    } else {
                        // The trimmed text is sent, so leading and trailing spaces never reach the
                        // server.
                        updateRemark(nameEdit.getText().toString().trim());
                    }

                }
            });
        } else {
            // For read-only members, disabling the field blocks editing and hiding the cursor
            // removes the caret.
            nameEdit.setEnabled(false);
            nameEdit.setCursorVisible(false);
        }


    }

    @Override
    protected void processClick(View v) {

    }

    private void updateRemark(String remark) {
        Map<String, String> remarks = new HashMap<>();
        remarks.put("Remark", remark);
        remarks.put("ChatGroupGid", groupGid);
        String json_data = ParamUtils.generateParams(remarks, "CmsApp.CmsChatGroupDomain", "UpCmsChatGroup", false);
        loader.UpCmsChatGroup(json_data).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    // The braceless if covers the whole if/else below, so a null body does nothing
                    // and the screen stays open.
                    if (response.body() != null)
                        if (!response.body().isHasException()) {
                            WinToast.toast(GroupSampleActivity.this, response.body().getObjectData().getMessage());
                            finish();
                        } else {
                            WinToast.toast(GroupSampleActivity.this, response.body().getException().getMessage());
                        }


                } catch (Exception e) {
                    // If anything in the try throws while the body reports no exception, for
                    // example absent object data when reading the message, the screen still
                    // closes. Otherwise the network-error string is shown.
                    if (!response.body().isHasException()) {
                        finish();
                    } else {
                        WinToast.toast(GroupSampleActivity.this, R.string.neterror);
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(GroupSampleActivity.this, R.string.neterror);
            }
        });
    }
}
