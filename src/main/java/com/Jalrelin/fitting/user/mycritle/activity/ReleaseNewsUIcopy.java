/*
 * Composes and publishes a text-and-image post. The user types into a rich edit field and taps hot
 * topics fetched from the server to insert them. Images come from cloud album, local album or
 * camera screens, and lists of them are delivered back through EventBus. On send, each image whose
 * category is 0 is uploaded to Qiniu storage; every completion callback counts toward a total, and
 * the last one calls submitBlog, which refuses to post while any entry still has category 0. The
 * fields imageList, uploadedCount and uploading tie these steps together, and initData must create
 * both adapters before initListener attaches their listeners.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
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
import com.Jalrelin.fitting.user.discover.activity.AddLinkUI;
import com.Jalrelin.fitting.user.discover.activity.BlogMainShowActivity;
import com.Jalrelin.fitting.user.discover.activity.CloudAlbumUI;
import com.Jalrelin.fitting.user.discover.activity.LocalAlbumUI;
import com.Jalrelin.fitting.user.discover.activity.PLPhotoUI;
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
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布带话题的图文动态
 */
public class ReleaseNewsUIcopy extends BaseActivity implements View.OnTouchListener {

    /**
     * Sentinel the image click handler compares against to tell the add cell from a real image;
     * any other position is used directly as an index into imageList.
     */
    public static final int ADD_ITEM_POSITION = -1;

    /**
     * Request code for the PLPhotoUI screen opened after a camera capture; onActivityResult has no
     * branch for it.
     */
    private int photoRequestCode = 0x11;
    private LinearLayout linkLayout;
    private AddImagePickAdapter imageAdapter;
    private RecyclerView imageRecycler;
    /**
     * false means the post is public; submitBlog turns it into the "是" or "否" flag, and the
     * iv_select icon toggles it.
     */
    private boolean notPublic;
    private List<BuyOrderEvaluateBean> evaluateList = new ArrayList<>();
    private List<ImageItem> selectedItems = new ArrayList<>();
    private LinearLayoutManager topicLayoutManager;
    private AddTopicAdapter topicAdapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * Handed to the topic adapter at construction and to AddLinkUI as the "parentlist" extra.
     */
    private List<GetHotCmsTopicBean.ObjectData.ReturnObject> topicList = new ArrayList<>();
    /**
     * Holds the attached images and is shared by the grid adapter, the EventBus handlers, the
     * upload callbacks and the submit payload; category 0 marks an entry whose URL is still a
     * local file path to upload, and 1 marks one already rewritten to its Qiniu URL.
     */
    private List<BaseDiscoverImageBean> imageList = new ArrayList<>();
    private RecyclerView topicRecycler;
    private RelativeLayout releaseLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout hotLayout;
    private RelativeLayout sendLayout;
    private REditText contentEdit;
    private TextView titleTv;
    private TextView maxSizeTv;
    /**
     * Set to 1 just before opening AddLinkUI, so the next list delivered by EventBus replaces
     * imageList instead of being appended; the handler resets it to 0.
     */
    private int replaceOnNextLoad = 0;
    private View topView;
    /**
     * Number of finished upload callbacks in the current send round; reset to 0 before the round
     * starts and compared with the count of images being uploaded.
     */
    private int uploadedCount;
    /**
     * Blocks a second send while one is running; set before startUpload and cleared on empty
     * input, on a failed image, and on the server response or network failure.
     */
    private boolean uploading;
    private LoadingDialog loadingDialog;
    private boolean isFirstLoad = true;
    private TextView closeTv;
    /**
     * Built on the first request and kept, so later requests only show it again.
     */
    private Dialog pickDialog;
    /**
     * Initial editor text from the "top_content" extra; initData replaces a missing value with an
     * empty string before passing it to setEditTextUI.
     */
    private String topContent = "";
    private String title = "";
    private ImageView selectImage;
    private LinearLayout selectLl;

    @Override
    protected int getLayoutId() {
        return R.layout.release_news_ui;
    }

    @Override
    protected void initViews() {
        titleTv = ((TextView) findView(R.id.title_tv));
        contentEdit = ((REditText) findView(R.id.edt_fs_et));
        topicRecycler = ((RecyclerView) findView(R.id.add_topic_rv));
        imageRecycler = ((RecyclerView) findView(R.id.recyclerView));
        linkLayout = ((LinearLayout) findView(R.id.link_4_ll));
        hotLayout = ((RelativeLayout) findView(R.id.add_hot_rl));
        sendLayout = ((RelativeLayout) findView(R.id.send_rl));
        bottomLayout = ((RelativeLayout) findView(R.id.bottom_rl));
        maxSizeTv = (TextView) findView(R.id.max_size_tv);
        selectLl = ((LinearLayout) findView(R.id.ll_select));
        selectImage = ((ImageView) findView(R.id.iv_select));
        releaseLayout = ((RelativeLayout) findView(R.id.release_rl));
        closeTv = ((TextView) findView(R.id.close_tv));
        topView = findView(R.id.top_rl);
        //
        topicLayoutManager = new LinearLayoutManager(this);
        // Topics are laid out in a single horizontal row.
        topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecycler.setLayoutManager(topicLayoutManager);
        //
        ImagePicker imagePicker = ImagePicker.getInstance();
        // These settings go to the shared ImagePicker singleton, so they also apply to the
        // ImageGridActivity opened from the camera choice.
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        // The top bar takes focus at start, so the content editor is not the focused view when the
        // screen opens.
        topView.setFocusable(true);
        topView.setFocusableInTouchMode(true);
        topView.requestFocus();
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Adds a posted image list to imageList, or replaces the current list when replaceOnNextLoad
     * is 1. For example, with two images held and three posted, the list holds five when the flag
     * is 0 and three when it is 1; the link row is then shown only if at least one image remains.
     */
    @Subscribe
    public void onEvent(List<BaseDiscoverImageBean> imageBeanList) {
        if (replaceOnNextLoad == 1) {
            imageList.clear();
            replaceOnNextLoad = 0;
        }
        imageList.addAll(imageBeanList);
        imageAdapter.setImages(imageList);
        if (imageList.size() > 0) {
            linkLayout.setVisibility(View.VISIBLE);
        } else {
            linkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes only the first image whose URL equals the message URL, because the loop breaks after
     * one match; it hides the link row once the list is empty and refreshes the grid either way.
     */
    @Subscribe
    public void onEvent(DeleteLinkMessage deleteLinkMessage) {
        for (int i = 0; i < imageList.size(); i++) {
            if (deleteLinkMessage.url.equals(imageList.get(i).getImageUrl())) {
                imageList.remove(i);
                break;
            }
        }
        if (imageList.size() == 0) {
            linkLayout.setVisibility(View.GONE);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * For the back key, super is skipped, so the default finish does not run and exitOrConfirm
     * decides whether to leave; every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOrConfirm();
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    @Override
    protected void initListener() {
        // These are the five views whose ids processClick switches on.
        setOnClick(linkLayout);
        setOnClick(closeTv);
        setOnClick(bottomLayout);
        setOnClick(sendLayout);
        setOnClick(selectImage);
        //
        imageAdapter.setOnDataChangedListener(new AddImagePickAdapter.ImageDataChangedListener() {
            // Only hides the link row when the adapter reports a change that leaves imageList
            // empty; it never shows the row again.
            @Override
            public void onDataChanged() {
                if (imageList.size() == 0) {
                    linkLayout.setVisibility(View.GONE);
                }
            }
        });
        //
        imageAdapter.setmItemOnClickListener(new AddImagePickAdapter.ImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 opens the source chooser; any other position opens DragPicturesUI
                // with that image's URL as "img_url".
                switch (position) {
                    case ADD_ITEM_POSITION:
                        showPickDialog();
                        break;
                    default:
                        Intent intent = new Intent(ReleaseNewsUIcopy.this, DragPicturesUI.class);
                        intent.putExtra("img_url", imageList.get(position).getImageUrl());
                        startActivity(intent);
                        break;
                }
            }
        });
        //
        imageAdapter.setOnItemLongClickListener(new AddImagePickAdapter.ImageItemLongClickListener() {
            @Override
            public void onItemLongClick() {
                // A long press puts the grid into edit mode; tapping bottom_rl in processClick
                // takes it out again.
                imageAdapter.setEditMode(true);
                imageAdapter.notifyDataSetChanged();
            }
        });
        //
        topicAdapter.setOnTopicClickListener(new AddTopicAdapter.TopicClickListener() {
            @Override
            public void onTopicClick(int i, String topic) {
                // Inserts the tapped topic at the cursor, or appends it when there is no cursor
                // (negative) or the cursor is at or past the end. For example, with text "abc" a
                // cursor at 1 gives "a" + topic + "bc", while a cursor at 3 appends.
                int index = contentEdit.getSelectionStart();
                Editable editable = contentEdit.getEditableText();
                if (index < 0 || index >= editable.length()) {
                    editable.append(topic);
                } else {
                    editable.insert(index, topic);
                }
            }
        });
        //
        contentEdit.setOnTouchListener(this);
    }

    /**
     * 弹出相册选择空框
     */
    private void showPickDialog() {
        // The first call builds the dialog through DialogUtils and stores it, and later calls
        // reuse the same instance.
        if (pickDialog != null) {
            pickDialog.show();
        } else {
            // Offers cloud album, local album and camera. Both album screens get the current image
            // count as "number", and the camera choice opens ImageGridActivity with "TAKE" for
            // request code 100.
            pickDialog = DialogUtils.showChoiceDialog(this, "", "云相册", "本地相册", "拍照", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentCa = new Intent(ReleaseNewsUIcopy.this, CloudAlbumUI.class);
                            intentCa.putExtra("number", imageList.size());
                            startActivity(intentCa);
                            ActivityUtils.applyTransition(ReleaseNewsUIcopy.this);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentCa = new Intent(ReleaseNewsUIcopy.this, LocalAlbumUI.class);
                            intentCa.putExtra("number", imageList.size());
                            startActivity(intentCa);
                            ActivityUtils.applyTransition(ReleaseNewsUIcopy.this);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReleaseNewsUIcopy.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 100);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 1004 for request 100, forwarding the first returned item's path
        // to PLPhotoUI; every other combination, including results under photoRequestCode, falls
        // through with no action.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    Intent in = new Intent(ReleaseNewsUIcopy.this, PLPhotoUI.class);
                    in.putExtra("path", images.get(0).path);
                    startActivityForResult(in, photoRequestCode);
                }
            }
        }
    }


    @Override
    protected void initData() {
        // The counter format resource is filled with the character count, starting at "0".
        String formatSize = getResources().getString(R.string.edit_content_size);
        String sizeStr = String.format(formatSize, "0");
        topContent = getIntent().getStringExtra("top_content");
        title = getIntent().getStringExtra("title");
        // A "参与讨论" title keeps that heading and hides the ll_select row; any other title, or none,
        // shows "发时尚秀".
        if (title != null) {
            if (title.equals("参与讨论")) {
                titleTv.setText("参与讨论");
                selectLl.setVisibility(View.GONE);
            } else {
                titleTv.setText("发时尚秀");
            }
        } else {
            titleTv.setText("发时尚秀");
        }
        maxSizeTv.setText(sizeStr);
        if (topContent == null) {
            topContent = "";
        }
        // On every spannable change, REditText's callback updates the counter with the spannable's
        // length and writes the spannable back into the field at the current cursor.
        contentEdit.setViewData(new REditText.SpannableListener() {
            @Override
            public void onSpannableChanged(SpannableStringBuilder spannable) {
                String sizeStr = String.format(formatSize, spannable.length() + "");
                maxSizeTv.setText(sizeStr);
                setEditContent(spannable, contentEdit.getSelectionStart());
            }
        });
        contentEdit.setEditTextUI(topContent);
        topicAdapter = new AddTopicAdapter(this, this.topicList);
        topicRecycler.setAdapter(topicAdapter);
        //
        imageAdapter = new AddImagePickAdapter(this, imageList);
        // Images are shown in a three-column grid.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setAdapter(imageAdapter);
        //
        loadHotTopics();
        //
        loadingDialog = new LoadingDialog(this);
        // The message shown while a post is being sent.
        loadingDialog.setMessage("正在发布中");
    }

    // 加载话题栏
    private void loadHotTopics() {
        // Requests the first page of 10 hot topics, wrapping the page info and the stored user gid
        // in the GetHotCmsTopic envelope and serializing it with Gson.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("GetHotCmsTopic");
        baseBean.setUniqueKey("CmsApp.CmsTopicDomain");
        GetPageInfo pageInfo = new GetPageInfo();
        pageInfo.setCurrentPage(1);
        pageInfo.setPageSize(10);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String userGid = PrefsHelper.getInstance().getString("app_user_gid", "");
        loginInfo.setUserGid(userGid);
        baseBean.setLoginInfo(loginInfo);
        baseBean.setObjectData(pageInfo);
        Gson gson = new Gson();
        String discoverBean = gson.toJson(baseBean);
        Call<GetHotCmsTopicBean> bodyCall = loader.GetHotCmsTopic(discoverBean);
        bodyCall.enqueue(new Callback<GetHotCmsTopicBean>() {
            @Override
            public void onResponse(Call<GetHotCmsTopicBean> call, Response<GetHotCmsTopicBean> response) {
                // When the body carries no exception flag, a non-empty list goes to the topic
                // adapter and an empty one hides the topic row; a network failure leaves the row
                // as it is.
                if (response.body() != null && !response.body().isHasException()) {
                    if (response.body().getObjectData().getReturnObject().size() > 0)
                        topicAdapter.setTopics(response.body().getObjectData().getReturnObject());
                    else
                        hotLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetHotCmsTopicBean> call, Throwable t) {
            }
        });
    }

    private void setEditContent(SpannableStringBuilder sp, int cursorIndex) {
        // The cursor index is read by the caller before setText runs, because setText moves the
        // selection; setSelection then puts the cursor back where the user was.
        contentEdit.setText(sp);
        contentEdit.setEditext(true);
        contentEdit.setSelection(cursorIndex);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.close_tv:
                exitOrConfirm();
                break;
            case R.id.link_4_ll:
                // Marks only the first image as selected and sets replaceOnNextLoad, so the list
                // that comes back replaces the current one. Then it opens AddLinkUI with the
                // images, the topics and activity_name 3.
                for (int i = 0; i < imageList.size(); i++) {
                    if (i == 0)
                        imageList.get(i).setSelect(true);
                    else
                        imageList.get(i).setSelect(false);
                }
                replaceOnNextLoad = 1;
                Intent intent = new Intent(ReleaseNewsUIcopy.this, AddLinkUI.class);
                intent.putExtra("list", (Serializable) imageList);
                intent.putExtra("activity_name", 3);
                intent.putExtra("parentlist", (Serializable) topicList);
                startActivity(intent);
                break;
            case R.id.bottom_rl:
                // Tapping outside the grid leaves image edit mode.
                if (imageAdapter != null && imageAdapter.isEditMode()) {
                    imageAdapter.setEditMode(false);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.send_rl:
                try {
                    // If "ISLOGIN" is "false" or unset, the user is sent to SignActivity.
                    // Otherwise upload starts only when no send is running and the editor's
                    // getNumber is at most 100; for example, 101 shows the over-limit toast and
                    // leaves uploading false.
                    String islogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                    if (islogin.equals("false")) {
                        Intent intent1 = new Intent(this, SignActivity.class);
                        startActivity(intent1);
                    } else {
                        if (!uploading) {
                            if (contentEdit.getNumber() <= 100) {
                                uploading = true;
                                startUpload();
                            } else {
                                WinToast.toast(this, "话题不能超过100字数");
                            }
                        } else {
                            WinToast.toast(this, "正在上传中请稍后");
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_select:
                // Flips the public flag and swaps the icon to match.
                if (notPublic) {
                    notPublic = false;
                    selectImage.setImageResource(R.drawable.dressing_round);
                } else {
                    notPublic = true;
                    selectImage.setImageResource(R.drawable.dressing_processing);
                }
                break;
        }
    }

    /**
     * 开始上传
     */
    private void startUpload() {
        // With images, it shows the loader, counts the category-0 entries and uploads each one
        // with its index and that count. For example, with four images of which two are already
        // category 1, two uploads start and submitBlog runs once uploadedCount reaches 2; with
        // none pending it submits directly.
        if (imageList.size() > 0) {
            if (loadingDialog != null)
                loadingDialog.show();
            int count = 0;
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).getCategory() == 0) {
                    count++;
                }
            }
            if (count > 0) {
                uploadedCount = 0;
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).getCategory() == 0) {
                        uploadImage(imageList.get(i).getImageUrl(), i, count);
                    }
                }
            } else {
                submitBlog();
            }
        } else {
            // A post with no images needs non-blank text; otherwise it shows a toast and clears
            // uploading so send can be tapped again.
            if (!contentEdit.getText().toString().trim().equals("") && contentEdit.getText().toString().length() > 0) {
                if (loadingDialog != null)
                    loadingDialog.show();
                submitBlog();
            } else {
                WinToast.toast(this, "您还没有输入内容哦~~~");
                uploading = false;
            }
        }
    }

    /**
     * Any entry still at category 0 means its upload did not succeed, so it reports that image's
     * 1-based number (the third image gives "第3张"), hides the loader and stops. Otherwise it posts
     * AddCmsBlog with the text, the images and the public flag.
     */
    private void submitBlog() {
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getCategory() == 0) {
                loadingDialog.dismiss();
                WinToast.toast(this, "第" + (i + 1) + "张图片上传失败");
                uploading = false;
                return;
            }
        }
        //
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsBlog");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        AddCmsTopicdBean cmsBlogdBean = new AddCmsTopicdBean();
        cmsBlogdBean.setBlog(contentEdit.getText().toString());
        // notPublic true sends "否"; false sends "是".
        String isPubUserOid = notPublic ? "否" : "是";
        Gson gson1 = new Gson();
        // The whole imageList, now holding Qiniu URLs, is stored as a JSON string field inside a
        // payload that is itself serialized again.
        String cmsBlogImgs = gson1.toJson(imageList);
        cmsBlogdBean.setBlogImg(cmsBlogImgs);
        cmsBlogdBean.setIsPublic(isPubUserOid);
        baseBean.setObjectData(cmsBlogdBean);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String userGid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(userGid);
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String discoverBean = gson.toJson(baseBean);
        Call<PostBaseBean> bodyCall = loader.postBaseBean(discoverBean);
        bodyCall.enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                try {
                    loadingDialog.dismiss();
                    uploading = false;
                    // uploading is already cleared, so the user can send again. A "Success" status
                    // shows the server message, opens BlogMainShowActivity and closes this screen;
                    // any other status only shows the message.
                    if (response.body() != null && !response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(ReleaseNewsUIcopy.this, response.body().getObjectData().getMessage());
                            Intent intent = new Intent(ReleaseNewsUIcopy.this, BlogMainShowActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            WinToast.toast(ReleaseNewsUIcopy.this, response.body().getObjectData().getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                try {
                    // On a network failure the flag is cleared, the loader hidden and a
                    // network-error toast shown.
                    uploading = false;
                    loadingDialog.dismiss();
                    WinToast.toast(ReleaseNewsUIcopy.this, R.string.neterror);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The lock is on the activity and covers only starting an upload; the callbacks run later,
     * outside it.
     */
    private synchronized void uploadImage(String filePath, final int position,
                                          final int total) {
        uploadFile(filePath, position, total);
    }

    /**
     * 上传文件
     */
    private void uploadFile(String originFPath, final int position,
                            final int total) {
        // Each image gets its own callback that captures its index and the round total. On success
        // it rewrites that entry to HTTP_QINIU_URL plus the key and sets category 1, which lets
        // submitBlog's check pass. A failed result leaves category 0 but still counts, and the
        // callback that brings the count to total triggers submitBlog.
        String path = originFPath;
        QiniuUploader.getInstance().upload(new File(path), new QiniuUploader.UploadCallback() {
            @Override
            public void complete(String keyName, ResponseInfo i, JSONObject response) {
                uploadedCount++;
                if (i.isOK()) {
                    imageList.get(position).setImageUrl(FittingUserHttpUtil.HTTP_QINIU_URL + keyName);
                    imageList.get(position).setCategory(1);
                }
                if (uploadedCount == total) {
                    submitBlog();
                }
            }

            @Override
            public void progress(String keyName, double percent) {
                // Progress is only logged.
                LogUtils.d(keyName + " : " + percent);
            }

            @Override
            public boolean isCancelled() {
                // Uploads are never cancelled from here.
                return false;
            }

            @Override
            public void onError(String error) {
                // Logs the error text.
                LogUtils.d(error);
            }

            @Override
            public void onFileNotFound() {
                // A missing file still counts toward the total, so the round can reach submitBlog,
                // which then reports that image because it is still category 0.
                uploadedCount++;
                isFirstLoad = false;
                if (uploadedCount == total) {
                    submitBlog();
                }
            }
        });
    }

    /**
     * Returns whether the text can scroll: the content height minus the visible height gives the
     * scrollable distance. For example, a 600px layout in a 400px view with 20px top and bottom
     * padding gives 600 - 360 = 240, so the result is true at scrollY 0 (0 < 239) and at any
     * scrollY above 0. Content shorter than the view gives a negative distance, and at scrollY 0
     * the result is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the editor can scroll, the parent is asked not to intercept, so drags scroll the
        // text rather than the page; this is released on ACTION_UP. Returning false lets the
        // EditText still handle the touch.
        if ((v.getId() == R.id.edt_fs_et) && canVerticalScroll(contentEdit)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }

    private void exitOrConfirm() {
        // Leaves at once when the text is blank and there are no images; otherwise asks for
        // confirmation before discarding the draft.
        if (contentEdit.getText().toString().trim().equals("") && imageList.size() == 0) {
            finish();
        } else {
            Dialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            Window window = dialog.getWindow();
            //这一步是去除已经存在的背景, 很重要
            window.setBackgroundDrawableResource(R.color.transparent);
            View view = View.inflate(this, R.layout.delete_order_dialog, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            String dialogStr = "确定放弃此次编辑吗？";
            tvTitle.setText(dialogStr);
            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);//取消按钮
            Button btnConfirm = (Button) view.findViewById(R.id.btn_determine);//确定按钮
            window.setContentView(view);
            //注意此处设置dialog的高度和宽度是在显示了view之后
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog's width and height come from fixed dimension resources.
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dim512);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim302);
            layoutParams.gravity = Gravity.CENTER;//可以根据需要进行调整位置
            window.setAttributes(layoutParams);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming closes the screen without saving anything.
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }
}
