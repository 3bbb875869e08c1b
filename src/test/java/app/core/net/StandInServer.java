/*
 * Gives tests one way to run a client call synchronously. call subscribes with a single
 * AtomicReference for both result and error. await blocks until that reference is filled and
 * rethrows an exception. download fetches a URL's bytes.
 */
package app.core.net;

import com.ft.net.base.BaseResponse;
import com.ft.pdf.AppTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import app.api.PdfApiService;
import app.core.net.transform.ApiTransformer;
import io.reactivex.Observable;

/**
 * Test helper: calls through the app's own client (ApiClient, ApiTransformer) to the server stand-in
 * (started by AppTestSupport.startServer), waiting on the main looper.
 */
public class StandInServer {

    static PdfApiService api() {
        return ApiClient.create(PdfApiService.class);
    }

    /** The call's data through ApiTransformer, or its ApiException thrown. */
    static <T> T call(Observable<BaseResponse<T>> call) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        // Success and error both land in out, so whichever arrives first ends the wait.
        call.compose(ApiTransformer.getInstance().<T>transformer()).subscribe(out::set, out::set);
        return await(out);
    }

    @SuppressWarnings("unchecked")
    static <T> T await(AtomicReference<?> out) throws Exception {
        // Null counts as not yet arrived, so results passed here must be non-null.
        AppTestSupport.waitFor(() -> out.get() != null);
        if (out.get() instanceof Exception) {
            throw (Exception) out.get();
        }
        return (T) out.get();
    }

    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
