/*
 * A vertical index of 27 entries, A to Z then #, each given an equal slice of the view's height. A
 * touch is mapped to a slice; a new valid slice is highlighted, reported to the listener and shown
 * in the optional TextView, and lifting or cancelling clears the highlight and hides that
 * TextView.
 */
package com.quarero.baselibrary.stickylistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：竖排A-Z和#，手指按到某个字母时通知监听器，并在setTextView给出的文本框中显示该字母
 */
public class LetterSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the highlighted entry, or -1 when none is touched.
     */
    private int choose = -1;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x33, 0x99, 0xff) : Color.DKGRAY);
            // The baseline centres the text size in its slice: with slices 20 px high and 12 px
            // text, entry 0 is drawn at y = 20 - 4 = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2,
                    paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The cast truncates toward zero: with height 540, y = 250 gives 250/540*27 = 12.5, index
        // 12 (M); y = -10 gives -0.5, which also truncates to 0 (A).
        int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Only a change of entry notifies, and indexes of 27 or more, from touches below
                // the view, are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returning true claims every event of the gesture, so the sidebar keeps tracking a finger
        // that moves outside it.
        return true;
    }
}
