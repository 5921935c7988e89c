package com.Jalrelin.fitting.user.home.adapter;

import android.widget.BaseAdapter;

/**
 * The adapter DragGridView drives: it moves an item to the position it is dropped on and is told
 * when a drop has happened.
 */
public abstract class DragGridAdapter extends BaseAdapter {

    protected boolean dropped;

    public abstract void exchange(int from, int to);

    public void setDropped(boolean dropped) {
        this.dropped = dropped;
    }
}
