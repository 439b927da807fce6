/*
 * A short static alias that forwards game text to Language.translateText.
 */
package system;

import ralrarex.android.util.Language;

public class KairoText {
    /** Returns the game's text for text, from the current text table. */
    public static String LT(String text){
        return Language.translateText(text);
    }
}
