/*
 * Runs OCR in two steps: FileUploader uploads the image and reports its URL, then the chosen
 * recognition call runs on that URL through the shared API transformer. During the upload,
 * progress and cancellation pass straight through to and from the caller's callback. A failure at
 * either step ends in callback.onFailure.
 */
package app.pdf.util;

import com.ft.net.base.BaseResponse;
import com.ft.pdf.bean.response.OcrDetection;

import app.api.PdfApiService;
import app.callback.ProgressCallback;
import app.core.net.ApiClient;
import app.core.net.transform.ApiTransformer;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Uploads an image, then asks the server's OCR for its text or its table. Any failure is reported
 * through onFailure.
 */
public class OcrApi {

    /**
     * A fixed region argument sent with every recognition call.
     */
    private static final String REGION = "ap-guangzhou";

    public static void requestText(boolean handwriting, String path, ProgressCallback<OcrDetection> callback) {
        // The handwriting flag picks the handwriting endpoint; otherwise basic text recognition is
        // used.
        request(path, callback, url -> handwriting ? service().recognizeHandwriting(url, REGION) : service().recognizeBasicText(url, REGION));
    }

    public static void requestExcel(String path, ProgressCallback<OcrDetection> callback) {
        request(path, callback, url -> service().recognizeTable(url, REGION));
    }

    private static PdfApiService service() {
        // A new service proxy is asked of ApiClient on every call.
        return ApiClient.create(PdfApiService.class);
    }

    private static void request(String path, final ProgressCallback<OcrDetection> callback,
                                final Function<String, Observable<BaseResponse<OcrDetection>>> ocr) {
        FileUploader.uploadFile(path, new ProgressCallback<String>() {
            @Override
            public void onProgress(String message, double progress) {
                callback.onProgress(message, progress);
            }

            @Override
            public boolean isCancelled() {
                return callback.isCancelled();
            }

            @Override
            public void onSuccess(String imageUrl) {
                // flatMap turns the uploaded URL into the recognition request, so that request
                // starts only after the upload has succeeded.
                Observable.just(imageUrl).flatMap(ocr)
                        .compose(ApiTransformer.getInstance().transformer())
                        .subscribe(callback::onSuccess, throwable -> callback.onFailure());
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }
}
