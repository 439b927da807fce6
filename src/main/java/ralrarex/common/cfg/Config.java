/*
 * A compile-time constant, so readers compile its value in.
 */
package ralrarex.common.cfg;

public final class Config {
    /** -1 follows the device locale, otherwise Language.JAPANESE or Language.ENGLISH. */
    public static final int LANGUAGE = -1;
}
