/*
 * Combines subclass rows with an optional footer row: the footer exists only while mShowLoadMore
 * is set and always sits at index mDatas.size(), right after the data. getItemCount,
 * getItemViewType and onBindViewHolder all test that index, and every other row is created by
 * onCreate and bound by onBind with the click listener installed here.
 */
package com.quarero.baselibrary.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarero.baselibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：子类创建和绑定条目，基类管理数据、条目点击和列表底部的"加载更多"条目。
 * setDatas保存的是调用者的列表本身，调用者改动该列表后调用notifyDataSetChanged即可刷新。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type of the footer; every data row reports type 0, so onCreate always receives viewType
     * 0.
     */
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE;

    private List<T> mDatas = new ArrayList<>();
    private boolean mShowLoadMore;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int position, int realPosition, T data);

    public void setDatas(List<T> datas) {
        // A null list becomes an empty one; otherwise the list itself is kept, so addDatas later
        // appends to the caller's list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public T getItemData(int position) {
        return mDatas.get(position);
    }

    /**
     * 调用者已从自己的列表中删除了position处的数据，这里刷新列表
     */
    public void remove(int position) {
        notifyItemRemoved(position);
        // Rebinds from position to the end so each shifted row's click listener gets its new
        // position; with 5 rows left and position 2, rows 2 to 4 are rebound.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * 在列表底部显示"加载更多"条目
     */
    public void showLoadMore() {
        if (!mShowLoadMore) {
            mShowLoadMore = true;
            // The footer is inserted at index mDatas.size(): with 10 items it becomes row 10 and
            // the count goes to 11.
            notifyItemInserted(mDatas.size());
        }
    }

    public void hideLoadMore() {
        if (mShowLoadMore) {
            mShowLoadMore = false;
            notifyItemRemoved(mDatas.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (mShowLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mShowLoadMore && position == mDatas.size() ? TYPE_LOAD_MORE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            TextView loadMore = new TextView(parent.getContext());
            int padding = DensityUtil.Dp2Px(parent.getContext(), 12);
            loadMore.setPadding(padding, padding, padding, padding);
            loadMore.setGravity(Gravity.CENTER);
            loadMore.setText("正在加载...");
            loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(loadMore) {
            };
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no entry in mDatas, so it must return before mDatas.get, which would be
        // out of range at that index.
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            return;
        }
        final int realPosition = position;
        final T data = mDatas.get(position);
        // The listener holds the position and data from this bind; it is replaced on each rebind,
        // which remove relies on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(realPosition, data);
                }
            }
        });
        onBind(holder, position, realPosition, data);
    }
}
