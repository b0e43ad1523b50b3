package common.base.core.network.rx;

import io.reactivex.ObservableTransformer;

/**
 * A request's result is handled on the main thread, where its callback touches the screen.
 */
public class SchedulerHelper {

    public static <T> ObservableTransformer<T, T> handleResult() {
        // Only the observing thread is set. The request runs wherever it was subscribed.
        return upstream -> upstream.observeOn(SchedulerTransformers.MAIN);
    }
}
