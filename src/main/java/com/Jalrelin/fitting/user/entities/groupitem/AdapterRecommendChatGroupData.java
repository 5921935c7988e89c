/*
 * Shows recommended chat groups in a list and lets the user join one from its row.
 * setRecommendChatGroupData supplies the list, and getView binds each row's avatar, title, remark,
 * owner nickname, member count and join label from it. Tapping the join label sends an
 * asynchronous join request. A Success status marks that item checked and redraws the list, and
 * other outcomes show a toast.
 */
package com.Jalrelin.fitting.user.entities.groupitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.integration.GetRecommendChatGroupBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterRecommendChatGroupData extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 before any data arrives. setRecommendChatGroupData must
     * not pass null, because getCount calls size on this list.
     */
    private List<GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean> recommendChatGroupData = new ArrayList<>();
    private BaseLoader baseLoader = new BaseLoader();
    public AdapterRecommendChatGroupData(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later edits by the caller appear after
     * the next redraw.
     */
    public void setRecommendChatGroupData(List<GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean> recommendChatGroupData) {
        this.recommendChatGroupData = recommendChatGroupData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recommendChatGroupData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecommendChatGroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RecommendChatGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.recomgropx1, parent, false);
            viewHolder.cv_head = convertView.findViewById(R.id.cv_head);
            viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
            viewHolder.tv_Abstract = convertView.findViewById(R.id.tv_Abstract);
            viewHolder.tvgropname = convertView.findViewById(R.id.tvgropname);
            viewHolder.tvpnum = convertView.findViewById(R.id.tvpnum);
            viewHolder.tv_join = convertView.findViewById(R.id.tv_join);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecommendChatGroupViewHolder) convertView.getTag();
        }
        Glide.with(context).load("" + recommendChatGroupData.get(position).getHeadPic()).placeholder(R.drawable.icon_default_head_portrait)
                .into(viewHolder.cv_head);
        // Set on every bind: a row recycled from a joined group must switch back to the plain join
        // label when its new item is unchecked.
        if (recommendChatGroupData.get(position).isChecked())
            viewHolder.tv_join.setText("已加入");
        else
            viewHolder.tv_join.setText("加入");
        viewHolder.tvTitle.setText(recommendChatGroupData.get(position).getName());
        viewHolder.tv_Abstract.setText(recommendChatGroupData.get(position).getRemark());
        viewHolder.tvgropname.setText(recommendChatGroupData.get(position).getOwnerNickName());
        viewHolder.tvpnum.setText(recommendChatGroupData.get(position).getChatGroupMemberCount() + "人");
        final RecommendChatGroupViewHolder finalViewHolder = viewHolder;
        viewHolder.tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The analytics click is recorded right after the request is queued, whatever its
                // later result.
                AddMemberToChatGroup(finalViewHolder.tv_join, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    class RecommendChatGroupViewHolder {
        CircleImageView cv_head;
        TextView tvTitle;
        TextView tv_Abstract;
        TextView tvgropname;
        TextView tvpnum;
        TextView tv_join;
    }

    /**
     * Builds the request from the user gid stored in preferences and the gid of the item at pos;
     * ParamUtils turns these, with the service and method names, into the URL. Retrofit runs the
     * request in the background and, on Android, calls back on the main thread, so the callback
     * may touch views directly.
     */
    private void AddMemberToChatGroup(final TextView tv_join, final int pos) {
        Map<String, String> params1 = new HashMap<>();
        params1.put("UserGids", PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        params1.put("ChatGroupGid", recommendChatGroupData.get(pos).getGid());
        String url1 = ParamUtils.generateParams(params1, "CmsApp.CmsChatGroupDomain",
                "AddMemberToChatGroup", false);
        baseLoader.AddMemberToChatGroup(url1).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // Any exception in this chain is caught and dropped. A response whose Status is
                // null shows the server's message like any other non-success status.
                try {
                    // A null body, as Retrofit gives for a non-2xx status, ends the handler with
                    // no message and no change.
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            if (response.body().getObjectData() != null) {
                                // Only the exact, case-sensitive text Success counts. The label
                                // changes at once, and the stored flag keeps it through later
                                // binds.
                                if("Success".equals(response.body().getObjectData().getStatus()))
                                {
                                    tv_join.setText("已加入");
                                    recommendChatGroupData.get(pos).setChecked(true);
                                    notifyDataSetChanged();
                                }
                                else
                                {
                                    WinToast.toast(context, response.body().getObjectData().getMessage());
                                }
                            }
                        } else if (response.body().getObjectData() != null) {
                            WinToast.toast(context, response.body().getObjectData().getMessage());
                        } else {
                            WinToast.toast(context, R.string.neterror);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // Transport failures leave the item unchanged, so the row keeps its join label.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }
}
