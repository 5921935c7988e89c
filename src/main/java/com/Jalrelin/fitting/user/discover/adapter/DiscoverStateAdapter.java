/*
 * Renders feed posts from a DiscoverStateBean list as cards and lets the owner pin, unpin or
 * delete a post. bindItem fills each card: an image grid whose column count depends on the image
 * count, expandable text, like state and counts, and optional reply and like-user lists. It also
 * wires taps to other screens and to analytics. Tapping the more icon stores the row's position,
 * gid and pin flag in the pending fields. showMenu, showConfirmDialog, deletePost and toggleTop
 * then read those fields, and the network callbacks update the adapter from them.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.discover.activity.PerSonalCenterZoomingActivity;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.entities.discover.ComlinkedBean;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.Jalrelin.fitting.user.entities.discover.EditCmsBlogTopBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.TopTextView;
import com.Jalrelin.fitting.user.utils.LikeActionHelper;
import com.Jalrelin.fitting.user.utils.track.ContentInteractionTracker;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.MyListView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items are DiscoverStateBean.ObjectDataBean.ReturnObjectBean objects, and every card is built
 * from R.layout.discover_state_item_copy.
 */
public class DiscoverStateAdapter extends BaseRecyclerAdapter {
    /**
     * When this holds "自己", each card shows the more icon that opens the pin/delete menu; any
     * other value hides it.
     */
    private String filter = "";
    private String contentType = "纯文字";
    /**
     * Query string appended to every avatar URL so the image server returns a scaled copy; it is
     * built once in the constructor.
     */
    private String thumbnailSuffix;
    private Activity context;
    private Dialog menuDialog;
    private DiscoverStateAdapter parentAdapter;
    /**
     * Position, gid and pin flag of the row whose more icon was tapped last. Each tap overwrites
     * them, and the menu, confirm dialog and request callbacks read them later.
     */
    private int pendingPosition;
    private String pendingGid;
    private String pendingIsTop;

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, int itemViewType, Object data) {
        // The base adapter passes data as Object; anything other than a ReturnObjectBean throws
        // ClassCastException here.
        bindItem(holder, realPosition, itemViewType, (DiscoverStateBean.ObjectDataBean.ReturnObjectBean) data);
    }

    public DiscoverStateAdapter(Activity context) {
        this.context = context;
        // Width and height both use R.dimen.dim80 in pixels. For example, if it resolves to 160 px
        // the suffix is "?imageView2/2/w/160/h/160".
        thumbnailSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }

    public void setParentAdapter(DiscoverStateAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    /**
     * Null-safe lookup used for the analytics "domain" field: an empty string when the post has no
     * creator or the creator has no current fashion tag.
     */
    private String fashionTagName(DiscoverStateBean.ObjectDataBean.ReturnObjectBean item) {
        if (item.getCreateUser() == null || item.getCreateUser().getCurrentFashionTag() == null) {
            return "";
        }
        return item.getCreateUser().getCurrentFashionTag().getName();
    }

    public void setFilter(String filter) {
        // A full rebind is needed because the filter decides the more icon's visibility on every
        // card, not just new ones.
        this.filter = filter;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup headParent, int headType) {
        // No header view holders are created; this adapter only builds item rows.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int itemViewType) {
        return new DiscoverStateViewHolder(LayoutInflater.from(context).inflate(R.layout.discover_state_item_copy, parent, false));
    }

    /**
     * Holders of any other type are left untouched. Every view is set in both its branches,
     * because recycled holders still carry the previous row's state.
     */
    public void bindItem(RecyclerView.ViewHolder holder, final int realPosition, int itemViewType, final DiscoverStateBean.ObjectDataBean.ReturnObjectBean item) {
        if (holder instanceof DiscoverStateViewHolder) {
            final DiscoverStateViewHolder viewHolder = (DiscoverStateViewHolder) holder;
            // The type moves from "文加图" to "带链接图文" as soon as any image has a non-empty link. It
            // stays "纯文字" when the item has no images.
            String rowType = "纯文字";
            if (item.getImgList() != null && item.getImgList().size() > 0) {
                rowType = "文加图";
                for (DiscoverStateBean.ObjectDataBean.ReturnObjectBean.ImgListBean i : item.getImgList()) {
                    // Only an empty string counts as "no link". With three images where only the
                    // second has a link, the type ends up "带链接图文".
                    if (!i.getLinkContent().equals("")) {
                        rowType = "带链接图文";
                    }
                }
            }
            // A final copy of the computed type, so the click listeners below can capture it; this
            // local hides the field with the same name.
            final String contentType = rowType;
            if (item.getImgList() != null) {
                GridImageAdapter imageAdapter = new GridImageAdapter(context, item.getImgList());
                // Column rule: 1 image gives 1 column, 2 or 4 images give 2 columns (so 4 become a
                // 2×2 block), and any other count gives 3. A non-null but empty list also falls to
                // 3 columns with an empty adapter.
                if (item.getImgList().size() == 1) {
                    viewHolder.imageGrid.setNumColumns(1);
                    imageAdapter.setColumnCount(1);
                } else if (item.getImgList().size() == 2 || item.getImgList().size() == 4) {
                    viewHolder.imageGrid.setNumColumns(2);
                    imageAdapter.setColumnCount(2);
                } else {
                    viewHolder.imageGrid.setNumColumns(3);
                    imageAdapter.setColumnCount(3);
                }
                viewHolder.imageGrid.setAdapter(imageAdapter);
                viewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the zoom viewer with the whole image list and the tapped index
                        // under the key "poistion". The analytics bean travels in the intent as
                        // well.
                        Intent intent = new Intent(context, PerSonalCenterZoomingActivity.class);
                        intent.putExtra("piclist", (Serializable) item.getImgList());
                        intent.putExtra("poistion", position);
                        if (item.getCreateUser() != null) {
                            intent.putExtra("UserGid", item.getCreateUser().getGid());
                        }
                        intent.putExtra("LinkId", item.getGid());
                        final ComlinkedBean comlinkedBeans = new ComlinkedBean();
                        comlinkedBeans.setPage("个人主页");//页面名称
                        comlinkedBeans.setPage_sub("个人动态");//子页面名称
                        comlinkedBeans.setShow_content(item.getBlog());//内容名称
                        comlinkedBeans.setShow_content_id(item.getGid());//内容ID
                        // The sender id and name come from the creator object when present, and
                        // otherwise from the flat fields on the item.
                        comlinkedBeans.setShow_sender_id(item.getCreateUser() != null ? item.getCreateUser().getGid() : item.getUserGid());//发布者ID
                        comlinkedBeans.setShow_sender_name(item.getCreateUser() != null ? item.getCreateUser().getNickName() : item.getNickName());//发布者名称
                        comlinkedBeans.setShow_topic(item.getTopicNames());//话题名称
                        comlinkedBeans.setShow_domain(fashionTagName(item));//领域
                        comlinkedBeans.setShow_type(contentType);//类型
                        intent.putExtra("beans", comlinkedBeans);
                        // Shared-element transition from the tapped grid cell, keyed by the
                        // transition_test string; the viewer is expected to use the same name.
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, context.getString(R.string.transition_test));
                        context.startActivity(intent, compat.toBundle());
                        // The "查看图片" event is sent after the viewer is started. Unlike the bean
                        // above, it always uses the item's flat user gid and nickname.
                        ContentInteractionTracker.track("查看图片", "个人主页", "个人动态", item.getBlog(), item.getGid(), item.getUserGid(), item.getNickName(), item.getTopicNames(), fashionTagName(item), contentType);
                    }
                });
            } else {
                // Clears any adapter left over from a recycled row that had images.
                viewHolder.imageGrid.setAdapter(null);
            }
            viewHolder.expandText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label text is the toggle state: "全文" means collapsed (5 lines) and "收起"
                    // means expanded (100 lines).
                    if (viewHolder.expandText.getText().toString().equals("全文")) {
                        viewHolder.contentText.setMaxLines(100);
                        viewHolder.expandText.setText("收起");
                        ((DiscoverStateBean.ObjectDataBean.ReturnObjectBean) getItemData(realPosition)).setIsOpen(true);
                    } else {
                        viewHolder.contentText.setMaxLines(5);
                        viewHolder.expandText.setText("全文");
                        ((DiscoverStateBean.ObjectDataBean.ReturnObjectBean) getItemData(realPosition)).setIsOpen(false);
                    }
                }
            });
            if (filter.equals("自己")) {
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreIcon.setVisibility(View.GONE);
            }
            // getIsTop() is compared directly, so it must be non-null for every item; only "是"
            // shows the pin badge.
            if (item.getIsTop().equals("是")) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topIcon.setVisibility(View.GONE);
            }
            viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured at tap time, not bind time, so the menu acts on whichever row was
                    // tapped last.
                    pendingPosition = realPosition;
                    pendingGid = item.getGid();
                    pendingIsTop = item.getIsTop();
                    showMenu();
                }
            });

            // Avatar load with the size suffix. The placeholder and error image are the same
            // default head, and DiskCacheStrategy.RESULT caches the scaled result rather than the
            // source.
            Glide.with(context).load(item.getHeadUrl() + thumbnailSuffix)
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .error(R.drawable.icon_default_head_portrait)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(viewHolder.headImage);
            viewHolder.nicknameText.setText(item.getNickName());
            viewHolder.dateText.setText(item.getCreateDate());
            // An empty blog hides the text view, but setExpandableText still runs so the expand
            // label and stored open state stay consistent.
            if (item.getBlog().equals("")) {
                viewHolder.contentText.setVisibility(View.GONE);
            } else {
                viewHolder.contentText.setVisibility(View.VISIBLE);
            }
            viewHolder.contentText.setExpandableText(item.getBlog(), viewHolder.expandText, item.isIsOpen());
            viewHolder.contentText.setOnclickTopContent(new TopTextView.OnTopContentClickListener() {
                @Override
                public void onTopContentClick(String topiccontent) {
                    // Tapping a topic inside the post text opens the topic screen with the raw
                    // topic string the text view reports.
                    Intent intent = new Intent(context, TopicActivity.class);
                    intent.putExtra("topic", topiccontent);
                    context.startActivity(intent);
                }
            });

            // Only "是" counts as liked for the icon. In the click handler only "否" counts as not
            // liked, so any other value leads to cancelThumbsUp.
            if (item.getIsThumbsUp().equals("是")) {
                viewHolder.likeIcon.setImageResource(R.drawable.article_comment_icon_like_pressed);
            } else {
                viewHolder.likeIcon.setImageResource(R.drawable.article_comment_icon_like_normal);
            }
            viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing "ISLOGIN" preference reads as "false", so users who are not logged
                    // in go to sign-in instead of sending a like.
                    if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                        context.startActivity(new Intent(context, SignActivity.class));
                    } else {
                        if (item.getIsThumbsUp().equals("否")) {
                            // The helper receives the count view, the icon and the item itself so
                            // it can update them after the request. Only liking sends the "赞"
                            // analytics event; unliking sends none.
                            LikeActionHelper.thumbsUp(viewHolder.thumbsUpCountText, viewHolder.likeIcon,
                                    item.getGid(), context, item);
                            ContentInteractionTracker.track("赞", "个人主页", "个人动态", item.getBlog(), item.getGid(), item.getUserGid(), item.getNickName(), item.getTopicNames(), fashionTagName(item), contentType);
                        } else {
                            LikeActionHelper.cancelThumbsUp(viewHolder.thumbsUpCountText, viewHolder.likeIcon,
                                    item.getGid(), context, item);
                        }
                    }
                }
            });

            // The browse, like and reply counts are numeric strings. parseInt throws
            // NumberFormatException on null, empty or non-numeric values, and
            // UiUtils.transformation formats the parsed number for display.
            viewHolder.browseText.setText("浏览" + UiUtils.transformation(Integer.parseInt(item.getBrowseNumber())) + "次");
            viewHolder.thumbsUpCountText.setText(UiUtils.transformation(Integer.parseInt(item.getThumbsUpNumber())));
            // Attaches the bound item to the count view that is also handed to LikeActionHelper.
            viewHolder.thumbsUpCountText.setTag(item);
            viewHolder.commentCountText.setText(UiUtils.transformation(Integer.parseInt(item.getReplyNumber())));

            viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the avatar opens the author's personal center, keyed by the item's
                    // flat user gid.
                    Intent intent = new Intent(context, PersonalCenterUI.class);
                    intent.putExtra("userGid", item.getUserGid());
                    context.startActivity(intent);
                    ActivityUtils.applyTransition(context);
                }
            });
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the card opens the post detail by gid, with "个人主页" recorded as the
                    // referrer.
                    Intent intent = new Intent(context, DynamicDetailsActivityCycopy.class);
                    intent.putExtra("Gid", item.getGid());
                    intent.putExtra("referrer", "个人主页");
                    context.startActivity(intent);
                    ActivityUtils.applyTransition(context);
                }
            });
            // Uses the same null checks as fashionTagName, so the tag row appears exactly when
            // that helper would return a tag name.
            if (item.getCreateUser() != null && item.getCreateUser().getCurrentFashionTag() != null) {
                viewHolder.tagLayout.setVisibility(View.VISIBLE);
                viewHolder.fashionTagText.setText(item.getCreateUser().getCurrentFashionTag().getName());
            } else {
                viewHolder.tagLayout.setVisibility(View.GONE);
            }
            // A null list and an empty list both hide the reply block; otherwise it shows, and the
            // "see detail" link appears only for two or more replies.
            if (item.getTopReplies() != null) {
                if (!item.getTopReplies().isEmpty()) {
                    viewHolder.replyLayout.setVisibility(View.VISIBLE);
                    if (item.getTopReplies().size() > 1) {
                        viewHolder.seeDetailText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.seeDetailText.setVisibility(View.GONE);
                    }
                    // A new horizontal layout manager is set on every bind, because a RecyclerView
                    // needs one before it can lay out items.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    viewHolder.likeUsersList.setLayoutManager(linearLayoutManager);
                    // A new like-users adapter is attached only when the list is non-null.
                    // Otherwise the list's adapter is cleared.
                    if (item.getTopLikeUsers() != null) {
                        AdapterYouLIKEX youLikeAdapter = new AdapterYouLIKEX(context, item);
                        viewHolder.likeUsersList.setAdapter(youLikeAdapter);
                    } else {
                        viewHolder.likeUsersList.setAdapter(null);
                    }
                    // A new reply adapter is built for each bind from the item's reply list.
                    ReplyAdapter replyAdapter = new ReplyAdapter(context, item.getTopReplies());
                    viewHolder.repliesList.setAdapter(replyAdapter);
                } else {
                    viewHolder.replyLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.replyLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Both menu actions rely on the pending fields set by the more icon's click.
     */
    public void showMenu() {
        View.OnClickListener itemOnClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unpinning asks for confirmation (action 1), while pinning calls toggleTop
                // straight away. A null flag is treated like "否", meaning not pinned.
                if (pendingIsTop != null && !pendingIsTop.equals("否")) {
                    showConfirmDialog("确定此动态取消置顶吗？", 1);
                } else {
                    toggleTop();
                }
            }
        };

        View.OnClickListener secondClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete always goes through the confirm dialog with action 2.
                showConfirmDialog("确定删除吗？", 2);
            }
        };
        String first = "";
        // The first menu label matches what a tap will do: "取消置顶" for a pinned post and "置顶"
        // otherwise.
        if (pendingIsTop != null && !pendingIsTop.equals("否")) {
            first = "取消置顶";
        } else {
            first = "置顶";
        }
        // Shows a menu with the title and third slot empty and "删除" second, and keeps the returned
        // dialog in menuDialog.
        menuDialog = DialogUtils.showMenuDialog(context, "", first, "删除", "", itemOnClick, secondClick);
    }

    /**
     * action selects what the confirm button does: 2 deletes, 1 toggles the pin, and any other
     * value only closes the dialog.
     */
    private void showConfirmDialog(String title, final int action) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is customized, so setContentView replaces the
        // alert's own layout with the custom one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent); // 去除对话框背景
        View v = View.inflate(context, R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) v.findViewById(R.id.btn_determine);
        window.setContentView(v);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixed size from dim512 × dim302, centered on screen.
        attributes.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
        attributes.height = context.getResources().getDimensionPixelSize(R.dimen.dim302);
        attributes.gravity = Gravity.CENTER; // 设置对话框的位置
        window.setAttributes(attributes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so the loading dialog is not
                // stacked on top of it.
                dialog.dismiss();
                if (action == 2) {
                    deletePost();
                } else if (action == 1) {
                    toggleTop();
                }
            }
        });
    }

    /**
     * 删除动态
     */
    private void deletePost() {
        // Removes the post at pendingPosition on the server and then from the list, showing a
        // "删除中" loading dialog while waiting.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("删除中"); loadingDialog.show();
        BaseBean baseBean = new BaseBean();
        // The request is an RPC-style envelope: method name, domain key, the post gid as payload,
        // and the user gid from preferences (with a fixed fallback) as login info.
        baseBean.setMethodName("DeleteCmsBlog");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        baseBean.setObjectData(pendingGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        BaseLoader loader = new BaseLoader();
        // enqueue runs asynchronously; the callbacks read pendingPosition when the response
        // arrives, not when the request is sent.
        loader.postBaseBean(new Gson().toJson(baseBean)).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                loadingDialog.dismiss();
                // The row is removed only when the body is present, has no exception flag and
                // reports "Success". Any other reply just closes the loading dialog with no
                // message.
                if (response.body() != null && !response.body().isHasException()) {
                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        WinToast.toast(context, response.body().getObjectData().getMessage());
                        remove(pendingPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                // Transport failures close the loading dialog and show the generic network error.
                loadingDialog.dismiss();
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    /**
     * 置顶或取消置顶
     */
    private void toggleTop() {
        // Sends the opposite of the current pin flag for pendingGid. If the flag is null or "否" it
        // sends "是", otherwise "否", using the same rule as showMenu.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("提交中"); loadingDialog.show();
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("EditCmsBlogTop");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        EditCmsBlogTopBean info = new EditCmsBlogTopBean();
        info.setGid(pendingGid);
        if (pendingIsTop != null && !pendingIsTop.equals("否")) {
            info.setIsTop("否");
        } else {
            info.setIsTop("是");
        }
        baseBean.setObjectData(info);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        BaseLoader loader = new BaseLoader();
        // The same success checks as deletePost apply before the local item is changed.
        loader.postBaseBean(new Gson().toJson(baseBean)).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                loadingDialog.dismiss();
                if (response.body() != null && !response.body().isHasException()) {
                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        WinToast.toast(context, response.body().getObjectData().getMessage());
                        // Flips the stored item's flag to match what was sent. For example, a post
                        // that was "是" becomes "否", so its badge hides and the next menu offers
                        // "置顶".
                        if (pendingIsTop != null && !pendingIsTop.equals("否")) {
                            ((DiscoverStateBean.ObjectDataBean.ReturnObjectBean) getItemData(pendingPosition)).setIsTop("否");
                        } else {
                            ((DiscoverStateBean.ObjectDataBean.ReturnObjectBean) getItemData(pendingPosition)).setIsTop("是");
                        }
                        // A full refresh redraws the pin badge; only the item at pendingPosition
                        // changed, but the badge is set in bindItem.
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                loadingDialog.dismiss();
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    /**
     * Looks up every child view once when the holder is created, so bindItem only sets values and
     * listeners.
     */
    class DiscoverStateViewHolder extends RecyclerView.ViewHolder {
        private MyGridView imageGrid;
        private ImageView headImage;
        private TextView expandText;
        private TopTextView contentText;
        private ImageView moreIcon;
        private TextView nicknameText;
        private TextView dateText;
        private TextView browseText;
        private TextView thumbsUpCountText;
        private TextView commentCountText;
        private ImageView likeIcon;
        private RelativeLayout likeLayout;
        private RelativeLayout itemLayout;
        LinearLayout tagLayout;
        TextView fashionTagText;
        private ImageView topIcon;
        LinearLayout replyLayout;
        RecyclerView likeUsersList;
        MyListView repliesList;
        TextView seeDetailText;

        public DiscoverStateViewHolder(View itemView) {
            super(itemView);
            // Each cast must match the widget type declared in discover_state_item_copy, or the
            // holder throws ClassCastException when it is created.
            imageGrid = (MyGridView) itemView.findViewById(R.id.dicsover_gv);
            headImage = (ImageView) itemView.findViewById(R.id.cv_head);
            expandText = (TextView) itemView.findViewById(R.id.all_content_tv);
            contentText = (TopTextView) itemView.findViewById(R.id.content_tv);
            moreIcon = (ImageView) itemView.findViewById(R.id.expansion_iv);
            nicknameText = (TextView) itemView.findViewById(R.id.nickname_tv);
            dateText = (TextView) itemView.findViewById(R.id.data_time_tv);
            browseText = (TextView) itemView.findViewById(R.id.browse_tv);
            thumbsUpCountText = (TextView) itemView.findViewById(R.id.fabulous_size_tv);
            commentCountText = (TextView) itemView.findViewById(R.id.commit_tv);
            likeIcon = (ImageView) itemView.findViewById(R.id.fabulous_tv);
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.fabulous_ll);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            topIcon = (ImageView) itemView.findViewById(R.id.circle_set_top_iv);
            fashionTagText = (TextView) itemView.findViewById(R.id.tv_crilc);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_lable);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_replayitem);
            seeDetailText = (TextView) itemView.findViewById(R.id.seedetial);
            likeUsersList = (RecyclerView) itemView.findViewById(R.id.person_item);
            repliesList = (MyListView) itemView.findViewById(R.id.myListView);
        }
    }

}
