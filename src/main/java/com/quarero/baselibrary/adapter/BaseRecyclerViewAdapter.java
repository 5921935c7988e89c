/*
 * A RecyclerView adapter that needs no subclass. List data lives in an IAdapterDataManager. The
 * item init listener maps each position to a view type and each type to a layout, and the bind
 * listener fills the holder. The DefaultAdapterDataManager calls notifyAdapterDataChanged after
 * every change, which refreshes the whole list. An optional click listener gets click and
 * long-click events with the item's position and data.
 */
package com.quarero.baselibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 基本的 RecyclerView 适配器，配合RecyclerViewHolder使用
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder>
        implements IAdapterDataManager<T>,IAdapterDataObservable<T> {

    private IAdapterDataManager<T> mDataManger;
    private OnRecyclerViewBindDataListener<T> mDataBindListner;
    private OnRecyclerViewItemInitListener mItemInitListener;
    private OnRecyclerViewClickListener<T> mItemClickListener;

    public BaseRecyclerViewAdapter(OnRecyclerViewBindDataListener<T> dataBindListener,
                                   OnRecyclerViewItemInitListener<T> itemInitListener) {
        // Both listeners are required: onCreateViewHolder and getItemViewType call the init
        // listener, and binding goes to the bind listener.
        if (dataBindListener == null)
            throw new NullPointerException("OnRecyclerViewBindDataListener cannot be null");
        if (itemInitListener == null)
            throw new NullPointerException("OnRecyclerViewItemInitListener cannot be null");
        mDataManger = new DefaultAdapterDataManager<>(this);
        mDataBindListner = dataBindListener;
        mItemInitListener = itemInitListener;
    }


    @Override
    public int getItemCount() {
        return mDataManger.getItemCount();
    }

    @Override
    public void setListData(List<T> mListData) {
        mDataManger.setListData(mListData);
    }

    @Override
    public void addMoreData(List<T> moreData) {
        mDataManger.addMoreData(moreData);
    }

    @Override
    public void addMoreData(T moreData) {
        mDataManger.addMoreData(moreData);
    }

    @Override
    public boolean removeItem(int position) {
        return mDataManger.removeItem(position);
    }

    @Override
    public boolean removeData(T dataItem) {
        return mDataManger.removeData(dataItem);
    }

    /**
     * getCount and getItemCount both come from the manager; the default manager returns the list
     * size for each.
     */
    @Override
    public int getCount() {
        return mDataManger.getCount();
    }

    @Override
    public T getItem(int position) {
        return mDataManger.getItem(position);
    }

    @Override
    public List<T> getListData() {
        return mDataManger.getListData();
    }

    @Override
    public void setAdapterDataManager(IAdapterDataManager<T> dataManager) {
        mDataManger = dataManager;
        // Unlike the list adapter, swapping the manager here refreshes the list at once.
        notifyDataSetChanged();
    }

    @Override
    public void notifyAdapterDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The viewType here is whatever getListItemViewType returned; e.g. if it returns 1 for
        // headers, getListItemLayoutId(1) must give the header layout.
        int layoutId = mItemInitListener.getListItemLayoutId(viewType);
        View view = inflater.inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Listeners are set anew on each bind and capture this bind's position, so they report the
        // position and item of the latest bind; with no click listener added, nothing is set.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.itemView, position, getItem(position));
                    // The click is recorded by the analytics helper after the item callback
                    // returns.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The returned value tells the view whether the long click was consumed.
                    return mItemClickListener.onItemLongClick(holder.itemView, position, getItem(position));
                }
            });
        }
        if (mDataBindListner != null) {
            mDataBindListner.onBindData(holder, position, getItem(position));
        } else {
            onBindData(holder, position, getItem(position));
        }
    }


    /**
     * 子类可复写该方法，来对RecyclerViewHolder进行显示类型的绑定
     */
    public void onBindData(RecyclerViewHolder holder, int position, T itemData) {
    }

    /**
     * Item单击事件监听器
     */
    public interface OnRecyclerViewClickListener<T> {
        void onItemClick(View view, int position, T itemBindData);

        boolean onItemLongClick(View view, int position, T itemBindData);
    }

    /**
     * 绑定Item点击监听器
     */
    public void addOnRecyclerViewClickListener(OnRecyclerViewClickListener<T> itemClickListener) {
        // Only one listener is held, and a later call replaces it; it takes effect for rows bound
        // after the call.
        mItemClickListener = itemClickListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Subclasses cannot override this; the type comes from the init listener, which gets the
        // item as well as its position.
        return mItemInitListener.getListItemViewType(position, getItem(position));
    }

    public static final class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 通过viewId查找view
         */
        public <T extends View> T viewById(int viewId) {
            // Looks the view up in this holder's itemView; the caller's target type picks the
            // cast.
            return UiUtils.ViewHolder.get(itemView, viewId);
        }
    }

    /**
     * Item初始化监听器，会在Adapter中的onCreateViewHolder、getItemViewType方法中被调用
     */
    public interface OnRecyclerViewItemInitListener<T> {
        int getListItemLayoutId(int viewType);

        int getListItemViewType(int position, T listItemData);
    }

    /**
     * 数据绑定监听器，会在Adapter中的onBindViewHolder方法中被调用
     */
    public interface OnRecyclerViewBindDataListener<T> {
        void onBindData(BaseRecyclerViewAdapter.RecyclerViewHolder holder, int position, T dataItem);
    }

}
