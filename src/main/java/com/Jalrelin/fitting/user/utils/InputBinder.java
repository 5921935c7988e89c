package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

/**
 * Ties form views together: a submit button that is enabled only while every input holds text,
 * an eye icon that shows or hides a password, and the title/value rows of list screens
 * (layout core_entry_row).
 */
public class InputBinder {

    /** Enables the button exactly while none of the inputs is empty. */
    public static void bindSubmitButton(final Button button, final EditText... inputs) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                button.setEnabled(allFilled(inputs));
            }
        };
        for (EditText input : inputs) {
            input.addTextChangedListener(watcher);
        }
        button.setEnabled(allFilled(inputs));
    }

    private static boolean allFilled(EditText[] inputs) {
        for (EditText input : inputs) {
            if (TextUtils.isEmpty(input.getText())) {
                return false;
            }
        }
        return true;
    }

    public static void bindButtonToInputs(Button button, EditText... inputs) {
        bindSubmitButton(button, inputs);
    }

    public static void bind(Button button, EditText... inputs) {
        bindSubmitButton(button, inputs);
    }

    /** A tap on the icon shows or hides the password; the icon is selected while it shows. */
    public static void bindPasswordToggle(final EditText password, final ImageView eye) {
        eye.setSelected(false);
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = !eye.isSelected();
                eye.setSelected(show);
                password.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                password.setSelection(password.getText().length());
            }
        });
    }

    public static void bindPasswordVisibility(EditText password, ImageView eye) {
        bindPasswordToggle(password, eye);
    }

    /**
     * Fills an entry row (a core_entry_row) with its title and makes it call the activity's
     * click handler; returns the row's value text.
     */
    public static <E extends View> TextView bindEntry(E entry, String title, Activity activity) {
        ((TextView) entry.findViewById(R.id.core_entry_title)).setText(title);
        if (activity instanceof View.OnClickListener) {
            entry.setOnClickListener((View.OnClickListener) activity);
        }
        return entry.findViewById(R.id.core_entry_value);
    }

    /** Adds a title/value row; returns {row, value text}. */
    public static View[] addRow(LinearLayout container, String title, String value) {
        View row = LayoutInflater.from(container.getContext()).inflate(R.layout.core_entry_row, container, false);
        ((TextView) row.findViewById(R.id.core_entry_title)).setText(title);
        TextView valueText = row.findViewById(R.id.core_entry_value);
        valueText.setText(value);
        container.addView(row);
        return new View[]{row, valueText};
    }

    /** Adds a one-pixel line. */
    public static void addDivider(LinearLayout container) {
        View line = new View(container.getContext());
        line.setBackgroundColor(container.getResources().getColor(R.color.core_dialog_bg));
        container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
