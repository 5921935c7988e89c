/*
 * Converts Chinese text to pinyin using a table read line by line from an asset file. The line at
 * position (character minus U+4E00) holds that character's entry. The constructor fills the static
 * table, and getInstance constructs an instance only while none exists; each conversion method
 * returns null while the table is unset. Characters outside the CJK range are copied through, and
 * a "none" entry makes the character stand in for itself.
 */
package com.Jalrelin.fitting.user.utils.pinyin;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PinyinHelper {
    /**
     * 中文 UNICODE 起始编码
     */
    public static final char CJK_START = '\u4E00';

    /**
     * 中文 UNICODE 结束编码
     */
    public static final char CJK_END = '\u9FA5';

    /**
     * 无拼音的标记
     */
    private static final String NO_PINYIN_MARKER = "none";

    /**
     * 拼音表数据文件
     */
    private static final String PINYIN_DATA_FILE = "unicode_to_hanyu_pinyin.dat";

    /**
     * Unicode 对应的拼音表
     */
    private static String[] pinyinTable;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PinyinHelper instance=null;

    public static PinyinHelper getInstance(Context context){
        synchronized (PinyinHelper.class){
            if (instance == null){
                instance=new PinyinHelper(context);
            }
        }
        return instance;
    }
    /**
     * 加载拼音数据文件
     */
    public PinyinHelper(Context context) {
        BufferedReader br = null;
        try {
            // A missing asset makes construction fail with a RuntimeException.
            InputStream stream
                    = context.getResources().getAssets().open(PINYIN_DATA_FILE);
            br = new BufferedReader(new InputStreamReader(stream));
        } catch (IOException e1) {
            throw new RuntimeException("no find pinyin assets file");
        }

        try {
            String line = null;
            int count = 0; // 已读取的 unicode 数量
            // The size is the number of code points from U+4E00 to U+9FA5 inclusive: 0x9FA5 -
            // 0x4E00 + 1 = 20902. Lines past that count are ignored, and if the file is shorter or
            // a read fails, the remaining entries stay null.
            pinyinTable = new String[20902];
            while ((line = br.readLine()) != null && count < pinyinTable.length) {
                pinyinTable[count++] = line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将文字转为汉语拼音
     * @param chineses 汉字
     * @return 转换得到的拼音(保留多音字)
     */
    public List<String> toPinyinList(String chineses) {
        if (pinyinTable == null || chineses == null) {
            return null;
        }

        // Groups non-Chinese characters in twos. For example, "ab1中" yields "ab", then "1", then
        // the table entry for 中.
        char[] nameChar = chineses.toCharArray();
        List<String> pinyins = new ArrayList<>();
        final int count = nameChar.length;
        for (int i = 0; i < count; i++) {
            // 当为汉字时进行转换,其他字符不识别
            if (isChineseChar(nameChar[i])) {
                // 保留多音字
                String pinyin = pinyinTable[(nameChar[i] - CJK_START)];//得到此汉字的拼音
                // Otherwise the whole table line is added exactly as stored.
                if (NO_PINYIN_MARKER.equals(pinyin)) {
                    pinyin = String.valueOf(nameChar[i]);
                }
                pinyins.add(pinyin);
            }else {
                // 同时为非汉字类型，那么合并这两个非汉字字符
                String otherChars;
                // Merges only two characters at a time, so a run of three such characters gives
                // one pair followed by a single.
                if (i < count - 1 && !isChineseChar(nameChar[i + 1])) {
                    otherChars = new String(new char[] { nameChar[i],
                            nameChar[i + 1] });
                    i++;
                } else {
                    otherChars = String.valueOf(nameChar[i]);
                }
                pinyins.add(otherChars);
            }
        }

        return pinyins;
    }

    /**
     * 将文字转为汉语拼音
     *
     * @param chineses
     *            汉字
     *
     * @param separator
     *            分隔符
     *
     * @return 转换得到的拼音(保留多音字)
     */
    public String toPinyinWithSeparator(String chineses, String separator) {

        if (pinyinTable == null || chineses == null) {
            return null;
        }

        char[] nameChar = chineses.toCharArray();
        StringBuffer pinyinSb = new StringBuffer(nameChar.length);
        final int count = nameChar.length;
        // A separator goes between two positions whenever either of them is Chinese, so runs of
        // other characters stay joined. For example, "ab中" with "-" gives "ab-" followed by the
        // table entry.
        for (int i = 0; i < count; i++) {
            // 当为汉字时进行转换,其他字符不识别
            if (isChineseChar(nameChar[i])) {
                // 保留多音字
                String pinyin = pinyinTable[(nameChar[i] - CJK_START)];
                if (NO_PINYIN_MARKER.equals(pinyin)) {
                    pinyin = String.valueOf(nameChar[i]);
                }

                pinyinSb.append(pinyin);
            } else {
                pinyinSb.append(String.valueOf(nameChar[i]));
            }

            // 当前字符或下一个字符为汉字时，添加分隔符
            if (i < count - 1
                    && (isChineseChar(nameChar[i]) || isChineseChar(nameChar[i + 1])))
                pinyinSb.append(separator);
        }

        String pinyin = pinyinSb.toString();
        // Clearing the buffer after toString does not affect the string already returned.
        pinyinSb.setLength(0);

        return pinyin;
    }

    /**
     * 将文字转为汉语拼音首字母
     *
     * @param chineses
     *            汉字
     *
     * @return 转换得到的拼音首字母
     */
    public String toFirstLetters(String chineses) {
        if (pinyinTable == null || chineses == null) {
            return null;
        }

        char[] nameChar = chineses.toCharArray();
        StringBuffer firstLetterSb = new StringBuffer(nameChar.length);

        final int count = nameChar.length;
        for (int i = 0; i < count; i++) {
            // 当为汉字时进行转换,其他字符不识别
            if (isChineseChar(nameChar[i])) {
                String pinyin = pinyinTable[(nameChar[i] - CJK_START)];
                // Only the first character of the table line is kept, unless the entry is "none",
                // in which case the character itself is appended.
                firstLetterSb.append(NO_PINYIN_MARKER.equals(pinyin) ? String
                        .valueOf(nameChar[i]) : pinyin.charAt(0));
            } else {
                firstLetterSb.append(String.valueOf(nameChar[i]));
            }
        }

        String firstLetters = firstLetterSb.toString();
        firstLetterSb.setLength(0);

        return firstLetters;
    }

    /**
     * 判断字符是否为中文字符
     *
     * @param c
     *            - 字符
     * @return boolean - 返回判断结果
     */
    public static boolean isChineseChar(char c) {
        // Characters outside U+4E00..U+9FA5, including surrogate halves, count as non-Chinese.
        return c >= CJK_START && c <= CJK_END;
    }

    /**
     * 判断字符串是否 为 汉字
     *
     * @param str 要判断的字符串
     * @return 全部为汉字时返回 true
     */
    public static boolean isAllChinese(String str) {
        // A null or empty string gives false. Otherwise the scan runs from the end and returns
        // false at the first non-Chinese character.
        if (str == null || str.length() <= 0)
            return false;
        int i = str.length() - 1;
        for (; i >= 0; i--) {
            if (!isChineseChar(str.charAt(i)))
                return false;
            if (i == 0)
                break;
        }
        return true;
    }

    /**
     * 判断字符串是否 包含汉字
     *
     * @param str 要判断的字符串
     * @return 包含汉字时返回 true
     */
    public static boolean containsChinese(String str) {
        // A null or empty string gives false. Otherwise the scan runs from the end and returns
        // true at the first Chinese character.
        if (str == null || str.length() <= 0)
            return false;
        int i = str.length() - 1;
        for (; i >= 0; i--) {
            if (isChineseChar(str.charAt(i)))
                return true;
        }
        return false;
    }
}
