package app.core.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ft.net.base.BaseResponse;
import com.ft.pdf.bean.request.LoginPhoneRequest;
import com.ft.pdf.bean.response.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import app.api.PdfApiService;
import app.core.net.transform.ApiTransformer;
import app.pdf.util.UserSession;
import io.reactivex.Observable;
import server.AppServer;

/**
 * Test helper: the app's server stand-in (stubs/server), started once per JVM, and calls through the
 * app's own client (ApiClient, ApiTransformer) that wait on the main looper.
 */
public class StandInServer {

    static String start() throws Exception {
        String url = AppServer.start();
        ApiClient.setBaseUrl(url);
        return url;
    }

    static PdfApiService api() {
        return ApiClient.create(PdfApiService.class);
    }

    /** The call's data through ApiTransformer, or its ApiException thrown. */
    static <T> T call(Observable<BaseResponse<T>> call) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        call.compose(ApiTransformer.getInstance().<T>transformer()).subscribe(out::set, out::set);
        return await(out);
    }

    @SuppressWarnings("unchecked")
    static <T> T await(AtomicReference<?> out) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (out.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (out.get() instanceof Exception) {
            throw (Exception) out.get();
        }
        return (T) out.get();
    }

    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A new device user, logged in by phone code, stored in UserSession (so its token is sent). */
    static UserInfo login(String phone) throws Exception {
        UserSession.setUserInfo(call(api().registerDevice()));
        call(api().sendPhoneCode(phone));
        UserInfo user = call(api().loginByPhone(new LoginPhoneRequest(phone, AppServer.phoneCode(phone))));
        UserSession.setUserInfo(user);
        return user;
    }
}
