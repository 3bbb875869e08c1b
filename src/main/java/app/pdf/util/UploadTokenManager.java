/*
 * Keeps the last upload token in a static field; fetchToken replaces it, and hasValidToken checks
 * its expiry against the clock.
 */
package app.pdf.util;

import com.ft.pdf.bean.response.QiNiuToken;

import app.api.PdfApiService;
import app.callback.ResultCallback;
import app.core.net.ApiClient;
import app.core.net.transform.ApiTransformer;

/**
 * Cache of the upload token. The token's expires is a Unix time in seconds.
 */
public class UploadTokenManager {

    private static QiNiuToken token;

    public static QiNiuToken getToken() {
        return token;
    }

    public static boolean hasValidToken() {
        // Dividing milliseconds by 1000 puts the clock in seconds; a token whose expires is second
        // 500 counts as valid up to second 499.
        return token != null && token.getExpires() > System.currentTimeMillis() / 1000;
    }

    /**
     * A new token replaces the cached one and goes to onSuccess; a failure is reported through
     * onFailure.
     */
    public static void fetchToken(final ResultCallback<QiNiuToken> callback) {
        ApiClient.create(PdfApiService.class)
                .getQiniuToken(0)
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(result -> {
                    token = result;
                    callback.onSuccess(result);
                }, throwable -> callback.onFailure());
    }
}
