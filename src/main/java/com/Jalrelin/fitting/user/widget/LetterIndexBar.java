/*
 * Draws a vertical index strip with the 27 labels A to Z and "#", each centred in an equal-height
 * row. The selected row is drawn on a filled circle in a second text colour. Colours and sizes
 * come from styled attributes, with resource or computed defaults. A touch down or move maps the y
 * position to a row and reports it to the listener. setSelectedLetter moves the highlight from
 * outside without reporting anything.
 */
package com.Jalrelin.fitting.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.Jalrelin.fitting.user.R;

public class LetterIndexBar extends View {
    private Paint textPaint;
    private Paint selectedTextPaint;
    private Paint circlePaint;

    private OnLetterSelectedListener listener;

    private int textColor;
    private int selectedTextColor;
    private int circleColor;
    private float itemSize;
    private float textSize;

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private boolean pressed = false;
    private int selectedIndex = -1;

    public LetterIndexBar(Context context) {
        this(context, null);
    }

    public LetterIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetterIndexBar);
        // Attributes are read by position in R.styleable.LetterIndexBar: 0 circle colour, 1 item
        // size, 2 selected text colour, 3 text colour, 4 text size.
        selectedTextColor = typedArray.getColor(2, context.getResources().getColor(R.color.colorBackground));
        circleColor = typedArray.getColor(0, context.getResources().getColor(R.color.colorMainBright));
        textColor = typedArray.getColor(3, context.getResources().getColor(R.color.colorMainText));
        textSize = typedArray.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        // Read after textSize because its default depends on it: 12 sp plus 2 dp, which at density
        // 2 gives 24 + 4 = 28 px.
        itemSize = typedArray.getDimension(1, textSize + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));
        typedArray.recycle();
    }

    private void initPaints(Context context) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);//sp
        textPaint.setColor(textColor);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);

        selectedTextPaint = new Paint();
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(selectedTextColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                height = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // The wrap height gives each label one itemSize, so 28 px rows give 28 * 27 = 756
                // px. A width that isn't EXACTLY becomes a single itemSize.
                height = (int) (itemSize * letters.length);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = (int) (itemSize * letters.length);
                break;
        }
        return height;
    }

    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                width = specSize;
                break;
            case MeasureSpec.AT_MOST:
                width = (int) itemSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = (int) itemSize;
                break;
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Rows divide the measured height evenly rather than using itemSize, so an EXACTLY height
        // stretches or squeezes them.
        float itemHeight = height * 1.0f / letters.length;
        for (int i = 0; i < letters.length; i++) {
            String text = letters[i];
            float len = textPaint.measureText(text);
            // The baseline is the row centre plus half the text's width, with that width standing
            // in for glyph height. A 28 px row at i = 0 with len 10 gives 14 + 5 = 19.
            float textCenterY = i * itemHeight + itemHeight / 2 + len / 2;
            if (selectedIndex == i) {
                float circleCenterX = width / 2.0f;
                float circleCenterY = i * itemHeight + itemHeight / 2;
                // The circle's radius is half the row height, so it touches the row's top and
                // bottom. It is centred horizontally.
                float circleRadius = itemHeight / 2;
                canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, circlePaint);
                canvas.drawText(text, width / 2.0f - len / 2, textCenterY, selectedTextPaint);
                continue;
            }
            canvas.drawText(text, width / 2.0f - len / 2, textCenterY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Float row height, matching the drawn rows. The cast truncates toward zero, so with 20 px
        // rows, y = -5 still selects "A". An index outside 0..26 is kept but reported to no one,
        // and no row draws it.
        float letterHeight = getMeasuredHeight() * 1.0f / letters.length;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                selectedIndex = (int) (event.getY() / letterHeight);
                if (listener != null && selectedIndex >= 0 && selectedIndex < letters.length) {
                    listener.onLetterChanged(letters[selectedIndex], selectedIndex);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                selectedIndex = (int) (event.getY() / letterHeight);
                if (listener != null && selectedIndex >= 0 && selectedIndex < letters.length) {
                    listener.onLetterChanged(letters[selectedIndex], selectedIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Every event, ACTION_UP included, redraws. Because ACTION_UP leaves selectedIndex alone,
        // the highlight stays after the finger lifts. Returning true keeps the move events coming.
        invalidate();
        return true;
    }

    public void setSelectedLetter(String letter) {
        // "#" maps to the last row, 26, and any other string maps to its first char minus 'A', so
        // "C" gives 2. A lowercase or other first char lands outside 0..26 and highlights nothing.
        // A null throws a NullPointerException and an empty string throws a
        // StringIndexOutOfBoundsException.
        if (letter.equals("#")) {
            selectedIndex = letters.length - 1;
        } else {
            selectedIndex = letter.charAt(0) - 'A';
        }
        invalidate();
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener l) {
        this.listener = l;
    }

    public interface OnLetterSelectedListener {
        void onLetterChanged(String letter, int pos);
    }
}
