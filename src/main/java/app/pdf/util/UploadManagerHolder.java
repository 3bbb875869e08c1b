package app.pdf.util;

import e.k.a.f.c_2;
import e.k.a.f.y;

/**
 * 七牛上传管理器单例持有者
 */
public class UploadManagerHolder {

    private static y uploadManager;

    /**
     * Built lazily once. The second null check inside the lock stops two threads from each
     * building a manager.
     */
    public static y getUploadManager() {
        if (uploadManager == null) {
            synchronized (UploadManagerHolder.class) {
                if (uploadManager == null) {
                    uploadManager = getUploadManer();
                }
            }
        }
        return uploadManager;
    }

    private static y getUploadManer() {
        c_2 uploadConfig = new c_2.b()
                .v(120)
                .G(true)
                .A(120)
                .s();

        return new y(uploadConfig);
    }
}
