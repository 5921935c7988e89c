/*
 * Tests the InputBinder wiring of a submit button and a password toggle to live views, and the
 * static validators and formatters in ImageUrlUtils and ImageUrlBuilder. The binder tests change a
 * view and check the reaction straight away, so the binding works through listeners on the fields.
 * The other tests are direct input-to-output checks that include edge cases.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void submitButtonIsEnabledOnlyWhileEveryInputHoldsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button submit = new Button(activity);
        EditText phone = new EditText(activity);
        EditText code = new EditText(activity);

        // The button starts disabled and is enabled only while both fields hold text. Clearing
        // either field disables it again.
        InputBinder.bindSubmitButton(submit, phone, code);
        assertFalse(submit.isEnabled());
        phone.setText("13800138000");
        assertFalse(submit.isEnabled());
        code.setText("1234");
        assertTrue(submit.isEnabled());
        phone.setText("");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText password = new EditText(activity);
        ImageView eye = new ImageView(activity);
        // The field starts masked, and each click on the eye swaps the transformation method, so
        // two clicks bring back the mask.
        InputBinder.bindPasswordToggle(password, eye);

        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void phoneEmailAndPasswordRules() {
        assertTrue(ImageUrlUtils.isPhoneNumber("13800138000"));
        // Surrounding spaces are accepted. Ten digits, a leading 2, a letter or null are rejected.
        assertTrue(ImageUrlUtils.isPhoneNumber(" 19912345678 "));
        assertFalse(ImageUrlUtils.isPhoneNumber("1380013800"));
        assertFalse(ImageUrlUtils.isPhoneNumber("23800138000"));
        assertFalse(ImageUrlUtils.isPhoneNumber("1380013800a"));
        assertFalse(ImageUrlUtils.isPhoneNumber(null));

        // The address needs a name before the @ and a dot in the domain after it.
        assertTrue(ImageUrlUtils.isEmail("ann.lee+x@mail.example.cn"));
        assertFalse(ImageUrlUtils.isEmail("ann@mail"));
        assertFalse(ImageUrlUtils.isEmail("@mail.com"));

        // Six characters mixing letters and digits pass. Letters only, five characters, or
        // seventeen characters ("abc" plus 14 digits) fail.
        assertTrue(ImageUrlBuilder.isValidPassword("abc123"));
        assertFalse(ImageUrlBuilder.isValidPassword("abcdef"));
        assertFalse(ImageUrlBuilder.isValidPassword("12345"));
        assertFalse(ImageUrlBuilder.isValidPassword("abc12345678901234"));

        // formatPhoneInput drops spaces and dashes and keeps the first eleven digits, so the
        // twelfth digit, 9, is dropped. formatForDisplay hides the middle four digits of a phone
        // number, and for an e-mail it keeps the first letter of the name and adds three stars.
        assertEquals("13800138000", ImageUrlBuilder.formatPhoneInput("138 0013-8000 9"));
        assertEquals("138****8000", ImageUrlBuilder.formatForDisplay("13800138000"));
        assertEquals("a***@mail.com", ImageUrlBuilder.formatForDisplay("ann@mail.com"));
    }

    @Test
    public void listsPricesAndSizedLinks() {
        // join separates the items with a comma and gives an empty string for null. formatPrice
        // keeps two decimals, so 12.5 becomes "12.50".
        assertEquals("S,红色", ImageUrlUtils.join(Arrays.asList("S", "红色")));
        assertEquals("", ImageUrlUtils.join(null));
        assertEquals("12.50", ImageUrlUtils.formatPrice(12.5));
        // getSizedUrl appends the imageView2 resize query with the width and height. A URL that
        // already has a query is returned as it is.
        assertEquals("http://127.0.0.1/a.jpg?imageView2/2/w/100/h/80",
                ImageUrlUtils.getSizedUrl("http://127.0.0.1/a.jpg", 100, 80));
        assertEquals("http://127.0.0.1/a.jpg?x=1", ImageUrlUtils.getSizedUrl("http://127.0.0.1/a.jpg?x=1", 100, 80));
        // encode applies form encoding, so & becomes %26 and a space becomes +.
        assertEquals("a%26b+c", ImageUrlUtils.encode("a&b c"));
    }
}
