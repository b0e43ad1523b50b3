package common.base.core.network.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on RxJava's io threads and answer on the main thread.
 */
public class SchedulerTransformers {
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Runs work by posting it to the main looper's Handler. SchedulerHelper shares this scheduler.
     */
    static final Scheduler MAIN = Schedulers.from(main::post);

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn puts the request on io threads, and observeOn brings each result and error
        // back to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN);
    }
}
