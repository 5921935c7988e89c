package com.Jalrelin.fitting.user.brand.units;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for a comment field: opening focuses the field and adds the
 * given text at the cursor; closing sets the field to the given text and drops the focus.
 */
public class InputHelper {

    public static void showInput(EditText editText, String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(EditText editText, Activity activity, String text) {
        editText.setText(text);
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText, String text) {
        showInput(editText, text);
    }

    public static void hideKeyboard(EditText editText, Activity activity, String text) {
        hideInput(editText, activity, text);
    }
}
