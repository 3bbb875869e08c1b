/*
 * Builds one shared UploadManager lazily. getUploadManager uses double-checked locking on the
 * volatile field, so concurrent first calls build it once and later calls skip the lock.
 */
package app.pdf.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import app.core.net.ApiClient;
import okhttp3.HttpUrl;

/**
 * 七牛上传管理器单例持有者
 */
public class UploadManagerHolder {

    private static volatile UploadManager uploadManager;

    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            synchronized (UploadManagerHolder.class) {
                if (uploadManager == null) {
                    uploadManager = createUploadManager();
                }
            }
        }
        return uploadManager;
    }

    private static UploadManager createUploadManager() {
        // The upload host is the server's, from the same setting as ApiClient's base URL.
        HttpUrl server = HttpUrl.get(ApiClient.getBaseUrl());
        // Uploads go to a single fixed host:port taken from the base URL. HttpUrl fills in the
        // scheme's default port, 443 for https or 80 for http, and HTTPS is on only when the base
        // URL uses it.
        Configuration uploadConfig = new Configuration.Builder()
                .connectTimeout(120)
                .useHttps(server.isHttps())
                .responseTimeout(120)
                .zone(new FixedZone(new String[]{server.host() + ":" + server.port()}))
                .build();

        return new UploadManager(uploadConfig);
    }
}
