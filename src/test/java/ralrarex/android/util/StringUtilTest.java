/*
 * Pins StringUtil's text helpers and byte-encoding detection to fixed inputs and outputs.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void stringUtilities(){
        // \\, \n and \t are decoded; an unknown escape such as \x and a trailing backslash vanish.
        assertEquals("a\\b\nc\td", StringUtil.escape("a\\\\b\\nc\\td\\x\\"));
        // Parts are trimmed; empty ones stay unless true is passed.
        assertArrayEquals(new String[]{"a", "b", "", "c"}, StringUtil.split(" a , b ,, c ", ","));
        assertArrayEquals(new String[]{"a", "b", "c"}, StringUtil.split(" a , b ,, c ", ",", true));
        // With these flags an escaped comma does not split, and escapes in the parts are decoded.
        assertArrayEquals(new String[]{"a,b", "c\n"}, StringUtil.split("a\\,b,c\\n", ",", false, true, true));
        assertArrayEquals(new int[]{1, 2, 3}, StringUtil.splitIntegers("1, 2,,3", ","));
        assertEquals("   ab", StringUtil.formatString("ab", 5));
        // Padding goes on the left with spaces by default, and on the right with the given
        // character when true is passed.
        assertEquals("ab***", StringUtil.formatString("ab", 5, '*', true));
        assertEquals("x-y-z", StringUtil.replace("x.y.z", ".", "-"));
        assertEquals("Ａ ｂ！", StringUtil.toWideString("A b!"));
    }

    @Test
    public void charsetDetection() throws Exception {
        byte[] utf8 = "日本語".getBytes("UTF-8");
        byte[] sjis = "日本語".getBytes("Shift_JIS");
        byte[] utf16 = "あいA".getBytes("UTF-16");
        assertEquals("UTF-8", StringUtil.getCode(utf8));
        assertEquals("日本語", StringUtil.getString(utf8));
        assertEquals("Shift_JIS", StringUtil.getCode(sjis));
        assertEquals("日本語", StringUtil.getString(sjis));
        assertEquals("UTF-16", StringUtil.getCode(utf16));
        assertEquals("あいA", StringUtil.getString(utf16));
        // Bytes that fit none of the detected encodings give null.
        assertNull(StringUtil.getCode(new byte[]{0x01, (byte)0x80, (byte)0xFF}));
    }
}
