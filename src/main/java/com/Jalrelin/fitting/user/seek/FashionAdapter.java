/*
 * Binds fashion-show search results (posts) into cards showing the avatar, nickname, fan count,
 * date, a nested image grid, expandable text and the author's fashion tag. Tapping the avatar
 * opens the author's profile, a topic in the text opens TopicActivity, and the header opens the
 * post detail. The header tap also sends a searchResultClick analytics event with the keyword
 * given to the constructor and the row position. The 全文/收起 button flips the open flag stored on
 * the post bean and rebinds the row, so the expanded state is kept on the data and survives view
 * recycling.
 */
package com.Jalrelin.fitting.user.seek;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.entities.discover.BaseBlogBean;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.Jalrelin.fitting.user.utils.TopTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FashionAdapter extends BaseQuickAdapter<BaseBlogBean, BaseViewHolder> {
    /**
     * The search keyword is used only in the analytics event sent by trackSearchResultClick.
     */
    private String keyWord;

    public FashionAdapter(@Nullable List<BaseBlogBean> data, String keyWord) {
        super(R.layout.fashionadapter_, data);
        this.keyWord = keyWord;
    }


    /**
     * Reassigned on every bind; each row's RecyclerView keeps its own adapter instance, so this
     * field only refers to the most recently bound one.
     */
    private NineBoxPicAdapter picAdapter;

    @Override
    protected void convert(final BaseViewHolder helper, final BaseBlogBean item) {
        final CircleImageView cv_head = helper.getView(R.id.cv_head);
        Glide.with(mContext)
                .load(""+item.getHeadUrl())
                .placeholder(R.drawable.icon_default_head_portrait)
                .into(cv_head);
        cv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PersonalCenterUI.class);
                // The profile page gets the author's id and the post id as "userGid" and "LinkId".
                intent.putExtra("userGid",item.getCreateUser().getGid());
                intent.putExtra("LinkId",item.getGid());
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.setText(R.id.nickname_tv, item.getNickName());
        // getCreateUser() must not be null here; the fan count and the fashion tag below both read
        // from it.
        helper.setText(R.id.fans_tv, UiUtils.transformation(item.getCreateUser().getFansCount()));
        helper.setText(R.id.data_time_tv, item.getCreateDate());

        RecyclerView picRecycler = helper.getView(R.id.mRecyclerView);
        // With no images the grid is hidden. Otherwise the column count follows the image count: 1
        // image gives 1 column, 2 give 2, and 3 or more give 3, so 5 images fill two rows of 3.
        if (item.getImgList().size() == 0) {
            picRecycler.setVisibility(View.GONE);
        } else {
            picRecycler.setVisibility(View.VISIBLE);
            int i = 3;
            if(item.getImgList().size()==1){
                i=1;
            }else {
                if(item.getImgList().size()==2){
                    i=2;
                }else i=3;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, i);
            picRecycler.setLayoutManager(gridLayoutManager);
            // A fresh adapter is built on every bind. setBlog passes in the whole post so that
            // tapping any cell opens the viewer with all of the post's images.
            picAdapter = new NineBoxPicAdapter(item.getImgList());
            picAdapter.setBlog(item);
            picRecycler.setAdapter(picAdapter);
        }

        final TopTextView contentView = helper.getView(R.id.content_tv);
        final TextView allContentView = helper.getView(R.id.all_content_tv);

        // The open flag from the bean is passed in, so a rebound row shows the same expanded or
        // collapsed state as before.
        contentView.setExpandableText(item.getBlog(), allContentView, item.isOpen());
        // getBlog() must not be null; empty text gets no full-text button at all.
        if(item.getBlog().equals("")){
            allContentView.setVisibility(View.INVISIBLE);
        }else {
            //如果行数大于5，则有全文
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // This runs in a Runnable posted to the view so that the text has been laid
                    // out before getLineCount is read; only text longer than 5 lines shows the
                    // full-text button.
                    if (contentView.getLineCount() > 5) {
                        allContentView.setVisibility(View.VISIBLE);
                    } else {
                        allContentView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        contentView.setOnclickTopContent(new TopTextView.OnTopContentClickListener() {
            @Override
            public void onTopContentClick(String content) {
                // The topic text that was tapped is passed on as the "topic" extra.
                Intent intent = new Intent(mContext,TopicActivity.class);
                intent.putExtra("topic",content);
                mContext.startActivity(intent);
            }
        });
        RelativeLayout ds_head_rl = helper.getView(R.id.ds_head_rl);
        ds_head_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DynamicDetailsActivityCycopy.class);
                //传递当前动态的id
                intent.putExtra("Gid", item.getGid());
                // The referrer 搜索 (search) tells the detail page that it was opened from search
                // results.
                intent.putExtra("referrer", "搜索");
                mContext.startActivity(intent);
                trackSearchResultClick(helper.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        allContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // When the flag is set, the click clears it, allows up to 100 lines and labels the
                // button 收起 (collapse). When it is clear, the click sets it, caps the text at 5
                // lines and labels the button 全文 (full text). notifyItemChanged then rebinds the
                // row from the updated bean.
                if (item.isOpen()) {
                    item.setOpen(false);
                    contentView.setMaxLines(100);
                    allContentView.setText("收起");
                } else {
                    item.setOpen(true);
                    contentView.setMaxLines(5);
                    allContentView.setText("全文");
                }
                notifyItemChanged(helper.getPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView mCircleTv= helper.getView(R.id.tv_label);

        // The label shows only when the author has a current fashion tag; otherwise it is removed
        // from the layout.
        if (item.getCreateUser().getCurrentFashionTag() != null) {
            mCircleTv.setVisibility(View.VISIBLE);
            mCircleTv.setText(item.getCreateUser().getCurrentFashionTag().getName());
        } else {
            mCircleTv.setVisibility(View.GONE);
        }

    }
    /**
     * Builds the searchResultClick event from the item at pos in mData. If building the JSON
     * throws, the exception is printed and the event is still sent with whatever properties were
     * already added.
     */
    private void trackSearchResultClick(int pos) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("key_word", keyWord)
                    .put("result_classify", "时尚秀")
                    .put("position_number", pos)
                    .put("result_id", mData.get(pos).getGid())
                    .put("result_name", mData.get(pos).getBlog());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackChannelEvent("searchResultClick", properties);
    }

}
