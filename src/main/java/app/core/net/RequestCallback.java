/*
 * An RxJava observer that turns each onNext into one of two calls for subclasses. BaseResponse
 * envelopes go through ApiTransformer.unwrap. Its ApiException, like any stream error, ends in
 * onError(String) with the exception's message, and anything else is passed through as the data.
 */
package app.core.net;

import com.ft.net.base.BaseResponse;

import app.core.net.transform.ApiTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an API call: takes the envelope (BaseResponse) or the already unwrapped data, and
 * reports either the data or an error message.
 */
public abstract class RequestCallback<T> implements Observer<Object> {

    public abstract void onSuccess(T data);

    public abstract void onError(String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object value) {
        T data;
        if (value instanceof BaseResponse) {
            try {
                data = ApiTransformer.unwrap((BaseResponse<T>) value);
            } catch (Exception e) {
                // This resolves to onError(Throwable), which passes only the message on.
                onError(e);
                return;
            }
        } else {
            // The unchecked cast fails only later, where a subclass uses the value as T.
            data = (T) value;
        }
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        // The message can be null, for example for exceptions created without one.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
