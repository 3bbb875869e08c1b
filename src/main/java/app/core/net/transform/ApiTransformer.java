/*
 * Turns API envelopes into their data. unwrap() is the single check, used both by transformer()
 * for composed Retrofit observables and directly by RequestCallback. A stream built with
 * transformer() errors only with ApiException, so subscribers can always read a code.
 */
package app.core.net.transform;

import com.ft.net.base.BaseResponse;
import com.ft.net.bean.TokenExpiredBean;

import org.greenrobot.eventbus.EventBus;

import app.core.net.error.ApiException;
import app.pdf.util.IoMainTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class ApiTransformer {

    private static final ApiTransformer INSTANCE = new ApiTransformer();

    public static ApiTransformer getInstance() {
        return INSTANCE;
    }

    /**
     * Unwraps the envelope's data on the main thread (request on io). Any failure reaches the
     * subscriber as an ApiException; a failed request gets code "-1".
     */
    public <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return upstream -> upstream
                .map(ApiTransformer::unwrap)
                .onErrorResumeNext((Throwable e) -> Observable.error(e instanceof ApiException ? e : new ApiException("-1", e.getMessage())))
                .compose(IoMainTransformer.applySchedulers());
    }

    /**
     * Code 200 gives the data. Code 401 (token expired or invalid) also posts TokenExpiredBean, so
     * the user is sent back to login.
     */
    public static <T> T unwrap(BaseResponse<T> response) throws ApiException {
        if (response.getCode() == BaseResponse.CODE_TOKEN_EXPIRED) {
            // Posted before the code check below, so an expired token both raises the event and
            // fails the call.
            EventBus.getDefault().post(new TokenExpiredBean());
        }
        if (response.getCode() != BaseResponse.CODE_SUCCESS) {
            // Example: code 500 becomes an ApiException with code "500" and the server's msg.
            throw new ApiException(String.valueOf(response.getCode()), response.getMsg());
        }
        // A successful answer may still carry null data, which is returned as is.
        return response.getData();
    }
}
