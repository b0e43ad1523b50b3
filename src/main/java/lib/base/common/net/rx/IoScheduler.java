package lib.base.common.net.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/** Makes a request on the IO threads. */
public class IoScheduler {
    public static <T> ObservableTransformer<T, T> create() {
        // Only subscribeOn: the answer stays on an IO thread unless MainScheduler follows.
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }
}
