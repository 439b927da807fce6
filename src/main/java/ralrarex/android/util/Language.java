/*
 * Translates display strings for the chosen language using two tables. The text table is indexed
 * by key length, so a lookup only scans rows with the same key length. The soft-label table is a
 * flat list used as a fallback. translateText turns backslashes into ¥, then tries the whole text,
 * its tab-separated parts, or the text with newlines written as <br>, and returns the input when
 * nothing matches. The language is resolved lazily, once, from Config.LANGUAGE or the default
 * locale. Both tables must be set before lookups can translate anything.
 */
package ralrarex.android.util;

import java.util.Locale;
import java.util.Vector;

import ralrarex.common.cfg.Config;

public class Language {

    public static final int JAPANESE = 0;
    public static final int ENGLISH  = 1;

    /**
     * Indexed by JAPANESE (0) and ENGLISH (1).
     */
    protected static final String FOLDERS[] = {"Japanese.lproj", "English.lproj"};

    protected static int language_ = -1;
    /**
     * textTable_[n] holds the [key, value] rows whose key has length n. An entry is null when no
     * key has that length.
     */
    protected static String textTable_[][][];
    protected static String softlabelTable_[][];

    //------------------------------------------------------------//
    //  Translate method
    //------------------------------------------------------------//
    private static String _translateText(String text){
        int l = text.length();
        // A length with no bucket returns the text without checking soft labels. Only a miss
        // inside an existing bucket falls through to translateSoftLabel. For example, with keys of
        // lengths 2 and 5 only, "abc" comes back unchanged.
        if(textTable_.length <= l || textTable_[l] == null){
            return text;
        }
        for(int i = 0; i < textTable_[l].length; i++){
            // With duplicate keys, the first row in table order wins.
            if(text.equals(textTable_[l][i][0])){
                return textTable_[l][i][1];
            }
        }
        return translateSoftLabel(text);
    }

    public static boolean english(){
        return get() == ENGLISH;
    }

    public static int get() {
        // The value is cached after the first call, so later changes to Config.LANGUAGE or the
        // locale are not picked up.
        if(language_ != -1){ return language_; }
        language_ = (Config.LANGUAGE == -1) ? get(Locale.getDefault()) : Config.LANGUAGE;
        return language_;
    }

    public static int get(Locale locale){
        // Only exactly ja_JP or ja count as Japanese. Any other locale, including Japanese with
        // another country, gives ENGLISH.
        return (Locale.JAPAN.equals(locale) || Locale.JAPANESE.equals(locale)) ? JAPANESE : ENGLISH;
    }

    public static String getFolder(){
        return FOLDERS[get()];
    }

    public static String getFolder(int language){
        // language must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return FOLDERS[language];
    }

    public static boolean japanese(){
        return get() == JAPANESE;
    }

    public static void setSoftLabelTable(String[][] table) {
        // The table is kept by reference and its cells are rewritten in place. A null table turns
        // off the soft-label fallback.
        softlabelTable_ = table;
        if(softlabelTable_ != null){
            for(int i = 0; i < softlabelTable_.length; i++){
                softlabelTable_[i][0] = StringUtil.replace(softlabelTable_[i][0], "\\", "¥");
                softlabelTable_[i][1] = StringUtil.replace(softlabelTable_[i][1], "\\", "¥");
            }
        }
    }

    public static void setTextTable(String[][] table) {
        // Cleared first, so passing null turns text lookup off.
        textTable_ = null;
        if(table != null){
            int size = 0;
            // The longest key sets the bucket count. For example, keys "a" and "abc" give size 3
            // and four buckets.
            for(int i = 0; i < table.length; i++){
                if(size < table[i][0].length()){ size = table[i][0].length(); }
            }
            Vector[] temp = new Vector[size + 1];
            for(int i = 0; i < table.length; i++){
                int l = table[i][0].length();
                if(temp[l] == null){ temp[l] = new Vector(); }
                temp[l].add(table[i]);
                // The rows are stored by reference, so this in-place rewrite also reaches the
                // bucketed copies. It is safe because replacing one char with one char keeps the
                // key length and its bucket. Backslashes become ¥ in every language, as
                // translateText converts the text it looks up.
                table[i][0] = StringUtil.replace(table[i][0], "\\", "¥");
                table[i][1] = StringUtil.replace(table[i][1], "\\", "¥");
            }

            textTable_ = new String[temp.length][][];
            for(int i = 0; i < textTable_.length; i++){
                if(temp[i] != null){
                    textTable_[i] = new String[temp[i].size()][];
                    for(int j = 0; j < textTable_[i].length; j++){
                        textTable_[i][j] = (String[])temp[i].elementAt(j);
                    }
                }
            }
        }
    }

    public static String translateSoftLabel(String text){
        if(softlabelTable_ != null){
            for(int i = 0; i < softlabelTable_.length; i++){
                if(text.equals(softlabelTable_[i][0])){
                    return softlabelTable_[i][1];
                }
            }
        }
        return text;
    }

    public static String translateText(String text){
        return translateText(text, true);
    }

    public static String translateText(String text, boolean split){
        text = StringUtil.replace(text, "\\", "¥");
        String ret;
        // Text containing \b is excluded from lookup: every \b is removed and the rest is returned
        // as is. For example, "\bOK" gives "OK".
        if(text.indexOf('\b') != -1){
            return StringUtil.replace(text, "\b", "");
        }else if(textTable_ != null){
            if(text.contains("\t")){
                if(!split){
                    // The whole string is looked up as one key, with each tab written as ¥t, the
                    // form a table's backslash and t take in setTextTable. The tabs are restored in
                    // the result.
                    ret = StringUtil.replace(text, "\t", "¥t");
                    ret = _translateText(ret);
                    return StringUtil.replace(ret, "¥t", "\t");
                }else{
                    // Each tab-separated part is trimmed (by split), translated on its own and
                    // joined again with tabs. Empty parts are kept, so the tab count stays the
                    // same.
                    ret = "";
                    String[] texts = StringUtil.split(text, "\t");
                    for(int i = 0; i < texts.length; i++){
                        if(i != 0){ ret += "\t"; }
                        ret += _translateText(texts[i]);
                    }
                }
            }else{
                ret = _translateText(text);
                // Every miss path returns the very object passed in, so a different reference
                // means a hit.
                if(ret != text){ return ret; }
                // Retries with each newline written as <br>, the form keys may be stored in. For
                // example, "A\nB" is looked up as "A<br>B".
                String br = StringUtil.replace(text, "\n", "<br>");
                ret = _translateText(br);
                if(ret != br){ return ret; }
                ret = text;
            }
        }else{
            ret = text;
        }
        return ret;
    }
}
