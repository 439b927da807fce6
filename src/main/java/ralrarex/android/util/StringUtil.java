/*
 * Static string helpers for the translation and dialog code: substring replacement, splitting with
 * optional trim, empty-token removal and backslash escapes, escape decoding, byte-width padding
 * and full-width conversion. It also has a heuristic charset detector, getCode, which getString
 * uses to decode raw bytes.
 */
package ralrarex.android.util;

import java.util.Vector;

public class StringUtil {

    private StringUtil(){}

    /**
     * Decodes \\, \n and \t. Any other escaped character, and a lone trailing backslash, is
     * dropped. For example, "a\qb" gives "ab".
     */
    public static String escape(String s){
        StringBuffer buffer = new StringBuffer();
        int p = 0;
        while(p < s.length()){
            int q = s.indexOf('\\', p);
            if(q == -1){
                buffer.append(s.substring(p));
                break;
            }
            buffer.append(s.substring(p, q));
            if(++q < s.length()){
                switch(s.charAt(q)){
                    case '\\':	buffer.append('\\');	break;
                    case 'n':	buffer.append('\n');	break;
                    case 't':	buffer.append('\t');	break;
                }
            }
            p = q + 1;
        }
        return buffer.toString();
    }

    public static String formatString(String text, int length) {
        return formatString(text, length, ' ', false);
    }

    public static String formatString(String text, int length, char c) {
        return formatString(text, length, c, false);
    }

    /**
     * Pads to a length counted in default-charset bytes, not characters. The pad goes on the right
     * when limit is true and on the left otherwise. For example, "ab" with length 5 and ' ' gives
     * "   ab". Text already that long is returned unchanged, not cut.
     */
    public static String formatString(String text, int length, char c, boolean limit) {
        int s = ("" + c).getBytes().length;
        int l = text.getBytes().length;

        String t = "";
        for(int i = 0 ; i < length - l; i += s) {
            t += c;
        }

        return limit ? text + t : t + text;
    }

    public static String getCode(byte[] enc){
        String[] encs = {"UTF-8", "Shift_JIS"};
        // Empty input is reported as UTF-8.
        if(enc.length == 0){
            return encs[0];
        }

        // Stage one tries UTF-8, then Shift_JIS, and accepts the first that decodes with no U+FFFD
        // replacement character. The catch only covers a charset that cannot be loaded, since a
        // bad sequence only becomes U+FFFD.
        LOOP: for(int i = 0; i < encs.length; i++){
            try{
                String s = new String(enc, encs[i]);
                if(s.length() == 0){ continue LOOP; }
                for(int j = 0; j < s.length(); j++){
                    if(s.charAt(j) == '\uFFFD'){ continue LOOP; }
                }
            }catch(Exception ex){ continue LOOP; }
            return encs[i];
        }

        // Control bytes: UTF-16 or binary
        {
            int length = enc.length;
            boolean flag = false;
            for(int i = 0; i < length; i++){
                int in = enc[i] & 0xFF;
                // Bytes 0x00–0x06, 0x7F or 0xFF mark the data as binary (null), unless a 0x00 is
                // followed by a byte up to 0x7F, which is taken as UTF-16.
                if(in <= 0x06 || in == 0x7F || in == 0xFF){
                    if(in == 0x00 && i < length - 1 && (enc[i + 1] & 0xFF) <= 0x7F){
                        return "UTF-16";
                    }
                    flag = true;
                }
            }
            if(flag){
                return null;
            }
        }

        // ASCII and JIS escape sequences
        {
            int length = enc.length;
            boolean check = true;
            LOOP: for(int i = 0; i < length; i++){
                int in = enc[i] & 0xFF;
                // Any ESC or high byte rules out plain ASCII.
                if(in == 0x1B || 0x80 <= in){
                    check = false;
                    break LOOP;
                }
            }
            if(check){
                return "ASCII";
            }

            for(int i = 0; i < length - 2; i++){
                byte b1 = enc[i];
                byte b2 = enc[i + 1];
                byte b3 = enc[i + 2];
                // ESC followed by one of the listed JIS designation sequences means the text is
                // JIS. The length checks keep each read inside the array.
                if(((b1 & 0xFF) == 0x1B)){
                    if(b2 == 0x24 && b3 == 0x40){//'ESC $ @'
                        return "JIS";
                    }else if(b2 == 0x24 && b3 == 0x42){//'ESC $ B'
                        return "JIS";
                    }else if(b2 == 0x28 && (b3 == 0x42 || b3 == 0x4a)){//'ESC ( B' || 'ESC ( J'
                        return "JIS";
                    }else if(b2 == 0x28 && b3 == 0x49){//'ESC ( I'
                        return "JIS";
                    }else if(i < length - 3){
                        byte b4 = enc[i + 3];
                        if((b2 == 0x24 && b3 == 0x28 && b4 == 0x44)){// 'ESC $ ( D'
                            return "JIS";
                        }else if(i < length - 5 && (b2 == 0x26 && b3 == 0x40 && b4 == 0x1B && enc[i + 4] == 0x24 && enc[i + 5] == 0x42)){// 'ESC & @ ESC $ B'
                            return "JIS";
                        }
                    }
                }
            }
        }

        // Score multibyte sequences and try the best candidate first
        {
            int length = enc.length;
            // w[0] is the UTF-8 score and w[1] the Shift_JIS score. Each well-formed multibyte
            // sequence adds its byte count, and its bytes are skipped.
            int[] w = new int[2];
            // Shift_JIS score
            {
                int score = 0;
                for(int i = 0; i < length - 1; i++){
                    int byte1 = enc[i] & 0xFF;
                    int byte2 = enc[i + 1] & 0xFF;
                    if((0x81 <= byte1 && byte1 <= 0x9F) || (0xe0 <= byte1 && byte1 <= 0xfc)){
                        if((0x40 <= byte2 && byte2 <= 0x7e) || (0x80 <= byte2 && byte2 <= 0xfc)){
                            score += 2;
                            i++;
                        }
                    }
                }
                w[1] = score;
            }
            // UTF-8 score
            {
                int score = 0;
                for(int i = 0; i < length - 1; i++){
                    int byte1 = enc[i] & 0xFF;
                    int byte2 = enc[i + 1] & 0xFF;
                    if(0xc0 <= byte1 && byte1 <= 0xdf){
                        if(0x80 <= byte2 && byte2 <= 0xbf){
                            score += 2;
                            i++;
                        }
                    }else if(i < length - 2 && 0xe0 <= byte1 && byte1 <= 0xef){
                        int byte3 = enc[i + 2] & 0xFF;
                        if(0x80 <= byte2 && byte2 <= 0xbf){
                            if(0x80 <= byte3 && byte3 <= 0xbf){
                                score += 3;
                                i += 2;
                            }
                        }
                    }
                }
                w[0] = score;
            }

            {
                String ss[] = {"UTF-8", "Shift_JIS"};
                // Both scores are multiplied by 10 and UTF-8 gets +1, so UTF-8 wins a tie. The
                // sort below then puts the higher score first. For example, 6 vs 6 gives 61 vs 60
                // and UTF-8 is tried first. A Shift_JIS score of 8 gives 80, which beats 61 and
                // swaps the order.
                w[0] *= 10;
                w[1] *= 10;
                w[0]++;
                for(int i = 0; i < w.length - 1; i++){
                    for(int j = w.length - 1; i < j; j--){
                        if(w[j - 1] < w[j]){
                            int _i;
                            String _s;
                            _i = w[j];
                            w[j] = w[j - 1];
                            w[j - 1] = _i;
                            _s = ss[j];
                            ss[j] = ss[j - 1];
                            ss[j - 1] = _s;
                        }
                    }
                }

                // The first candidate in that order that decodes without U+FFFD wins. If neither
                // does, the method falls through to null.
                LOOP: for(int i = 0; i < ss.length; i++){
                    try{
                        String s = new String(enc, ss[i]);
                        for(int j = 0; j < s.length(); j++){
                            if(s.charAt(j) == '\uFFFD'){ continue LOOP; }
                        }
                    }catch(Exception ex){ continue; }
                    return ss[i];
                }
            }

        }
        return null;
    }

    public static String getString(byte[] enc){
        String code = StringUtil.getCode(enc);
        try{
            if(code!=null){
                return new String(enc,code);
            }
        }catch(Exception e){}
        // Without a detected charset, or if decoding fails, the platform default charset is used.
        return new String(enc);
    }

    public static String replace(String str, String format) {
        // Splitting with empty=false keeps empty values, so each value's index still matches its
        // <i> placeholder.
        String[] fmt = StringUtil.split(format, "\t", false, false, false);

        for(int i = 0; i < fmt.length; i++) {
            // Each value is translated whole, tabs included, and replaces every "<i>". For
            // example, "<0> and <1>" with "A\tB" gives "A and B" when neither value is in the
            // table.
            str = StringUtil.replace(str, "<" + i + ">", Language.translateText(fmt[i], false));
        }

        return str;
    }

    public static String replace(String str, String find, String replace) {
        int p;
        // Each pass searches from the start of the current result. find must be non-empty and must
        // not occur in replace, or the loop never runs out of matches.
        while((p = str.indexOf(find)) != -1) {
            str = str.substring(0,  p) + replace + str.substring(p + find.length());
        }
        return str;
    }

    public static String[] split(String str, String delim) {
        // By default tokens are trimmed, empty tokens are kept and no escapes are handled.
        return split(str, delim, true, false, false);
    }

    public static String[] split(String str, String delim, boolean empty) {
        return split(str, delim, true, empty, false);
    }

    public static String[] split(String str, String delim, boolean trim, boolean empty, boolean escape) {
        // Null or empty input gives an empty array rather than [""].
        if(str == null || str.length() == 0) {
            return new String[0];
        }

        Vector vector = new Vector();
        String temp = "";

        int prev  = 0;
        while(true){
            int index = str.indexOf(delim, prev);
            String token;

            if(index == -1){
                token = temp + str.substring(prev);
            }else{
                if(escape){
                    // An odd number of backslashes escapes the delimiter
                    int count = 0;
                    // Counts the backslashes right before the delimiter. An odd count escapes it:
                    // one backslash is dropped, the delimiter goes into temp and the scan
                    // continues, so "a\,b" split on "," gives one token "a,b".
                    for(int i = index - 1; i >= prev && str.charAt(i) == '\\'; i--){ count++; }
                    if(count % 2 != 0){
                        temp += str.substring(prev, index - 1) + delim;
                        prev = index + delim.length();
                        continue;
                    }
                }
                token = temp + str.substring(prev, index);
                prev = index + delim.length();
            }

            // Escape decoding runs on the joined token before trimming.
            if(escape){ token = escape(token); }
            token = trim ? token.trim() : token;
            // empty=true drops tokens that are empty after trimming. With false, "a,,b" gives
            // three tokens.
            if(!empty || 0 < token.length()) {
                vector.addElement(token);
            }
            if(index == -1){
                break;
            }
            temp = "";
        }

        String[] ret = new String[vector.size()];
        for(int i = 0;i < ret.length; i++) {
            ret[i] = (String) vector.elementAt(i);
        }
        return ret;
    }

    public static int[] splitIntegers(String str, String delim) {
        // Empty tokens are dropped before parsing. A non-numeric token throws
        // NumberFormatException.
        String[] split = split(str, delim, true, true, false);
        int[] ints = new int[split.length];
        for(int i = 0 ; i < ints.length ; i++) {
            ints[i] = Integer.parseInt(split[i]);
        }
        return ints;
    }

    public static String toWideString(String in) {
        String out = "";
        for(int i = 0; i < in.length(); i++) {
            int c = in.charAt(i);

            // Printable ASCII 33–126 is shifted by 0xFEE0 into the full-width forms block, so 'A'
            // (65) becomes U+FF21. A space (32) is left unchanged.
            if(33 <= c && c <= 126) {
                c += 0xfee0;
            }

            out += (char) c;
        }
        return out;
    }
}
