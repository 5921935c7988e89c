/*
 * Activity screen for writing and publishing a post of text, hot-topic tags and images. initViews
 * configures the shared ImagePicker and registers for EventBus. initData reads the intent extras,
 * builds both adapters and fetches hot topics. initListener uses those adapters, so initData must
 * have run first. Images arrive as list events from the album and link screens. A send click runs
 * prepareSend, which uploads each local image through uploadImage; when the last upload callback
 * arrives, publishBlog posts the JSON and records a tracking event, all sharing imageList,
 * uploadedCount and isPosting.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.discover.adapter.AddImagePickAdapter;
import com.Jalrelin.fitting.user.discover.adapter.AddTopicAdapter;
import com.Jalrelin.fitting.user.entities.discover.AddCmsTopicdBean;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.DeleteLinkMessage;
import com.Jalrelin.fitting.user.entities.discover.GetHotCmsTopicBean;
import com.Jalrelin.fitting.user.entities.discover.GetPageInfo;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.BuyOrderEvaluateBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.REditText;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.Jalrelin.fitting.user.utils.Analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 摘要：发现-发布时尚秀
 */
public class ReleaseNewsUI extends BaseActivity implements View.OnTouchListener {
	/**
	 * Position the image adapter reports for its add tile; onItemClick treats it as "open the
	 * picker dialog" instead of indexing imageList.
	 */
	public static final int ADD_ITEM_POSITION = -1;
	/**
	 * Request code used when starting PLPhotoUI with the camera photo; onActivityResult only
	 * branches on request code 100.
	 */
	private int cropRequestCode = 17;
	private List<BuyOrderEvaluateBean> itemList = new ArrayList<>();
	private RelativeLayout releaseLayout;
	private RecyclerView topicRecycler;
	private RecyclerView imageRecycler;
	private RelativeLayout addHotLayout;
	private RelativeLayout sendLayout;
	private RelativeLayout bottomLayout;
	private REditText editText;
	private LinearLayout linkLayout;
	private LinearLayoutManager topicLayoutManager;
	private LinearLayout selectLayout;
	private TextView maxSizeTv;
	private ImageView selectImage;
	private boolean isPrivate;
	private List<ImageItem> pickedImages = new ArrayList<>();
	private String subject;
	private TextView titleView;
	private TextView closeTv;
	private AddImagePickAdapter imageAdapter;
	private AddTopicAdapter topicAdapter;
	private BaseLoader loader = new BaseLoader();
	/**
	 * The same list object is handed to AddTopicAdapter and sent as the "parentlist" extra; this
	 * class never adds to it directly.
	 */
	private List<GetHotCmsTopicBean.ObjectData.ReturnObject> hotTopicList = new ArrayList<>();
	private LoadingDialog loadingDialog;
	private Dialog pickDialog;
	private View topView;
	/**
	 * Shared image list: the adapter renders it, list events append to it, and uploads rewrite its
	 * entries in place. Category 0 marks a local path still to upload; a successful upload sets
	 * the remote URL and category 1.
	 */
	private List<BaseDiscoverImageBean> imageList = new ArrayList<>();
	/**
	 * Set to 1 just before AddLinkUI receives the whole list, so the next list event replaces
	 * imageList instead of appending a second copy.
	 */
	private int pendingListClear = 0;
	/**
	 * Blocks a second send while one is in flight; cleared on empty text, on a failed-upload
	 * check, on any response and on network failure.
	 */
	private boolean isPosting;
	private boolean uploadAllowed = true;
	/**
	 * Counts upload callbacks, whether successful, failed or for a missing file. prepareSend
	 * resets it, and publishBlog fires when it reaches the total passed to each upload.
	 */
	private int uploadedCount;
	private String topContent = "";
	private String titleText = "";
	private String topicName;
	private String refSource;
	private String typeName;
	/**
	 * Matches text between two '#' that contains no '#', '|' or '.'. For "nice #summer# look",
	 * group() yields "#summer#", hashes included.
	 */
	private final Pattern tagPattern = Pattern.compile("#([^\\#|.]+)#");
	private String placeholderTag = "#123#qhh#he1213#";
	/**
	 * Filled by topic clicks and by collectTags at publish time, sent with the tracking event, and
	 * emptied in onPause.
	 */
	private ArrayList<String> tagList = new ArrayList<>();

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.release_news_ui;
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findView(R.id.title_tv);
		editText = (REditText) findView(R.id.edt_fs_et);
		topicRecycler = (RecyclerView) findView(R.id.add_topic_rv);
		imageRecycler = (RecyclerView) findView(R.id.recyclerView);
		linkLayout = (LinearLayout) findView(R.id.link_4_ll);
		addHotLayout = (RelativeLayout) findView(R.id.add_hot_rl);
		sendLayout = (RelativeLayout) findView(R.id.send_rl);
		bottomLayout = (RelativeLayout) findView(R.id.bottom_rl);
		maxSizeTv = (TextView) findView(R.id.max_size_tv);
		selectLayout = (LinearLayout) findView(R.id.ll_select);
		selectImage = (ImageView) findView(R.id.iv_select);
		releaseLayout = (RelativeLayout) findView(R.id.release_rl);
		closeTv = (TextView) findView(R.id.close_tv);
		topView = findView(R.id.top_rl);

		topicLayoutManager = new LinearLayoutManager(this);
		topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		topicRecycler.setLayoutManager(topicLayoutManager);
		// ImagePicker is a singleton, so these settings (multi-select, no crop, no camera tile,
		// 800px focus box, 1000px output) stay on the shared instance.
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
		imagePicker.setMultiMode(true);
		imagePicker.setCrop(false);
		imagePicker.setShowCamera(false);
		imagePicker.setSaveRectangle(true);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		imagePicker.setFocusWidth(800);
		imagePicker.setFocusHeight(800);
		imagePicker.setOutPutX(1000);
		imagePicker.setOutPutY(1000);

		// Focus goes to the top container so the edit text does not hold focus when the screen
		// opens.
		topView.setFocusable(true);
		topView.setFocusableInTouchMode(true);
		topView.requestFocus();

		//注册EventBus
		EventBus.getDefault().register(this);
	}

	@Subscribe
	public void onEvent(List<BaseDiscoverImageBean> mList) {
		// After the link screen was opened with the whole list, the incoming list replaces the old
		// one; otherwise it is appended.
		if (pendingListClear == 1) {
			imageList.clear();
			pendingListClear = 0;
		}
		imageList.addAll(mList);
		// The adapter gets the same list object again, so later in-place changes to imageList show
		// up after a notify.
		imageAdapter.setImages(imageList);
		if (imageList.size() > 0) {
			linkLayout.setVisibility(View.VISIBLE);
		} else {
			linkLayout.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(DeleteLinkMessage message) {
		// Removes only the first image whose URL equals the message URL; duplicates with the same
		// URL remain.
		for (int i = 0; i < imageList.size(); i++) {
			if (message.url.equals(imageList.get(i).getImageUrl())) {
				imageList.remove(i);
				break;
			}
		}
		if (imageList.size() == 0) {
			linkLayout.setVisibility(View.GONE);
		}
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//监听返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super keeps the system from finishing the activity;
			// leaving happens only through confirmExit.
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void initListener() {
		setOnClick(linkLayout);
		setOnClick(closeTv);
		setOnClick(bottomLayout);
		setOnClick(sendLayout);
		setOnClick(selectImage);
		imageAdapter.setOnDataChangedListener(new AddImagePickAdapter.ImageDataChangedListener() {
			@Override
			public void onDataChanged() {
				if (imageList.size() == 0) {
					linkLayout.setVisibility(View.GONE);
				}
			}
		});

		imageAdapter.setmItemOnClickListener(new AddImagePickAdapter.ImageItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Any position other than the add tile indexes imageList directly and opens
				// DragPicturesUI with that image's URL.
				switch (position) {
					case ADD_ITEM_POSITION:
						showPickDialog();
						break;
					default:
						Intent intent1 = new Intent(ReleaseNewsUI.this, DragPicturesUI.class);
						intent1.putExtra("img_url", imageList.get(position).getImageUrl());
						startActivity(intent1);
						break;
				}
			}
		});
		imageAdapter.setOnItemLongClickListener(new AddImagePickAdapter.ImageItemLongClickListener() {
			@Override
			public void onItemLongClick() {
				// Long press switches the grid into edit mode; a tap on bottom_rl switches it back
				// in processClick.
				imageAdapter.setEditMode(true);
				imageAdapter.notifyDataSetChanged();
			}
		});

		topicAdapter.setOnTopicClickListener(new AddTopicAdapter.TopicClickListener() {
			@Override
			public void onTopicClick(int position, String topic) {
				// The topic is recorded in tagList and inserted at the caret. With text "abc" and
				// the caret at 3, index >= length, so the topic is appended; with the caret at 1
				// it is inserted after "a".
				tagList.add(topic);
				int index = editText.getSelectionStart();  //获取光标所在位置
				Editable editable = editText.getEditableText();
				if (index < 0 || index >= editable.length()) {
					editable.append(topic);
				} else {
					editable.insert(index, topic);
				}
			}
		});
		editText.setOnTouchListener(this);
	}

	/*选择*/
	private void showPickDialog() {
		// The choice dialog is built once and reused on later taps.
		if (pickDialog != null) {
			pickDialog.show();
			return;
		}
		pickDialog = DialogUtils.showChoiceDialog(ReleaseNewsUI.this, "", "云相册", "本地相册",
				"拍照", "", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ReleaseNewsUI.this, CloudAlbumUI.class);
						intent.putExtra("number", imageList.size());
						startActivity(intent);
						ActivityUtils.enterTransition(ReleaseNewsUI.this);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ReleaseNewsUI.this, LocalAlbumUI.class);
						intent.putExtra("number", imageList.size());
						startActivity(intent);
						ActivityUtils.enterTransition(ReleaseNewsUI.this);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The camera option goes through ImageGridActivity with "TAKE"; its result
						// returns to onActivityResult under request code 100.
						Intent intent = new Intent(ReleaseNewsUI.this, ImageGridActivity.class);
						intent.putExtra("TAKE", true); // 直接打开相机
						startActivityForResult(intent, 100);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only when the result code is 1004, the request code is 100 and data is present.
		if (resultCode == 1004 && data != null && requestCode == 100) {
			ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
			if (images != null) {
				Intent intent1 = new Intent(ReleaseNewsUI.this, PLPhotoUI.class);
				// Only the first returned image's path is forwarded to PLPhotoUI.
				intent1.putExtra("path", images.get(0).path);
				startActivityForResult(intent1, cropRequestCode);
			}
		}
	}

	@Override
	protected void initData() {
		// The counter label uses this format string, starting with "0" and then the span length on
		// each change.
		final String format = getResources().getString(R.string.edit_content_size);
		String max = "0";
		String size = String.format(format, max);

		topContent = getIntent().getStringExtra("top_content");
		titleText = getIntent().getStringExtra("title");
		refSource = getIntent().getStringExtra("ref");
		// The title extra "参与讨论" switches to discussion mode: the private toggle is hidden and the
		// tracking type becomes "话题".
		if (titleText != null && titleText.equals("参与讨论")) {
			titleView.setText("参与讨论");
			selectLayout.setVisibility(View.GONE);
			typeName = "话题";
		} else {
			titleView.setText("发时尚秀");
			typeName = "时尚秀";
		}

		maxSizeTv.setText(size);

		if (topContent == null) {
			topContent = "";
		}

		editText.setViewData(new REditText.ViewDataCallback() {
			@Override
			public void onSpannableChanged(SpannableStringBuilder text) {
				// On every span change, the counter shows the builder's length. The caret position
				// is read before restoreText resets the text, so it can be put back afterwards.
				String numText = String.format(format, "" + text.length());
				maxSizeTv.setText(numText);
				int editCursor = editText.getSelectionStart();
				restoreText(text, editCursor);

			}
		});


		// topContent was turned from null into "" above, so the prefill never receives null.
		editText.setEditTextUI(topContent);

		// Both adapters are created here rather than in initViews, and initListener relies on them
		// existing.
		topicAdapter = new AddTopicAdapter(this, hotTopicList);
		topicRecycler.setAdapter(topicAdapter);

		imageAdapter = new AddImagePickAdapter(this, imageList);
		imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
		imageRecycler.setHasFixedSize(true);
		imageRecycler.setAdapter(imageAdapter);

		loadHotTopics();

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在发布中");
	}

	private void loadHotTopics() {
		BaseBean bean = new BaseBean();
		bean.setMethodName("GetHotCmsTopic");
		bean.setUniqueKey("CmsApp.CmsTopicDomain");
		GetPageInfo param = new GetPageInfo();
		// Requests only the first page of 10 hot topics.
		param.setCurrentPage(1);
		param.setPageSize(10);

		BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
		loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
		bean.setLoginInfo(loginInfo);
		bean.setObjectData(param);
		Call<GetHotCmsTopicBean> call = loader.GetHotCmsTopic(new Gson().toJson(bean));
		call.enqueue(new Callback<GetHotCmsTopicBean>() {
			@Override
			public void onResponse(Call<GetHotCmsTopicBean> call, Response<GetHotCmsTopicBean> response) {
				// A null body or a server exception leaves the topic row as it is, and so does a
				// network failure. An empty result hides the row; otherwise the adapter's topics
				// are replaced.
				if (response.body() == null || response.body().isHasException()) {
					return;
				}
				if (response.body().getObjectData().getReturnObject().size() > 0) {
					topicAdapter.setTopics(response.body().getObjectData().getReturnObject());
				} else {
					addHotLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Call<GetHotCmsTopicBean> call, Throwable t) {

			}
		});
	}

	/**
	 * 重新设置文本并恢复光标位置
	 */
	private void restoreText(SpannableStringBuilder text, int index) {
		// The text is set, the widget's edit flag is raised, and then the saved caret is restored.
		// Without the last step the caret would move after setText.
		editText.setText(text);
		editText.setEditext(true);
		editText.setSelection(index);
	}

	@Override
	protected void processClick(View view) {
		switch (view.getId()) {
			case R.id.close_tv:
				confirmExit();
				break;
			case R.id.link_4_ll:
				//添加链接
				for (int i = 0; i < imageList.size(); i++) {
					if (i == 0) {
						imageList.get(i).setSelect(true);
					} else {
						imageList.get(i).setSelect(false);
					}
				}
				pendingListClear = 1;
				Intent intent = new Intent(ReleaseNewsUI.this, AddLinkUI.class);
				intent.putExtra("list", (Serializable) imageList);
				intent.putExtra("activity_name", 3);
				intent.putExtra("parentlist", (Serializable) hotTopicList);
				startActivity(intent);
				break;
			case R.id.send_rl:
				//发布文章
				if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
					Intent intent2 = new Intent(this, SignActivity.class);
					startActivity(intent2);
				} else {
					if (isPosting) {
						WinToast.toast(this, "正在上传中请稍后");
						return;
					}
					// Posting needs editText.getNumber() to be at most 100. At 101 a toast is
					// shown and isPosting stays false.
					if (editText.getNumber() <= 100) {
						isPosting = true;

						prepareSend();
					} else {
						WinToast.toast(ReleaseNewsUI.this, "话题不能超过100字数");
					}
				}

				break;
			case R.id.bottom_rl:
				if (imageAdapter != null && imageAdapter.isEditMode()) {
					imageAdapter.setEditMode(false);
					imageAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.iv_select:
				if (isPrivate) {
					isPrivate = false;
					selectImage.setImageResource(R.drawable.shopping_cart_iocn_choice_normal);
				} else {
					isPrivate = true;
					selectImage.setImageResource(R.drawable.shopping_cart_iocn_choice__pressed);
				}
				break;
			default:
				break;
		}
	}


	private void prepareSend() {
		// Counts the category-0 images first so each upload knows the total. With three images of
		// which two are local, two uploads start, each with total 2; with none local, publishBlog
		// runs at once.
		uploadedCount = 0;
		if (imageList.size() > 0) {
			//包含图片
			if (null != loadingDialog) {
				loadingDialog.show();
			}
			int needUploadOrigin = 0;
			for (int i = 0; i < imageList.size(); i++) {
				if (imageList.get(i).getCategory() == 0) {
					needUploadOrigin += 1;
				}
			}
			if (needUploadOrigin > 0) {
				for (int i = 0; i < imageList.size(); i++) {
					if (imageList.get(i).getCategory() == 0) {
						//上传图片到七牛
						uploadImage(imageList.get(i).getImageUrl(), i, needUploadOrigin);
					}
				}
			} else {
				//发布文本到服务器
				publishBlog();

			}
		} else {
			//纯文本发布到服务器
			if (editText.getText().toString().trim().equals("") || editText.getText().toString().length() <= 0) {
				WinToast.toast(this, "您还没有输入内容哦~~~");
				isPosting = false;
				return;
			}
			if (null != loadingDialog) {
				loadingDialog.show();
			}
			publishBlog();
		}
	}


	private void publishBlog() {
		// Any image still in category 0 means its upload failed or its file was missing. The toast
		// uses a 1-based number, so the second image gives "第2张图片上传失败", and nothing is posted.
		for (int i = 0; i < imageList.size(); i++) {
			if (imageList.get(i).getCategory() == 0) {
				loadingDialog.dismiss();
				WinToast.toast(ReleaseNewsUI.this, "第" + (i + 1) + "张图片上传失败");
				isPosting = false;
				return;
			}
		}
		loadingDialog.setMessage("正在发布中");

		BaseBean bean = new BaseBean();
		bean.setMethodName("AddCmsBlog");
		bean.setUniqueKey("CmsApp.CmsBlogDomain");
		AddCmsTopicdBean cmsTopicdBean = new AddCmsTopicdBean();
		cmsTopicdBean.setBlog(editText.getText().toString());
		// The post is public ("是") unless the private toggle is on, which sends "否".
		String isOpen = "是";
		if (isPrivate) {
			isOpen = "否";
		}
		// The whole image list, including any link data, is serialized to JSON as the blog image
		// field.
		cmsTopicdBean.setBlogImg(new Gson().toJson(imageList));
		cmsTopicdBean.setIsPublic(isOpen);
		bean.setObjectData(cmsTopicdBean);

		BaseBean.LoginInfo info = new BaseBean.LoginInfo();
		info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
		bean.setLoginInfo(info);
		Call<PostBaseBean> call = loader.postBaseBean(new Gson().toJson(bean));
		call.enqueue(new Callback<PostBaseBean>() {
			@Override
			public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
				try {
					// Dialog and flag are reset before the body is checked, so a null body or an
					// exception still re-enables sending; success also returns result 65538 and
					// closes the screen.
					loadingDialog.dismiss();
					isPosting = false;
					if (response.body() == null || response.body().isHasException()) {
						return;
					}
					if (response.body().getObjectData().getStatus().equals("Success")) {
						WinToast.toast(ReleaseNewsUI.this, response.body().getObjectData().getMessage());
						setResult(65538);
						finish();
					} else {
						WinToast.toast(ReleaseNewsUI.this, response.body().getObjectData().getMessage());
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Call<PostBaseBean> call, Throwable t) {
				isPosting = false;
				loadingDialog.dismiss();
				WinToast.toast(ReleaseNewsUI.this, R.string.neterror);
			}
		});

		String dataName;
		// Data type for tracking: with no images it is "纯文字". Otherwise it is "文加图", switched to
		// "带链接图文" once any image has link content, and later images without links do not switch it
		// back.
		if (imageList.size() > 0) {
			String titleName = "文加图";
			for (BaseDiscoverImageBean baseDiscoverImageBean : imageList) {
				titleName = !TextUtils.isEmpty(baseDiscoverImageBean.getLinkContent()) ? "带链接图文" : titleName;
			}
			dataName = titleName;
		} else {
			dataName = "纯文字";
		}
		// Tracking runs right after the request is enqueued, without waiting for the server reply.
		collectTags(editText.getText().toString());
		if (refSource.equals("话题")) {
			refSource = "";
		}
		/*埋点*/
		ContentInteractionTracker.trackRelease("发布", typeName,
				refSource,
				editText.getText().toString(),
				"",
				PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"),
				PrefsHelper.getInstance().getString("USER_NICKNAME", ""),
				tagList,
				PrefsHelper.getInstance().getString("mydomain", ""),
				dataName);
	}

	/**
	 * Synchronized on the activity, but the upload itself runs asynchronously, so only the
	 * starting of uploads is serialized.
	 */
	private synchronized void uploadImage(final String path, final int index, final int total) {
		uploadFile(path, index, total);
	}

	private void uploadFile(final String path, final int index, final int total) {
		QiniuUploader.getInstance().upload(new File(path), new QiniuUploader.UploadCallback() {
			@Override
			public void onFileNotFound() {
				// A missing file still counts toward the total, so publishBlog is still reached
				// and reports that image, which is still in category 0.
				uploadedCount += 1;
				uploadAllowed = false;
				if (uploadedCount == total) {
					publishBlog();
				}
			}

			@Override
			public boolean isCancelled() {
				return false;
			}

			@Override
			public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
				// Every completion is counted, but only an OK response rewrites the entry at index
				// with the remote URL and category 1.
				uploadedCount += 1;
				if (responseInfo.isOK()) {
					imageList.get(index).setImageUrl(FittingUserHttpUtil.HTTP_QINIU_URL + s);
					imageList.get(index).setCategory(1);
				}
				// The last callback triggers publishing. With total 3, two successes and one
				// failure, the third callback calls publishBlog, which then reports the failed
				// image.
				if (uploadedCount == total) {
					publishBlog();
				}
			}

			@Override
			public void progress(String s, double v) {

			}

			@Override
			public void onError(String error) {

			}
		});
	}

	/**
	 * EditText竖直方向是否可以滚动
	 *
	 * @param editText 需要判断的EditText
	 * @return true：可以滚动   false：不可以滚动
	 */
	private boolean canScrollEditText(EditText editText) {
		int scrollY = editText.getScrollY();
		// 返回文本总高度
		int scrollRange = editText.getLayout().getHeight();
		// 返回可显示高度，除去上下padding
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
		// 滚动范围
		int scrollDifference = scrollRange - scrollExtent;
		// The scroll range is the text layout height minus the visible height inside the compound
		// padding. Text 500px high in a 300px box gives 200; at scrollY 0, 0 < 199, so the box can
		// scroll. Text shorter than the box gives a negative range and false.
		if (scrollDifference == 0) {
			return false;
		}
		return (scrollY > 0) || (scrollY < scrollDifference - 1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//输入框滑动
		if (v.getId() == R.id.edt_fs_et) {
			if (canScrollEditText(editText)) {
				// While the text can scroll, the parent is told not to intercept, so drags scroll
				// the edit text. ACTION_UP releases this, and returning false lets the EditText
				// handle the touch as usual.
				v.getParent().requestDisallowInterceptTouchEvent(true);    //通知父控件不拦截TouchEvent
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);    //取消通知父控件不拦截

						break;
				}
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消注册Eventbus
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 确认退出
	 */
	private void confirmExit() {
		// A blank text with no images exits at once; otherwise a custom confirm dialog asks first.
		if (editText.getText().toString().trim().equals("") && imageList.size() == 0) {
			finish();
		} else {
			final Dialog dialog = new AlertDialog
					.Builder(this)
					.create();
			dialog.show();
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(R.color.transparent);
			View waitDialogView = View.inflate(this,
					R.layout.delete_order_dialog, null);
			TextView tvTitle = (TextView) waitDialogView
					.findViewById(R.id.tv_title);
			tvTitle.setText("确定放弃此次编辑吗？");
			Button btnCancel = (Button) waitDialogView
					.findViewById(R.id.btn_cancel);
			Button btnComfirm = (Button) waitDialogView
					.findViewById(R.id.btn_determine);
			// Content and size are set after show(), so they replace the layout the AlertDialog
			// puts in its window when shown.
			window.setContentView(waitDialogView);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = getResources().getDimensionPixelSize(
					R.dimen.dim512);
			params.height = getResources().getDimensionPixelSize(
					R.dimen.dim302);
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			btnComfirm.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
		}
	}

	/**
	 * 提取标签
	 */
	private void collectTags(String string) {
		Matcher matcher = tagPattern.matcher(string);
		// Every match is appended with its hashes, after whatever topic clicks tagList already
		// holds.
		while (matcher.find()) {
			String tagNameMatch = matcher.group();
			System.out.println("tagNameMatch=" + tagNameMatch);
			tagList.add(tagNameMatch);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because of this clear, topics clicked before the screen was paused (for example, while
		// an album screen was open) are no longer in tagList; only tags matched in the text at
		// publish time are sent.
		if (tagList != null) {
			tagList.clear();
		}
	}
}
