/*
 * Transformer for compose() that subscribes the upstream on the io scheduler and delivers its
 * items on the Android main thread.
 */
package app.pdf.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IoMainTransformer {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
