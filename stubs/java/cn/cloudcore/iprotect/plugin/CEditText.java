/*
 * Stand-in for the payment secure keyboard's input field (cloudcore iProtect plug-in, not served):
 * a plain EditText with the members the pay screens call.
 */
package cn.cloudcore.iprotect.plugin;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CEditText extends EditText {
    private String keyboardConfig;

    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttributes(KeyboardAttributes attributes) {
        if (attributes.maxLength > 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(attributes.maxLength)});
        }
        if (attributes.maskMode != 0) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setKeyboardConfig(String config) {
        keyboardConfig = config;
    }

    /** -1 when nothing has been entered, else 0. */
    public int verify() {
        return getLength() == 0 ? -1 : 0;
    }

    /** Empties the field and puts the focus back on it for a new entry. */
    public void resetInput() {
        setText("");
        requestFocus();
    }

    /** Empties the field. */
    public void clear() {
        setText("");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public int getLength() {
        return getText().length();
    }

    /** A digest of the input: equal inputs give equal values, and the text itself is not shown. */
    public String getMeasureValue() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(getText().toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
