/*
 * Language keeps its chosen language and tables in static state. Each test therefore starts with
 * language_ at -1 and the US locale, and teardown restores the locale and clears both tables.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LanguageTest {
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp(){
        Language.language_ = -1;
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown(){
        Locale.setDefault(locale);
        Language.language_ = -1;
        Language.setTextTable(null);
        Language.setSoftLabelTable(null);
    }

    @Test
    public void languageFollowsTheDeviceLocaleOnce(){
        Locale.setDefault(Locale.JAPAN);
        assertTrue(Language.japanese());
        assertEquals("Japanese.lproj", Language.getFolder());
        Locale.setDefault(Locale.FRANCE);
        // Still Japanese: the language was fixed from the locale on first use and is not read
        // again.
        assertTrue(Language.japanese());

        Language.language_ = -1;
        // After a reset, a French locale gives English.
        assertTrue(Language.english());
        assertFalse(Language.japanese());
        assertEquals("English.lproj", Language.getFolder());
        assertEquals(Language.JAPANESE, Language.get(Locale.JAPANESE));

        Language.setTextTable(new String[][]{{"C:\\save", "D:\\data"}, {"HP\\tMP", "体力\\t魔力"}});
        // By default a backslash in a translation comes out as ¥.
        assertEquals("D:¥data", Language.translateText("C:\\save"));
        // With false, the table's backslash-t matches a real tab, and the result holds a real tab.
        assertEquals("体力\t魔力", Language.translateText("HP\tMP", false));
    }

    @Test
    public void textTablesTranslateTheGameStrings(){
        Language.setTextTable(new String[][]{
                {"はい", "Yes"}, {"いいえ", "No"}, {"続ける?<br>保存済み", "Continue?<br>Saved"}});
        Language.setSoftLabelTable(new String[][]{{"戻る", "Back"}});

        assertEquals("Yes", Language.translateText("はい"));
        // Each tab-separated part is trimmed and looked up on its own.
        assertEquals("Yes\tNo", Language.translateText(" はい \tいいえ"));
        // A leading \b skips translation and is removed.
        assertEquals("はい", Language.translateText("\bはい"));
        assertEquals("Continue?<br>Saved", Language.translateText("続ける?\n保存済み"));
        assertEquals("Back", Language.translateText("戻る"));
        assertEquals("未知", Language.translateText("未知"));
        // replace fills <n> with the translated nth tab-separated part.
        assertEquals("Yes or No", StringUtil.replace("<0> or <1>", "はい\tいいえ"));
    }
}
