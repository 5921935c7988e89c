/*
 * Edits one member field, picked by an integer type in the launching intent and prefilled with its
 * current value. start packs the type and value as extras, initViews reads them, and setupByType
 * titles the screen. saveValue sends a nickname update through BaseLoader and finishes with the
 * typed value on success. The back icon and the back key share one rule: a changed nickname
 * triggers a save-or-discard dialog.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 更新用户信息
 */
public class UpdateValueActivity extends BaseAppActivity {
  private BaseLoader loader = new BaseLoader();
  /**
   * Launches for a result under requestCode. A type outside 1 to 5 closes the screen with an
   * error.
   */
  public static void start(BaseAppActivity activity, int type, String value, int requestCode) {
    Intent intent = new Intent(activity, UpdateValueActivity.class);
    intent.putExtra("update_type", type);
    intent.putExtra("update_value", value);
    activity.startActivityForResult(intent, requestCode);
  }

  private int updateType;

  private ImageView finishIcon;
  private TextView titleView, saveView;
  private EditText valueEdit;

  /**
   * Set only for type 3, so the unsaved-change check in processClick and onKeyDown applies to
   * nicknames only. For other types it stays null and leaving never prompts.
   */
  private String originalValue;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_update_value;
  }
  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("会员信息修改界面");
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("会员信息修改界面");
    MobclickAgent.onPause(this);
  }
  @Override
  protected void initViews() {
    updateType = getIntent().getIntExtra("update_type", -1);
    // Without the type there is nothing to edit, so the screen closes before touching any views.
    if (-1 == updateType) {
      toastAndFinish(getString(R.string.error_params));
      return;
    }
    finishIcon = findView(R.id.iv_finish);

    titleView = findView(R.id.tv_title);
    saveView = findView(R.id.tv_save);
    valueEdit = findView(R.id.value_edit_et);


    setupByType();
    // Runs after setupByType so the hint reuses the title just set, for example prompting with the
    // vip_phone label for type 4.
    valueEdit.setHint("请输入" + titleView.getText().toString());
    String placeHoder = getIntent().getStringExtra("update_value");
    // An absent or empty extra becomes an empty string, so the field starts blank.
    if (TextUtils.isEmpty(placeHoder)){placeHoder=("");}
    valueEdit.setText(placeHoder);
  }

  private void setupByType() {
    switch (updateType) {
      case 1:
        titleView.setText(R.string.name);
        break;
      case 2:
        titleView.setText(R.string.vip_name);
        break;
      case 3:
        titleView.setText("修改" + getString(R.string.nickname));
        originalValue = getIntent().getStringExtra("update_value");
        break;
      case 4:
        titleView.setText(R.string.vip_phone);
        valueEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        break;
      case 5:
        titleView.setText(R.string.vip_adress);
        break;
      default:
        toastAndFinish(getString(R.string.error_params));
        break;
    }
  }

  @Override
  protected void initListener() {
    setOnClick(finishIcon);
    setOnClick(saveView);
    setOnClick(findView(R.id.value_edit_delete));
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void processClick(View v) {
    switch (v.getId()) {
      case R.id.iv_finish:
        // Unchanged text, or any field other than the nickname, closes at once. Otherwise the user
        // is asked whether to save.
        if(originalValue == null || originalValue.equals(valueEdit.getText().toString())){
          finish();
        }else{
          showSaveDialog();
        }

        break;
      case R.id.tv_save:
        saveValue();
        break;
      case R.id.value_edit_delete:
        valueEdit.setText("");
        break;
    }
  }
  private void saveValue() {

    final String value = valueEdit.getText().toString();
    // An empty field only shows a toast naming the field. A non-empty value sends a request only
    // for type 3, and the loading indicator stays up until the callback.
    if (TextUtils.isEmpty(value)) {
      WinToast.toast(this, String.format("%s不能为空", titleView.getText().toString()));
    } else if (updateType == 3) {
      showLoading(getString(R.string.nickname)+getString(R.string.loading));
      HashMap<String, Object> params = new HashMap<>();
      params.put("nickName", value);
      loader.UpdateUserInfo(params).enqueue(new ResponseCallback<>(new ResultCallback<UserInfoBean, Object>() {
        @Override
        public void onSuccess(@NonNull UserInfoBean t, Object extra) {
          onUpdated(t, extra);
        }

        // Shared success path: it clears the loading indicator, toasts success and finishes,
        // handing back the submitted value rather than anything from the returned bean.
        public void onUpdated(@NonNull UserInfoBean t, Object extra) {
          hideLoading();
          WinToast.toast(UpdateValueActivity.this, String.format("%s成功", titleView.getText().toString()));
          finishWithString("value_result", value);

        }

        @Override
        public void onFail(String msg) {
          // Failure keeps the screen open with the text intact, so the user can retry.
          hideLoading();
          WinToast.toast(UpdateValueActivity.this, msg);
        }
      }));
    }
  } private void showSaveDialog() {
    Dialog dialog=new AlertDialog.Builder(this).create();
    // The dialog is shown before its window content is replaced, because AlertDialog builds its
    // own content when first shown and would overwrite a view set earlier.
    dialog.show();
    Window window = dialog.getWindow();
    window.setBackgroundDrawableResource(R.color.transparent);//去除dialog边角
    View view = View.inflate(this, R.layout.delete_order_dialog, null);
    TextView tvTitle=view.findViewById(R.id.tv_title);
    tvTitle.setText("是否保存该昵称");
    Button cancel_btn=view.findViewById(R.id.btn_cancel);
    Button confirm_btn=view.findViewById((R.id.btn_determine));
    window.setContentView(view);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
    params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
    params.gravity = Gravity.CENTER;
    window.setAttributes(params);
    cancel_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        finish();
      }
    });
    confirm_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Confirm reuses saveValue, so an emptied field just toasts and keeps the screen, and the
        // screen closes only after a successful update.
        dialog.dismiss();
        saveValue();
      }
    });
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if(originalValue == null || originalValue.equals(valueEdit.getText().toString())){
        finish();
      }else{
        showSaveDialog();
      }
      // The back key is fully handled here and super is skipped, so the default back action cannot
      // close the screen behind the dialog.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
