package com.velrorio.pay.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of bound cards in CardListDialog.
 */
public class CardListView extends ListView {

    public CardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops a running fling. */
    public void cancelScroll() {
        smoothScrollBy(0, 0);
    }
}
