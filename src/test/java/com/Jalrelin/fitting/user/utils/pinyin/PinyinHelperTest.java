/*
 * Checks PinyinHelper's conversions of Chinese text: first letters, full pinyin joined by a
 * separator, and a list of syllables. Latin characters are kept as they are, and the expected list
 * shows how a Latin run is grouped.
 */
package com.Jalrelin.fitting.user.utils.pinyin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PinyinHelperTest {

    @Test
    public void namesTurnIntoThePinyinTheLetterIndexSortsBy() {
        PinyinHelper helper = PinyinHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("zs", helper.toFirstLetters("张三"));
        assertEquals("sf", helper.toFirstLetters("顺丰"));
        // Latin text comes back unchanged, case included.
        assertEquals("Ann", helper.toFirstLetters("Ann"));
        assertEquals("zhong-guo-ab", helper.toPinyinWithSeparator("中国ab", "-"));
        assertEquals(Arrays.asList("li", "ab", "c"), helper.toPinyinList("李abc"));
    }
}
