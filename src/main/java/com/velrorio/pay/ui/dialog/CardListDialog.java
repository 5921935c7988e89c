/*
 * Builds the card list dialog from pay_dialog_card_list. It finds the title, the list and the
 * buttons, and fills the list through a CardAdapter made from the given cards. The views are
 * public fields so that the creating screen can attach its own listeners; the dialog sets none
 * itself.
 */
package com.velrorio.pay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.bean.response.item.BindCardItem;

import java.util.ArrayList;

/**
 * Lets the user pick one of the bound cards, add a card, or close the pay session.
 */
public class CardListDialog extends Dialog {
    public TextView titleText;
    public CardListView cardListView;
    public CardAdapter cardAdapter;
    public Button addCardButton;
    public TextView closeButton;
    public Button continueButton;

    public CardListDialog(Context context, ArrayList<BindCardItem> cards, int theme) {
        super(context, theme);
        setContentView(R.layout.pay_dialog_card_list);
        titleText = (TextView) findViewById(R.id.tv_title);
        cardListView = (CardListView) findViewById(R.id.lv_cards);
        addCardButton = (Button) findViewById(R.id.btn_add_card);
        closeButton = (TextView) findViewById(R.id.tv_close);
        continueButton = (Button) findViewById(R.id.btn_continue);
        // The adapter copies the cards, so later changes to the caller's list show only after
        // cardAdapter.clearData or addData.
        cardAdapter = new CardAdapter(context, cards);
        cardListView.setAdapter(cardAdapter);
    }
}
