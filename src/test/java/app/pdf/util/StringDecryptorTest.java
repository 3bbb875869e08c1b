/*
 * Pins down StringDecryptor.decrypt: it Base64-decodes its input and drops the last eight
 * characters. It returns an empty string for null, empty, too-short or non-Base64 input instead of
 * throwing.
 */
package app.pdf.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class StringDecryptorTest {

    @Test
    public void dropsTheLastEightCharactersOfTheBase64Text() {
        String encoded = ByteString.encodeUtf8("test value" + "12345678").base64();
        assertEquals("test value", StringDecryptor.decrypt(encoded));
    }

    @Test
    public void emptyOrTooShortOrInvalidGivesEmpty() {
        assertEquals("", StringDecryptor.decrypt(null));
        assertEquals("", StringDecryptor.decrypt(""));
        // "short" decodes to five characters, fewer than the eight to drop, so the result is empty
        // rather than an exception.
        assertEquals("", StringDecryptor.decrypt(ByteString.encodeUtf8("short").base64()));
        assertEquals("", StringDecryptor.decrypt("%%%"));
    }
}
