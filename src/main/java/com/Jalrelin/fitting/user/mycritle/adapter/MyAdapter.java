/*
 * Shows every fashion tag from allTags as a text chip in a ListView-style BaseAdapter and
 * highlights the ones that are chosen or already certified for the user. Callers supply the two
 * lists separately through setAllTags and setUserTags, and each call redraws. The row count
 * follows allTags only, while userTags is scanned for every row to match by gid. Chip taps go to
 * an OnTagClickListener with the chip's TextView and position, and an analytics click record is
 * also made.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Source of every row. getCount is its size, and each row's selected state is read from these
     * beans and written back to them.
     */
    private List<GetFashionTagsBean.ObjectDataBean.AllFashionTagsBean> allTags=new ArrayList<>();
    /**
     * Tags the user already holds, used only for gid matching in getView. It may be null, and the
     * loop there checks for that.
     */
    private List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> userTags=new ArrayList<>();

    public MyAdapter(Context context){
        this.context=context;

    }
    public void setAllTags(List<GetFashionTagsBean.ObjectDataBean.AllFashionTagsBean> allTags){
        this.allTags = allTags;
        notifyDataSetChanged();
    }
    public void setUserTags(List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> userTags){
        this.userTags = userTags;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return allTags.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        TagViewHolder holder;
        // ListView recycling: a row is inflated and its holder stored as the view tag only when no
        // convertView is offered.
        if(view==null){
            holder=new TagViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.circlex1,viewGroup,false);
            holder.textView=view.findViewById(R.id.tv);
            view.setTag(holder);
        }else{
            holder= (TagViewHolder) view.getTag();
        }
        holder.textView.setText(allTags.get(i).getName());
        if(allTags.get(i).isIschoosed()){
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_main_btn));
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorBackground));
        }
        else {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.text_blodx1));
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorMainText));
        }

        // A certified ("是") user tag with the same gid overrides the style chosen above and sets
        // ischoosed on the allTags bean, so the chip stays selected on later bindings. Example:
        // allTags[2] has gid "g7" and is unchosen, and userTags holds gid "g7" with certified "是".
        // The chip is then drawn with shape_main_btn, and allTags[2] becomes chosen.
        if(userTags!=null) {
            for (int j = 0; j < userTags.size(); j++) {
                if (userTags.get(j).getGid().equals(allTags.get(i).getGid()) && "是".equals(userTags.get(j).getCertified())) {
                    holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_main_btn));
                    holder.textView.setTextColor(context.getResources().getColor(R.color.colorBackground));
                    allTags.get(i).setIschoosed(true);
                }
            }
        }
        // Copied to a final local so the anonymous listener can capture it; the click reports this
        // chip and its row position.
        final TagViewHolder finalHolder = holder;
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                clickListener.onTagClick(finalHolder.textView,i);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    public interface OnTagClickListener{
        void onTagClick(TextView textView,int position);
    }
    public OnTagClickListener clickListener;
    public void setClickListener(OnTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class TagViewHolder{
        TextView textView;
    }


}
