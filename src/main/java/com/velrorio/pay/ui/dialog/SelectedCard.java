package com.velrorio.pay.ui.dialog;

/**
 * The row picked last in the card list, as decimal text; null when none is picked.
 */
public class SelectedCard {
    public static String index;
}
