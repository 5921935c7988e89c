/*
 * Shows text in which each run between two '#' characters is tinted, drawn without underline and
 * made clickable, and hands the clicked run to an OnTopContentClickListener. The constructor
 * compiles the pattern once, and getNumber, setClickableText and setExpandableText all share it,
 * so any of them may be called after construction. setExpandableText applies the same spans, then
 * measures the unstyled text with buildLayout. Through a caller-supplied companion view it shows
 * or hides an expand control and switches the line cap between 5 and 100.
 */
package com.Jalrelin.fitting.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class TopTextView extends TextView {
    /**
     * Compiled in initPattern during construction; every method that reads it relies on that
     * having run.
     */
    private Pattern pattern;
    private REditText.EditTextCallback textinputListener;
    private boolean expanded;
    /**
     * Companion control remembered from the last setExpandableText call; that method drives its
     * visibility and label.
     */
    private TextView expandView;
    private boolean ready = true;
    private OnTopContentClickListener contentClickListener;

    /**
     * Adds up the lengths of all '#'-delimited runs in the current text, with the '#' characters
     * included. For "go #run# #gym#" the matches are "#run#" and "#gym#", so it returns 10.
     */
    public int getNumber() {
        int sum = 0;
        Matcher matcher = pattern.matcher(getText().toString());
        while (matcher.find()) {
            sum += matcher.group(0).length();
        }
        return sum;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    public TopTextView(Context context) {
        this(context, null);
    }

    public TopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPattern();
    }

    public void setOnclickTopContent(OnTopContentClickListener listener) {
        contentClickListener = listener;
    }

    public interface OnTopContentClickListener {
        void onTopContentClick(String topContent);
    }

    private void initPattern() {
        // Matches topic segments enclosed in '#'
        String key = "#([^>]+?)#";
        // The lazy "+?" ends each match at the nearest closing '#', so "#a# #b#" gives two matches
        // rather than one match spanning the whole string. The class excludes only '>', so a run
        // may cross line breaks.
        pattern = Pattern.compile(key);
    }

    /**
     * Rebuilds the text with one colour span and one clickable span per match, then replaces the
     * view's text. Any exception during this is caught and ignored, so a failure before setText
     * leaves the previous text in place.
     */
    public void setClickableText(String text) {

        try {
            Matcher matcher = pattern.matcher(text);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            ready = false;
            while (matcher.find()) {

                // The offsets are captured as finals so that the click handler can cut the same
                // range out of the view's text later; the range includes the enclosing '#'
                // characters.
                final int start = matcher.start(0), end = matcher.end(0);

                style.setSpan(new ForegroundColorSpan(Color.parseColor("#6BA2C0")), matcher.start(0), matcher.end(0),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what routes touches to ClickableSpan; it is installed only
                // when at least one match exists.
                setMovementMethod(LinkMovementMethod.getInstance());
                style.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        // Reads the widget's text at click time, so the captured offsets assume
                        // that this text has not changed since the spans were attached.
                        String topContent = ((TextView) widget).getText().toString().substring(start, end);
                        contentClickListener.onTopContentClick(topContent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Turns off the underline that ClickableSpan would otherwise draw, leaving
                        // only the colour span's tint.
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(style);
        } catch (Exception e) {
        }

    }

    /**
     * Applies the same topic spans as setClickableText. It then measures the plain text and shows
     * expandView only when the text wraps past the collapsed line limit. `expand` selects the
     * expanded or collapsed line cap and label.
     */
    public synchronized void setExpandableText(String text, TextView expandView, boolean expand) {
        // Fallback cap for API levels below 16, where getMaxLines cannot be called.
        int maxLines = 5;
        try {
            this.expandView = expandView;
            this.expanded = expand;
            Matcher matcher = pattern.matcher(text);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            ready = false;
            while (matcher.find()) {
                final int start = matcher.start(0), end = matcher.end(0);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#6BA2C0")), matcher.start(0), matcher.end(0),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setMovementMethod(LinkMovementMethod.getInstance());
                style.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        String topContent = ((TextView) widget).getText().toString().substring(start, end);
                        contentClickListener.onTopContentClick(topContent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(style);

            // getMaxLines() is only available from API 16; older versions assume 5 lines
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                maxLines = this.getMaxLines();
            }

            // The raw text without spans is what gets measured for the line count.
            String newTextViewText = new StringBuilder(text).toString();

            // A cap of -1 skips measuring, and expandView's visibility stays as it was.
            if (maxLines != -1) {
                Layout layout = buildLayout(newTextViewText);
                int linesCount = layout.getLineCount();
                // The expanded cap of 100 is compared as the collapsed cap of 5.
                if (linesCount > (maxLines == 100 ? 5 : maxLines)) {
                    this.expandView.setVisibility(VISIBLE);
                    // The expanded flag picks both the cap and the toggle's label: 100 lines with
                    // the expanded-state label, or 5 lines with the collapsed-state label.
                    if (this.expanded) {
                        setMaxLines(100);

                        this.expandView.setText("收起");
                    } else {
                        setMaxLines(5);
                        this.expandView.setText("全文");
                    }
                } else {
                    this.expandView.setVisibility(GONE);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Wraps the text as if it filled the full window width minus this view's left and right
     * padding, using the view's own paint.
     */
    private Layout buildLayout(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(text, getPaint(), UiUtils.getWindowWidth(getContext()) - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            // Below API 16 the line-spacing getters cannot be called, so default spacing
            // (multiplier 1.0, extra 0.0) is used instead.
            return new StaticLayout(text, getPaint(), UiUtils.getWindowWidth(getContext()) - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                    1.0f, 0.0f, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
