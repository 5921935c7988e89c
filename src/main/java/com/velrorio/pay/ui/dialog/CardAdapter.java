/*
 * Adapter for the bound-card list. It keeps its own copy of the cards and builds each row from
 * pay_item_bind_card. It connects the row and its delete control to the ListCallBack for that
 * row's position. clearData and addData change the copy and then refresh the list.
 */
package com.velrorio.pay.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.bean.response.item.BindCardItem;
import com.velrorio.pay.ui.activity.ListCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of bound cards: bank, card type and number, with a delete control. A tap on a row records it
 * in SelectedCard and tells the callback.
 */
public class CardAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own list: the constructor copies the given items into it, so later changes to
     * the caller's list show only after clearData or addData.
     */
    private final List<BindCardItem> cards = new ArrayList<BindCardItem>();
    private ListCallBack callBack;

    public CardAdapter(Context context, List<BindCardItem> cards) {
        this.context = context;
        // A null list throws NullPointerException here.
        this.cards.addAll(cards);
    }

    public void clearData() {
        cards.clear();
        notifyDataSetChanged();
    }

    public void addData(List<BindCardItem> list) {
        cards.addAll(list);
        notifyDataSetChanged();
    }

    public BindCardItem getCard(int position) {
        return cards.get(position);
    }

    public void setCallBack(ListCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different card after clearData or
        // addData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. All three texts and both listeners are set
        // again below, so nothing from the previous card remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.pay_item_bind_card, parent, false);
        BindCardItem card = cards.get(position);
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(card.cardTitle);
        ((TextView) view.findViewById(R.id.tv_card_type)).setText("1".equals(card.cardType) ? "信用卡" : "储蓄卡");
        ((TextView) view.findViewById(R.id.tv_card_num)).setText(card.cardNum);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored as text, so position 2 becomes "2". It is stored even
                // when no callback is attached.
                SelectedCard.index = String.valueOf(position);
                if (callBack != null) {
                    callBack.onItemClick(position);
                }
            }
        });
        view.findViewById(R.id.tv_card_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only tells the callback; the adapter removes nothing, so the owner must
                // update the list itself through clearData and addData.
                if (callBack != null) {
                    callBack.onItemDelete(position);
                }
            }
        });
        return view;
    }
}
