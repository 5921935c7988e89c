/*
 * Shows one chat group's details and lets the current user join it. initData reads the group gid
 * from the launching intent and requests the group detail. On success, the callback stores the
 * group name, fills each label with a bold dark prefix and a lighter value, and loads the head
 * picture with Glide. Tapping the join button posts an add-member request for the stored user gid.
 * On a Success status it opens the group chat through RongIM with the gid and stored name, then
 * closes this screen.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.groupitem.ChatGroupDetailBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.dialog.WinToast;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinGroupActivity extends BaseHeaderActivity {

	/**
	 * Intent extra key under which callers pass the group gid; initData reads it before any
	 * request is made.
	 */
	public static final String GROUP_GID_EXTRA ="groupGid";

	private ImageView headPicView;
	private TextView adminNameView;
	private TextView memberCountView;
	private TextView groupNameView;
	private TextView groupDescView;
	private TextView joinButton;

	/**
	 * Used by both the detail load and the join request, and becomes the group id RongIM opens.
	 */
	private String groupGid;
	/**
	 * Filled only by a successful detail load, and passed to RongIM as the chat title.
	 */
	private String groupName;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_join_group;
	}

	@Override
	protected void initContent() {
		headPicView = (ImageView) findView(R.id.iv_head_pic);
		adminNameView = (TextView) findView(R.id.tv_group_admin_name);
		memberCountView = (TextView) findView(R.id.tv_group_member_count);
		groupNameView = (TextView) findView(R.id.tv_group_name);
		groupDescView = (TextView) findView(R.id.tv_group_desc);
		joinButton = (TextView) findView(R.id.tv_join_group);

		setHeaderTitle("群聊");
	}

	@Override
	protected void initListener() {
		setOnClick(joinButton);
	}

	@Override
	protected void initData() {
		groupGid=getIntent().getStringExtra(GROUP_GID_EXTRA);
		loadGroupDetail();
	}

	private void loadGroupDetail(){
		// Both onSuccess and onFail hide this indicator, so either outcome of the request clears
		// it.
		showLoading("加载中");
		BaseLoader loader=new BaseLoader();
		loader.GetChatGroupDetail(groupGid, new ResultCallback() {
			@Override
			public void onSuccess(@NonNull Object data, Object msg) {
				final ChatGroupDetailBean resultBean = (ChatGroupDetailBean) data;
				hideLoading();
				groupName=resultBean.getName();
				// The second argument is the prefix length to style. "群主昵称： " is four characters,
				// a full-width colon and a space, so 6; each of the other prefixes has three
				// characters plus colon and space, so 5.
				adminNameView.setText(buildStyledText("群主昵称： "+resultBean.getNickName(),6));
				memberCountView.setText(buildStyledText("群成员： "+resultBean.getMemberCount()+"人",5));
				groupNameView.setText(buildStyledText("群昵称： "+groupName,5));
				groupDescView.setText(buildStyledText("群介绍： "+resultBean.getRemark(),5));
				Glide.with(JoinGroupActivity.this).load(resultBean.getHeadPic()).placeholder(R.drawable.icon_default_head_portrait).into(headPicView);
			}

			@Override
			public void onFail(String msg) {
				hideLoading();
				WinToast.toast(JoinGroupActivity.this,msg);
			}
		});
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()){
			case R.id.tv_join_group:
				Map<String, Object> params =new HashMap<>();
				// The member being added is the current user, whose gid is read from preferences
				// under app_user_gid.
				params.put("UserGids", PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
				params.put("ChatGroupGid", groupGid);
				String jsonBody = ParamUtils.generateParams(params,"CmsApp.CmsChatGroupDomain","AddMemberToChatGroup",false);
				BaseLoader loader = new BaseLoader();
				showLoading("加载中");
				loader.AddMemberToChatGroup(jsonBody).enqueue(new Callback<CollectArticleBean>() {
					@Override
					public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
						hideLoading();
						// A null body, or null object data without an exception, shows nothing
						// beyond hiding the loader. An exception flag toasts the exception's
						// message, or the generic network error when no exception object is
						// present.
						if (response.body() != null) {
							if (!response.body().isHasException()) {
								if (response.body().getObjectData() != null) {
									if ("Success".equals(response.body().getObjectData().getStatus())) {
										// The chat opens only on the exact status "Success";
										// finish() then removes this screen so back does not
										// return to it.
										RongIM.getInstance().startGroupChat(JoinGroupActivity.this, groupGid, groupName);
										finish();
									} else {
										WinToast.toast(JoinGroupActivity.this, response.body().getObjectData().getMessage());
									}
								}
							} else if (response.body().getException() != null) {
								WinToast.toast(JoinGroupActivity.this, response.body().getException().getMessage());
							} else {
								WinToast.toast(JoinGroupActivity.this, R.string.neterror);
							}
						}
					}

					@Override
					public void onFailure(Call<CollectArticleBean> call, Throwable t) {
						hideLoading();
						WinToast.toast(JoinGroupActivity.this, R.string.neterror);
					}
				});
				break;
		}
	}

	/**
	 * Colours text[0, length) #333333 and bold, and text[length, end) #151515; length must not
	 * exceed the text length. Example: "群成员： 12人" with length 5 makes "群成员： " bold and leaves
	 * "12人" plain.
	 */
	private SpannableString buildStyledText(String text,int length){
		SpannableString styledText = new SpannableString(text);
		styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new StyleSpan(Typeface.BOLD),0,length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), length, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return styledText;
	}
}
