/*
 * Builds bottom option sheets by inflating core_dialog_options, filling in the title, adding one
 * text row per non-empty option and wiring the cancel row, and also builds plain AlertDialog
 * message boxes. showOptions does all the sheet work; every other sheet method only packs its
 * options and listeners into two parallel arrays, matched by index, and passes them on, either
 * directly or through showSelectDialog. Each row listener is wrapped by dismissThen. All methods
 * show the dialog before returning it.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

/**
 * Bottom option sheets (a title, up to three options and a cancel row) and confirm dialogs.
 * An option with empty text is left out; an empty title is hidden; an empty cancel text keeps
 * the default. Every row closes the sheet after running its listener.
 */
public class DialogUtils {

    /** Title, options (each with its listener) and the cancel text; shows the sheet. */
    public static Dialog showOptions(Context context, String title, String[] options,
                                     View.OnClickListener[] listeners, String cancelText) {
        // The dialog's own title bar is turned off because the sheet carries its own title view;
        // requestWindowFeature has to run before setContentView.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with no parent drops the root's layout params; the sheet's width and height
        // are set on the window further down.
        View root = LayoutInflater.from(context).inflate(R.layout.core_dialog_options, null);
        TextView titleView = root.findViewById(R.id.core_dialog_title);
        // A null or empty title hides the view with GONE, so it takes no space above the options.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        LinearLayout optionsLayout = root.findViewById(R.id.core_dialog_options);
        // Each row is 48dp converted to pixels for this screen; at a density of 2.0 that is 96
        // pixels.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < options.length; i++) {
            // A skipped option keeps its index, so options and listeners stay matched: with
            // options {"a", "", "c"}, the row "c" still gets listeners[2].
            if (TextUtils.isEmpty(options[i])) {
                continue;
            }
            TextView option = new TextView(context);
            option.setText(options[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            option.setTextColor(context.getResources().getColor(R.color.core_text_primary));
            option.setBackgroundColor(context.getResources().getColor(R.color.core_white));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // One pixel of margin above each row leaves a thin gap between the rows.
            params.topMargin = 1;
            // When the listener array is shorter than the options, the extra rows get a null
            // listener and only close the sheet.
            option.setOnClickListener(dismissThen(dialog, i < listeners.length ? listeners[i] : null));
            optionsLayout.addView(option, params);
        }
        TextView cancel = root.findViewById(R.id.core_dialog_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        // The cancel row only closes the sheet.
        cancel.setOnClickListener(dismissThen(dialog, null));
        dialog.setContentView(root);
        // getWindow may return null; the sheet is then shown with the dialog's default placement.
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity BOTTOM puts the sheet at the foot of the screen; the window spans the full
            // width and is as tall as its rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Wraps a row listener so that the sheet closes first and the listener then gets the tapped
     * row as its view; a null listener gives a row that only closes.
     */
    private static View.OnClickListener dismissThen(final Dialog dialog, final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    /** Title, two options, cancel text. */
    public static Dialog showSelectDialog(Context context, String title, String first, String second,
                                          String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        // The two options become indexes 0 and 1 of both arrays, each paired with its own
        // listener.
        return showOptions(context, title, new String[]{first, second}, new View.OnClickListener[]{firstListener, secondListener}, cancelText);
    }

    /** Title, three options, cancel text. */
    public static Dialog showChoiceDialog(Context context, String title, String first, String second, String third,
                                          String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener,
                                          View.OnClickListener thirdListener) {
        // Options and listeners are paired in the order given: first, second, third.
        return showOptions(context, title, new String[]{first, second, third},
                new View.OnClickListener[]{firstListener, secondListener, thirdListener}, cancelText);
    }

    public static Dialog showChoiceDialog(Context context, String title, String first, String second,
                                          String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        // Same as showSelectDialog, argument for argument.
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    public static Dialog createChoiceDialog(Context context, String title, String first, String second,
                                            String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    public static Dialog createOptionDialog(Context context, String title, String first, String second,
                                            String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    public static Dialog createOptionsDialog(Context context, String title, String first, String second,
                                             String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    /** Three options (no title) and the cancel text: the two-option form with the extra option in the title's place, its listener last. */
    public static Dialog createOptionsDialog(Context context, String first, String second, String third,
                                             String cancelText, View.OnClickListener secondListener, View.OnClickListener thirdListener,
                                             View.OnClickListener firstListener) {
        // The first option's listener is the eighth argument: createOptionsDialog(ctx, "A", "B",
        // "C", "", l1, l2, l3) runs l3 for "A", l1 for "B" and l2 for "C". The "" title is hidden.
        return showOptions(context, "", new String[]{first, second, third},
                new View.OnClickListener[]{firstListener, secondListener, thirdListener}, cancelText);
    }

    public static Dialog createThreeOptionDialog(Context context, String first, String second, String third,
                                                 String cancelText, View.OnClickListener secondListener, View.OnClickListener thirdListener,
                                                 View.OnClickListener firstListener) {
        // Passes its arguments on in the same order, so the listener order above holds here too.
        return createOptionsDialog(context, first, second, third, cancelText, secondListener, thirdListener, firstListener);
    }

    public static Dialog createTwoOptionDialog(Context context, String title, String first, String second,
                                               String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    public static Dialog showChooseDialog(Context context, String title, String first, String second,
                                          String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    public static Dialog showMenuDialog(Context context, String title, String first, String second,
                                        String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    public static Dialog createDialog(Context context, String title, String first, String second,
                                      String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    /** Two options (no title) and the cancel text. */
    public static Dialog createDialog(Context context, String first, String second, String cancelText,
                                      View.OnClickListener firstListener, View.OnClickListener secondListener) {
        // The title is passed as "", which showOptions hides.
        return showSelectDialog(context, "", first, second, cancelText, firstListener, secondListener);
    }

    public static Dialog showActionDialog(Context context, String title, String first, String second,
                                          String cancelText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        return showSelectDialog(context, title, first, second, cancelText, firstListener, secondListener);
    }

    /**
     * Title, two options, the cancel text, then a third option that is left out while its text
     * is empty (e.g. "delete" for the author only).
     */
    public static Dialog showActionDialog(Context context, String title, String first, String second,
                                          String cancelText, String third, View.OnClickListener firstListener,
                                          View.OnClickListener secondListener, View.OnClickListener thirdListener) {
        // With an empty third text the sheet has only two options, and thirdListener is never
        // attached.
        return showOptions(context, title, new String[]{first, second, third},
                new View.OnClickListener[]{firstListener, secondListener, thirdListener}, cancelText);
    }

    /** One option and a cancel row. */
    public static Dialog showConfirmDialog(Context context, String option, String cancelText,
                                           View.OnClickListener listener) {
        // Uses single-entry arrays: the one option runs listener, and cancelText goes to the
        // cancel row.
        return showOptions(context, "", new String[]{option}, new View.OnClickListener[]{listener}, cancelText);
    }

    public static Dialog showClearCacheDialog(Context context, View.OnClickListener listener) {
        // Passing "" as the cancel text keeps the cancel text set in the layout.
        return showConfirmDialog(context, context.getString(R.string.core_clear_cache), "", listener);
    }

    /**
     * A message box: title and message (either may be empty), the confirm text (default
     * "OK"-text) runs the listener, cancel only closes.
     */
    public static Dialog showDialog(Context context, String title, String message, String confirmText,
                                    final View.OnClickListener listener) {
        // Uses the platform AlertDialog rather than the inflated sheet layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // A null or empty confirm text falls back to the core_confirm string.
        builder.setPositiveButton(TextUtils.isEmpty(confirmText) ? context.getString(R.string.core_confirm) : confirmText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The wrapped View.OnClickListener gets null as its view, so it must
                            // not read its view argument.
                            listener.onClick(null);
                        }
                    }
                });
        // A null listener on the negative button means that button only closes the dialog, which
        // AlertDialog does on any button tap.
        builder.setNegativeButton(R.string.core_cancel, null);
        // show creates and shows the dialog and returns it, so the caller can dismiss it later.
        return builder.show();
    }
}
