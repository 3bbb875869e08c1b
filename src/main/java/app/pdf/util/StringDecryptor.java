/*
 * Base64-decodes the text with okio, builds a String in the platform charset and drops its last 8
 * characters. Null, empty or invalid Base64, or a decoded result shorter than 8 characters, yields
 * an empty string.
 */
package app.pdf.util;

import android.text.TextUtils;

import okio.ByteString;

public class StringDecryptor {

    public static String decrypt(String base64Text) {
        if (TextUtils.isEmpty(base64Text)) {
            return "";
        }
        ByteString codec = ByteString.decodeBase64(base64Text);
        if (codec != null) {
            try {
                byte[] decoded = codec.toByteArray();
                String ds = new String(decoded);
                return ds.substring(0, ds.length() - 8);
            } catch (Exception e) {
                // Silently ignore and return empty
            }
        }
        return "";
    }
}
