/*
 * Lists recommended chat groups in a RecyclerView and lets the user join or leave each one from
 * its row. onCreateViewHolder inflates a row and caches its views in GroupViewHolder, and
 * onBindViewHolder fills them from the group at that position and wires the avatar and join
 * button. The join button toggles the group's gid in the shared joinedGids set, restyles itself at
 * once, and calls joinGroup or leaveGroup. Those methods post the request through the shared
 * BaseLoader and give feedback only on errors. Join state lives only in joinedGids, which starts
 * empty, so every row shows 加入 until it is joined from this adapter.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForGroup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row source, read by position in every bind and click; the caller's list reference is held,
     * not copied, and getItemCount returns its size.
     */
    private List<GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean> groups;
    private Context context;
    /**
     * One loader reused by every joinGroup and leaveGroup request from this adapter.
     */
    private BaseLoader loader = new BaseLoader();

    /**
     * Gids of the groups joined from this adapter, so each row keeps its own join state.
     */
    private Set<String> joinedGids = new HashSet<>();

    /**
     * 构造
     * @param context
     * @param hotbeans
     */
    public AdapterForGroup( Context context, List<GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean> hotbeans){
        this.context=context;
        this.groups =hotbeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType; inflating against parent with
        // attach false gives the row the parent's layout params without adding it yet.
        View inflate = LayoutInflater.from(context).inflate(R.layout.comtx2, parent, false);
        GroupViewHolder viewHolder=new GroupViewHolder(inflate);
        return viewHolder;
    }

    /**
     * 数据设置
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns GroupViewHolder.
        final GroupViewHolder viewHolder= (GroupViewHolder) holder;
        Glide.with(context).load(groups.get(position).getHeadPic()+"")
                .placeholder(R.drawable.icon_default_head_portrait).into(viewHolder.avatar );
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterUI.class);
                // The group's own gid is sent under the extra key userGid.
                intent.putExtra("userGid",groups.get(position).getGid());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.nameView.setText(groups.get(position).getName());
        viewHolder.remarkView.setText(groups.get(position).getRemark());
        viewHolder.ownerView.setText(groups.get(position).getOwnerNickName());
        // Appends 人 to the count, so a group with 12 members shows 12人.
        viewHolder.memberCountView.setText(groups.get(position).getChatGroupMemberCount()+"人");
        // A recycled row shows this group's join state, not the last group's.
        boolean joined = joinedGids.contains(groups.get(position).getGid());
        // Joined rows get a grey background, grey text and 已加入; others get a gold background,
        // white text and 加入. The click handler below sets the same three values, so a bind and a
        // click always style the button the same way.
        viewHolder.joinButton.setBackgroundColor(Color.parseColor(joined ? "#eeeeee" : "#D8B470"));
        viewHolder.joinButton.setTextColor(Color.parseColor(joined ? "#FFB3B3B3" : "#FFFFFFFF"));
        viewHolder.joinButton.setText(joined ? "已加入" : "加入");

        viewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The handler rechecks joinedGids instead of the button text, so it follows the
                // same state the bind used; position is the one captured when this row was last
                // bound.
                if (!joinedGids.contains(groups.get(position).getGid())){
                    // The button is restyled before the request is sent, and the gid is added only
                    // after joinGroup has queued its call, which returns without waiting for the
                    // server.
                    viewHolder.joinButton.setBackgroundColor(Color.parseColor("#eeeeee"));
                    viewHolder.joinButton.setTextColor(Color.parseColor("#FFB3B3B3"));
                    viewHolder.joinButton.setText("已加入");

                    joinGroup(position);

                    joinedGids.add(groups.get(position).getGid());

                }else{
                    // Leaving mirrors joining: restyle, queue leaveGroup, then drop the gid from
                    // the set.
                    viewHolder.joinButton.setBackgroundColor(Color.parseColor("#D8B470"));
                    viewHolder.joinButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                    viewHolder.joinButton.setText("加入");

                    leaveGroup(position);

                    joinedGids.remove(groups.get(position).getGid());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * 数据内容设置
     */
    class GroupViewHolder extends RecyclerView. ViewHolder {
        CircleImageView avatar;//  群圈头像
        TextView joinButton;//  加入

        TextView nameView;//    群圈名称
        TextView remarkView;//    群圈描述
        TextView memberCountView;// 群成员数量
        TextView ownerView;// 圈主名称
        public GroupViewHolder(View itemView) {
            super(itemView);
            avatar= (CircleImageView) itemView.findViewById(R.id.cv_head);
            joinButton= (TextView) itemView.findViewById(R.id.tv_join);
            nameView=(TextView) itemView.findViewById(R.id.tvmTitle);
            remarkView=(TextView) itemView.findViewById(R.id.tv_introduce);
            ownerView=(TextView) itemView.findViewById(R.id.tv_group_ower);
            memberCountView=(TextView) itemView.findViewById(R.id.tv_see);
        }
    }

    /**
     *  加入群组
     * @param position
     */
    private void joinGroup(int position) {
        Map<String,String> params=new HashMap<>();
        // The user gid comes from preferences, falling back to a fixed default when none is
        // stored, and is sent in the UserGids field next to the group's gid.
        params.put("UserGids", PrefsHelper.getInstance().getString("app_user_gid",  "00000000-0000-0000-0000-000000000000"));
        params.put("ChatGroupGid",groups.get(position).getGid());

        // The domain and method names passed here choose the server operation, and the two params
        // form the request JSON.
        String json= ParamUtils.generateParams(params, "CmsApp.CmsChatGroupDomain", "AddMemberToChatGroup",false);
        loader.AddMemberToChatGroup(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {

                try {
                    // A null body is ignored, and a body without an exception shows nothing. With
                    // an exception, the server's message is toasted when objectData is present,
                    // otherwise the generic network error string.
                    if (response.body()!=null ){
                        if (!response.body().isHasException()){
                            if (response.body().getObjectData()!=null){
                            }
                        }else if (response.body().getObjectData()!=null){
                            WinToast.toast(context, response.body().getObjectData().getMessage());
                        }else{
                            WinToast.toast(context,R.string.neterror);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // Transport failures only toast; the button keeps the state the click gave it.
                WinToast.toast(context,R.string.neterror);
            }
        });
    }

    /**
     *  离开群组
     * @param position
     */
    private void leaveGroup(int position) {
        Map<String,String> params=new HashMap<>();
        params.put("ChatGroupGid",groups.get(position).getGid());
        params.put("UserGids", PrefsHelper.getInstance().getString("app_user_gid",  "00000000-0000-0000-0000-000000000000"));

        String json=ParamUtils.generateParams(params,"CmsApp.CmsChatGroupDomain","RemoveChatGroupMember",false);
        loader.RemoveChatGroupMember(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {

                try {
                    // Leaving is silent on success; only a body flagged as an exception shows its
                    // exception message.
                    if (response.body()!=null && response.body().isHasException()){
                        WinToast.toast(context, response.body().getException().getMessage());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context,R.string.neterror);
            }
        });
    }
}
