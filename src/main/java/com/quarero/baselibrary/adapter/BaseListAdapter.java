/*
 * A ListView adapter base that hands all list data handling to an IAdapterDataManager, a
 * DefaultAdapterDataManager by default. That manager calls back notifyAdapterDataChanged after
 * each change, so the list redraws. Subclasses supply the item layout id and fill each row in
 * bindData.
 */
package com.quarero.baselibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarero.baselibrary.utils.UiUtils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements IAdapterDataManager<T>,IAdapterDataObservable<T> {

    private IAdapterDataManager<T> mDataManager;

    public BaseListAdapter() {
        mDataManager = new DefaultAdapterDataManager<>(this);
    }

    @Override
    public int getCount() {
        return mDataManager.getCount();
    }

    @Override
    public void setListData(List<T> mListData) {
        mDataManager.setListData(mListData);
    }

    @Override
    public void addMoreData(List<T> moreData) {
        mDataManager.addMoreData(moreData);
    }

    @Override
    public void addMoreData(T moreData) {
        mDataManager.addMoreData(moreData);
    }

    @Override
    public boolean removeItem(int position) {
        return mDataManager.removeItem(position);
    }

    @Override
    public boolean removeData(T dataItem) {
        return mDataManager.removeData(dataItem);
    }

    @Override
    public T getItem(int position) {
        return mDataManager.getItem(position);
    }

    @Override
    public List<T> getListData() {
        return mDataManager.getListData();
    }

    @Override
    public int getItemCount() {
        return mDataManager.getItemCount();
    }

    @Override
    public void setAdapterDataManager(IAdapterDataManager<T> dataManager) {
        // Swapping the manager does not refresh the list; call notifyDataSetChanged afterwards to
        // show the new manager's data.
        mDataManager = dataManager;
    }

    @Override
    public void notifyAdapterDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is passed to bindData as it is, so bindData must reset every field it
        // sets; new rows inflate getItemResouceId() with no parent.
        if (convertView == null)
            convertView = View.inflate(parent.getContext(), getItemResouceId(), null);
        bindData(convertView, position, getItem(position));
        return convertView;
    }

    /**
     * The method's T is its own type parameter, separate from the adapter's item type, so the
     * caller's target type picks the cast.
     */
    public <T extends View> T viewById(View itemView, int id) {
        return UiUtils.ViewHolder.get(itemView, id);
    }

    public abstract int getItemResouceId();

    public abstract void bindData(View itemView, int position, T t);

}
