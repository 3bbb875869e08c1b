/*
 * Builds signed request headers: the current time as an HTTP date in GMT, a fixed source, and an
 * HMAC-SHA1 signature over both, keyed with the secret key from the app init info and
 * Base64-encoded. The same date string goes into both the signed text and the X-Date header, so
 * the two always match.
 */
package app.pdf.util;

import com.ft.net.bean.response.AppInitInfo;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * Headers of the cloud API market's key-pair signature, signed with the init info's key pair:
 * X-Date, Source and Authorization = hmac-sha1 over "x-date: DATE\nsource: SOURCE".
 */
public class RequestSigner {

    private static final String SOURCE = "app";

    public static Map<String, String> build() {
        AppInitInfo.TxMarket market = AppInitHolder.getAppInitInfo().getTxMarket();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // HTTP dates need GMT and English day and month names, hence Locale.US and the GMT zone
        // whatever the device settings.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ByteString.encodeUtf8(market.getSecretKey()).toByteArray(), "HmacSHA1"));
            signature = ByteString.of(mac.doFinal(ByteString.encodeUtf8("x-date: " + date + "\nsource: " + SOURCE).toByteArray())).base64();
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a rejected key comes out as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Date", date);
        headers.put("Source", SOURCE);
        headers.put("Authorization", "hmac id=\"" + market.getSecretID() + "\", algorithm=\"hmac-sha1\", headers=\"x-date source\", signature=\"" + signature + "\"");
        return headers;
    }
}
