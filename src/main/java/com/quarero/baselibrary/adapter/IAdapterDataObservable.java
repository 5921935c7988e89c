/*
 * Lets an adapter take a new data manager and be told to redraw after data changes.
 */
package com.quarero.baselibrary.adapter;

public interface IAdapterDataObservable<T> {

    /**
     * 设置列表数据管理器
     */
    void setAdapterDataManager(IAdapterDataManager<T> dataManager);

    /**
     * 通知Adapter列表状态发生改变
     */
    void notifyAdapterDataChanged();
}
