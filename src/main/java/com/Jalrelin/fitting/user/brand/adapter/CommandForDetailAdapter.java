/*
 * Shows an article's comments. Each row shows the avatar, nickname, date and text, and a delete
 * button that passes the row position to the listener set through do_delOnClickListener. Each
 * avatar URL gets a suffix built once in the constructor from the pixel height of dim270. The row
 * count and row data are read from the bean each time they are needed.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.bean.GetArticleCommentByAriteIdBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CommandForDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private GetArticleCommentByAriteIdBean commentBean;
    private int itemType;
    private ApiService api = new ApiService();
    private String suffixUrl;
    private DeleteClickListener deleteListener;

    public CommandForDetailAdapter(Context context, GetArticleCommentByAriteIdBean commentBean, int itemType) {
        this.commentBean = commentBean;
        this.context = context;
        this.itemType = itemType;
        int dim = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim270);
        // If dim270 resolves to 540 px on a device, the suffix is "?imageView2/2/h/540", and it is
        // appended to every avatar URL.
        suffixUrl = String.format("?imageView2/2/h/%d", dim);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_command_detail, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    public void bindHolder(Holder holder, int position) {
        final Holder mholder = holder;
        if (holder instanceof Holder) {
            GetArticleCommentByAriteIdBean.ResultBean.ArticleComments articleComments = commentBean.getResult().getList().get(position);
            // The head drawable shows while the avatar loads.
            Glide.with(context).load((articleComments.getFace()+ suffixUrl)).placeholder(R.drawable.head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mholder.face);
            mholder.name.setText(articleComments.getNickName());
            mholder.date.setText(articleComments.getCreatDate());
            mholder.content.setText(articleComments.getCommentContent());


            // The stored id defaults to "0". parseInt throws NumberFormatException if a
            // non-integer string is stored.
            String userId =PrefsManager.getInstance().getPreferences().getString("userId","0");
            int id = Integer.parseInt(userId);
            mholder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // This is the adapter position at bind time, not a comment id.
                    // do_delOnClickListener must have been called before a tap, or deleteListener
                    // is null here.
                    deleteListener.onDelete(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Needs the bean's result and list to be non-null; an empty list gives no rows.
        return commentBean.getResult().getList().size();
    }


    public static class Holder extends RecyclerView.ViewHolder {
        ImageView face;
        TextView name;
        TextView content;
        TextView date;
        TextView delete;

        public Holder(View itemView) {
            super(itemView);
            face = (ImageView) itemView.findViewById(R.id.im_face);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            content = (TextView) itemView.findViewById(R.id.tv_command);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            delete = (TextView) itemView.findViewById(R.id.del);
        }
    }


    public interface DeleteClickListener {
        /**
         * Receives the row position from bindHolder, whatever this parameter is named.
         */
        void onDelete(int CommentId);
    }


    public void do_delOnClickListener(DeleteClickListener listener) {
        deleteListener = listener;
    }
}
