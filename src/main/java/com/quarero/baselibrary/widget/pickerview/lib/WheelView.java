/*
 * Draws the selected adapter item in the centre row between two divider lines, with neighbouring
 * items above and below, and changes the selection as a vertical drag accumulates. currentItem and
 * dragOffset are the shared state: touch handling updates them, onDraw reads them, and
 * setCurrentItem clamps the index and clears the offset. The listener is told the index only when
 * the finger lifts.
 */
package com.quarero.baselibrary.widget.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarero.baselibrary.widget.pickerview.adapter.ArrayWheelAdapter;

/**
 * 滚轮：上下拖动选择一项，选中项居中显示在两条分隔线之间
 */
public class WheelView extends View {

    /**
     * Rows shown at once; with 36 dp rows at density 2 the preferred height is 7 × 72 = 504 px
     * plus padding.
     */
    private static final int VISIBLE_ITEMS = 7;

    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Pixel shift of all rows from their resting positions during a drag, kept within about half a
     * row by onTouchEvent.
     */
    private float dragOffset;
    private float lastY;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = 36 * density;
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // Re-clamps the kept index to the new list, so switching to a shorter list can't leave it
        // past the end.
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int currentItem) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamped to 0..count-1; an empty or missing adapter gives 0.
        this.currentItem = Math.max(0, Math.min(currentItem, count - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Offset that puts the text's vertical centre, rather than its baseline, on the row
        // centre.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        int half = VISIBLE_ITEMS / 2;
        // One extra row beyond each edge is drawn so a row sliding in during a drag is already
        // painted.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            // The label is appended only to the centred row.
            if (i == 0 && label != null) {
                text = text + label;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, centerX, centerY + i * itemHeight + dragOffset + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops ancestors from intercepting, so a scrolling parent can't take the vertical
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半项就换到相邻一项，到两端时不再移动
                while (dragOffset > itemHeight / 2 && currentItem > 0) {
                    // Example: with 72 px rows, a +50 px offset exceeds 36, so the selection moves
                    // up one item and the offset becomes -22 px.
                    currentItem--;
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2 && currentItem < count - 1) {
                    currentItem++;
                    dragOffset += itemHeight;
                }
                // At either end the list can't move further, so any offset pointing past it is
                // dropped.
                if ((currentItem == 0 && dragOffset > 0) || (currentItem >= count - 1 && dragOffset < 0)) {
                    dragOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the current row with no animation; the listener gets the index
                // even when it didn't change.
                dragOffset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
