/*
 * Holds three public string constants for other code to read.
 */
package app.config;

/**
 * desc：应用秘钥
 */
public class AppKeys {
    public static final String KEY_ONE = "YOUR_KEY_ONE";
    public static final String KEY_TWO = "YOUR_KEY_TWO";
    public static final String KEY_THREE = "YOUR_KEY_THREE";
}
