package app.pdf.util;

import com.ft.pdf.bean.response.QiNiuToken;

import app.core.net.util.Md5Util;
import app.callback.ProgressCallback;
import app.callback.ResultCallback;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Random;

/**
 * 文件上传辅助类，封装七牛云文件上传逻辑
 */
public class FileUploader {

    private static Random random = new Random();

    /**
     * 上传文件到七牛云
     *
     * @param path     本地文件路径
     * @param callback 上传回调，包括成功、取消、进度等
     */
    public static void uploadFile(final String path, final ProgressCallback<String> callback) {
        // A missing file and a failed upload are both reported through onFailure. onSuccess is
        // called only with the uploaded URL.
        File file = new File(path);
        if (!file.exists()) {
            callback.onFailure();
            return;
        }

        // 若未获取有效Token，则先获取后继续上传
        if (!UploadTokenManager.hasValidToken()) {
            // After the token arrives the method calls itself, so the token is checked again
            // before uploading.
            UploadTokenManager.fetchToken(new ResultCallback<QiNiuToken>() {
                @Override
                public void onSuccess(QiNiuToken result) {
                    // 成功后重新调用本方法
                    uploadFile(path, callback);
                }

                @Override
                public void onFailure() {
                    callback.onFailure();
                }
            });
            return;
        }

        try {
            // 生成唯一文件名
            String fileName = file.getName();
            // The seed is a random number below 99999, the file name and the current millis,
            // hashed so names rarely clash. The extension from FileUtils.getExtension is appended
            // unchanged.
            String uniqueSeed = random.nextInt(99999) + fileName + System.currentTimeMillis();
            String md5Name = Md5Util.md5(uniqueSeed);

            // 构造远程路径
            String remoteFile = UploadTokenManager.getToken().getFile_path()
                    + md5Name + FileUtils.getExtension(fileName);

            // 执行上传
            UploadManagerHolder.getUploadManager().put(file.getPath(), remoteFile, UploadTokenManager.getToken().getQtoken(),
                    (key, response, resp) -> {
                        if (response.isOK()) {
                            // The public URL is the token's domain, File.separator, then the
                            // remote key.
                            String uploadedUrl = UploadTokenManager.getToken().getDomain() + File.separator + key;
                            callback.onSuccess(uploadedUrl);
                        } else {
                            callback.onFailure();
                        }
                    }, new UploadOptions(null, null, false,
                    callback::onProgress, callback::isCancelled)
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
