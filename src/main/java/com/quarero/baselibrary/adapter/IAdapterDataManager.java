/*
 * Declares the list data operations shared by the adapters and supplies DefaultAdapterDataManager.
 * That manager keeps its own ArrayList and calls the observable's notifyAdapterDataChanged after
 * each change it actually makes. Calls that change nothing, such as adding an empty list or
 * removing a missing item, send no notification; setListData always sends one.
 */
package com.quarero.baselibrary.adapter;

import com.quarero.baselibrary.utils.ArrayUtils;
import com.quarero.baselibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public interface IAdapterDataManager<T> {

    /**
     * 设置列表数据
     */
    void setListData(List<T> mListData);

    /**
     * 添加多个数据到数据列表中
     */
    void addMoreData(List<T> moreData);

    /**
     * 添加一个数据到数据列表中
     */
    void addMoreData(T moreData);

    /**
     * 删除指定位置
     */
    boolean removeItem(int position);

    /**
     * 删除指定对象
     */
    boolean removeData(T dataItem);

    /**
     * 获取列表数据条目的数量
     */
    int getCount();

    /**
     * 获取列表数目数据，根据={@link android.support.v7.widget.RecyclerView.Adapter#getItemCount}
     */
    int getItemCount();

    /**
     * 获取对应index的数据
     */
    T getItem(int index);

    /**
     * 获取列表数据
     */
    List<T> getListData();

    class DefaultAdapterDataManager<T> implements IAdapterDataManager<T> {
        private List<T> mListData;
        private IAdapterDataObservable<T> mDataObservable;

        public DefaultAdapterDataManager(IAdapterDataObservable<T> dataObservable, List<T> listData) {
            // setListData runs during construction and already notifies the observable, so the
            // observable must handle that call by then.
            this(dataObservable);
            setListData(listData);
        }

        public DefaultAdapterDataManager(IAdapterDataObservable<T> dataObservable) {
            mListData = new ArrayList<>();
            mDataObservable = dataObservable;
        }

        @Override
        public void setListData(List<T> mListData) {
            // Passing the list from getListData back in would otherwise clear the source before
            // addAll; e.g. 5 items are copied, the list is cleared, then all 5 are re-added.
            if (mListData == this.mListData) {
                mListData = new ArrayList<>(mListData);
            }
            this.mListData.clear();
            // An empty argument leaves the list empty, and the observable is still notified.
            if (!ArrayUtils.isEmpty(mListData)) {
                this.mListData.addAll(mListData);
            }
            LogUtils.d("size : " + this.mListData.size());
            mDataObservable.notifyAdapterDataChanged();
        }

        @Override
        public void addMoreData(List<T> moreData) {
            if (!ArrayUtils.isEmpty(moreData)) {
                mListData.addAll(moreData);
                mDataObservable.notifyAdapterDataChanged();
            }
        }

        @Override
        public void addMoreData(T moreData) {
            if (moreData != null) {
                mListData.add(moreData);
                mDataObservable.notifyAdapterDataChanged();
            }
        }

        @Override
        public boolean removeItem(int position) {
            boolean result = false;
            // Out-of-range positions, including negative ones, return false and leave the list and
            // adapter untouched.
            if (position >= 0 && position < getCount()) {
                mListData.remove(position);
                mDataObservable.notifyAdapterDataChanged();
                result = true;
            }
            return result;
        }

        @Override
        public boolean removeData(T dataItem) {
            boolean result = false;
            if (!ArrayUtils.isEmpty(mListData) && mListData.contains(dataItem)) {
                // Removes the first element equal to dataItem by equals, so only one of several
                // duplicates goes.
                mListData.remove(dataItem);
                mDataObservable.notifyAdapterDataChanged();
                result = true;
            }
            return result;
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public int getItemCount() {
            return getCount();
        }

        @Override
        public T getItem(int index) {
            // There is no bounds check here: an index outside 0 to size-1 throws
            // IndexOutOfBoundsException.
            return mListData.get(index);
        }

        @Override
        public List<T> getListData() {
            // Returns the live internal list, so changes made through it skip the observable's
            // notification.
            return mListData;
        }
    }
}
