/*
 * Static helpers that show short, centered toasts using the de_ui_toast layout. The toast
 * overloads go through makeText, which reuses one shared Toast so a new message replaces the old
 * text, and they catch any error so callers carry on. toastWithCat instead builds a fresh Toast on
 * each call.
 */
package com.quarero.baselibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarero.baselibrary.R;

public class WinToast {

    /**
     * Shared by every makeText call, so a new message replaces the text of one Toast instead of
     * queuing another. It keeps the application Context of its first caller.
     */
    public static Toast result;

    /**
     * With a null ctx the text stays null; on a first call makeText then fails and returns null,
     * and the exception thrown by show is caught here.
     */
    public static void toast(Context ctx, int resid) {
        CharSequence c = null;
        try {
            if (ctx != null)
                c = ctx.getResources().getText(resid);
            makeText(ctx, c).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toast(final Context ctx, final CharSequence text) {
        try {
            makeText(ctx, text).show();

        } catch (Exception e) {

        }

    }

    /**
     * Builds a new Toast on ctx each call, so these toasts queue instead of replacing the shared
     * one.
     */
    public static void toastWithCat(Context ctx, int resid, boolean isSad) {
        CharSequence c = ctx.getResources().getText(resid);
        toastWithCat(ctx, c, isSad);
    }

    public static void toastWithCat(Context ctx, CharSequence text,
                                    boolean isSad) {
        Toast toast = new Toast(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.de_ui_toast, null);
        toast.setView(v);

        ImageView iv = (ImageView) v.findViewById(android.R.id.icon);

        TextView tv = (TextView) v.findViewById(android.R.id.message);

        tv.setText(text);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static Toast makeText(Context ctx, CharSequence message) {

        try {
            // Only the first call inflates the view and sets gravity and duration; later calls
            // rely on setText finding android.R.id.message in that custom view.
            if (result == null) {
                result = new Toast(ctx.getApplicationContext());
                LayoutInflater inflater = (LayoutInflater) ctx.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.de_ui_toast, null);
                result.setView(v);

                TextView tv = (TextView) v.findViewById(android.R.id.message);

                tv.setText(message);

                result.setGravity(Gravity.CENTER, 0, 0);
                result.setDuration(Toast.LENGTH_SHORT);
            } else {
                result.setText(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
