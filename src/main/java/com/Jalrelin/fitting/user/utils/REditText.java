/*
 * Scans an EditText's text for tags written between two # signs. After each edit, or on
 * setEditTextUI, highlightTags builds a colored copy of the text and hands it to the
 * SpannableListener, which decides whether to show it. getNumber counts the characters that tags
 * take up.
 */
package com.Jalrelin.fitting.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class REditText extends EditText {

    private SpannableListener spannableListener;
    private Pattern tagPattern;
    /**
     * highlightTags sets this to false every time it runs, so after one highlight, edits stop
     * triggering highlighting until setEditext(true) is called.
     */
    private boolean textWatcherEnabled = true;
    public REditText(Context context) {
        this(context, null);
    }

    public void setViewData(SpannableListener viewData) {
        spannableListener = viewData;
    }

    public void setEditext(boolean bo) {
        textWatcherEnabled = bo;
    }

    public int getNumber() {
        int number = 0;
        // Match lengths include both # signs, e.g. "a #shoe# and #bag#" gives 6 + 5 = 11.
        Matcher matcher = tagPattern.matcher(getText().toString());
        while (matcher.find()) {
            number = number + matcher.group(0).length();
        }
        return number;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 生成匹配规则
     */
    private void init() {
        //规则是两个#之间的内容
        tagPattern = Pattern.compile("#([^>]+?)#");
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcherEnabled) {
                    highlightTags(s.toString());
                }
            }
        });
    }

    public void setEditTextUI(String trim) {
        highlightTags(trim);
    }

    /**
     * 生成高亮特殊文本
     *
     * @param text
     */
    public void highlightTags(String text) {
        // The lazy match ends each tag at the next #, and a tag may not contain '>', so "#a>b#"
        // gets no color.
        Matcher matcher = tagPattern.matcher(text);
        // Spans go on this copy, never on the editor's own text; they appear only if the listener
        // uses the builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Because the flag is cleared before the listener runs, a setText made by the listener
        // does not run highlighting again.
        textWatcherEnabled = false;
        while (matcher.find()) {
            //匹配的文本内容用ForegroundColorSpan包裹
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6BA2C0")), matcher.start(0), matcher.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setMovementMethod(LinkMovementMethod.getInstance());
        }

        //把生成的高亮文本交给监听者
        if (spannableListener != null) {
            spannableListener.onSpannableChanged(builder);
        }
    }

    private class TagClickSpan extends ClickableSpan {

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            Log.e("------->", "点击了" + ((TextView) widget).getText().toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    public interface SpannableListener {
        void onSpannableChanged(SpannableStringBuilder builder);
    }

    public interface ViewDataCallback extends SpannableListener {
    }

    public interface EditTextCallback extends SpannableListener {
    }
}
