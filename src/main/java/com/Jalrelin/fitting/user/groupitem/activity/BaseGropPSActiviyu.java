/*
 * Edits one group setting, picked by the "type" intent extra. Type 3 is the user's own nickname, 1
 * is the group name and 4 is the group introduction. For types 1 and 4 the value can be edited
 * only when the "ower" extra equals "是"; otherwise it is shown read-only and the save control is
 * hidden. Saving sends the trimmed input under a key chosen by type through UpCmsChatGroup and
 * closes the screen once the server accepts it.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群相关的编辑
 */

public class BaseGropPSActiviyu extends BaseActivity {
    private TextView nameView, lastStepView, psView,titleView;
    private EditText inputEdit;
    private LinearLayout editLayout;

    /**
     * type drives both the view setup in initData and the request key in submit. It defaults to 0
     * when the extra is absent; then no case matches, and submit would send only ChatGroupGid.
     */
    private int type;
    /**
     * All of these come from intent extras in initData and are null for any extra that is missing.
     */
    private String gropName, ower, gropTitle, talk,picUrl,groupGid,myName;
    private ImageView backView;
    @Override
    protected int getLayoutId() {
        return R.layout.basegroppsactiviyu;
    }

    @Override
    protected void initViews() {
        nameView = (TextView) findView(R.id.tv_name);
        inputEdit = (EditText) findView(R.id.ed_name);
        lastStepView = (TextView) findView(R.id.tv_laststep);
        editLayout = (LinearLayout) findView(R.id.ll_edit);
        psView = (TextView) findView(R.id.tv_ps);
        backView = (ImageView) findView(R.id.back_iv);
        titleView = (TextView) findView(R.id.tv_miantitile);
    }

    @Override
    protected void initListener() {
        setOnClick(lastStepView);
        setOnClick(backView);
        inputEdit.addTextChangedListener(lengthWatcher);
    }
    TextWatcher lengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The limit is 300 characters after trimming for type 4 and 14 for every other type.
            // Going over only shows a toast: a 15-character nickname still passes processClick and
            // is submitted.
            int size=editable.toString().trim().length();
            if(type!=4) {//判断非群简介
                if(size>14){
                    WinToast.toast(BaseGropPSActiviyu.this,"不能超过14个字哦");
                }

            }else {//群简介
                if(size>300){
                    WinToast.toast(BaseGropPSActiviyu.this,"不能超过300个字哦");
                }
            }
        }
    };

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        ower = getIntent().getStringExtra("ower");
        groupGid=getIntent().getStringExtra("gropGid");
        gropName=getIntent().getStringExtra("gropName");
        picUrl=getIntent().getStringExtra("picurl");
        myName=getIntent().getStringExtra("myName");
        gropTitle=getIntent().getStringExtra("gropTitle");
        talk=getIntent().getStringExtra("talk");
        switch (type) {
            case 3://我的昵称
                titleView.setText("我的昵称");
                lastStepView.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                psView.setVisibility(View.VISIBLE);
                psView.setText("设置您在本群的昵称，不可超过14字哦");
                // myName must be present for type 3, because its length is taken to place the
                // cursor at the end of the text.
                inputEdit.setText(myName);
                inputEdit.setSelection(myName.length());
                break;
            case 1://群昵称
                titleView.setText("群昵称");
                // ower must be non-null for types 1 and 4. Only the exact string "是" unlocks
                // editing; any other value gives the read-only view.
                if (ower.equals("是")) {
                    lastStepView.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.GONE);
                    psView.setVisibility(View.VISIBLE);
                    inputEdit.setLines(1);
                    // setMaxEms limits the field's width in ems, not how many characters can be
                    // typed; the 14-character rule lives only in lengthWatcher.
                    inputEdit.setMaxEms(14);
                    inputEdit.setText(gropName);
                    inputEdit.setSelection(gropName.length());
                } else {
                    lastStepView.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(gropName);
                }
                break;
            case 4:
                titleView.setText("群简介");
                psView.setVisibility(View.GONE);
                if (ower.equals("是")) {//是群主
                    lastStepView.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.GONE);
                    inputEdit.setText(gropTitle);
                    // setMaxHeight takes pixels, so this caps the box's height, not the
                    // introduction's length.
                    inputEdit.setMaxHeight(300);
                } else {//群成员
                    lastStepView.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(gropTitle);
                }
                break;

        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_laststep:
                // Input that is blank after trimming, such as only spaces, is refused before any
                // request is made.
                if(TextUtils.isEmpty( inputEdit.getText().toString().trim())){
                    WinToast.toast(this,"输入不能为空！");
                }else {
                    submit();
                }

                break;
        }
    }



    private BaseLoader loader = new BaseLoader();

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("ChatGroupGid", groupGid);
        // Each type maps to one server field, with type 5 sending Announcement. Any other type
        // adds no field, leaving only ChatGroupGid in the request.
        switch (type) {
            case 3://我的昵称
                map.put("ChatNickName",inputEdit.getText().toString().trim());
                break;
            case 1://群昵称
                map.put("ChatGroupName",inputEdit.getText().toString().trim());
                break;
            case 5://群公告
                map.put("Announcement",inputEdit.getText().toString().trim());
                break;
            case 4://群简介
                map.put("Remark",inputEdit.getText().toString().trim());
                break;
        }
        String json = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "UpCmsChatGroup", false);
        loader.UpCmsChatGroup(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try{
                    if(response.body()!=null){
                        if(!response.body().isHasException()){
                            if(response.body().getObjectData()!=null){
                                WinToast.toast(BaseGropPSActiviyu.this,response.body().getObjectData().getMessage());
                            }

                            // The screen closes only on a reply without an exception. A server
                            // exception shows its message and keeps the input for another try, and
                            // an exception thrown here is caught with nothing shown.
                            finish();
                        }else{
                            WinToast.toast(BaseGropPSActiviyu.this,response.body().getException().getMessage());
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(BaseGropPSActiviyu.this,R.string.neterror);
            }
        });
    }
}
