/*
 * Gives a transformer that delivers an observable's items, errors and completion on the main
 * thread.
 */
package lib.base.common.net.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/** Hands a request's answer to the main thread. */
public class MainScheduler {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static <T> ObservableTransformer<T, T> create() {
        // Each delivery becomes a Runnable posted to the main looper's handler.
        return upstream -> upstream.observeOn(Schedulers.from(main::post));
    }
}
