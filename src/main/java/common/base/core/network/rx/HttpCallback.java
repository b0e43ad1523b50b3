package common.base.core.network.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The answer to an RxJava request of HttpClient (an Observable of the answer's data): onSuccess with
 * the data of an answer with ret 0, onOtherRet with an answer of another ret, onFail when no answer
 * came (the HTTP status, or 0 when the server could not be reached); onAfter follows each of them.
 */
public abstract class HttpCallback<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onOtherRet(BaseEntity baseEntity, int ret);

    public abstract void onFail(Throwable e, int httpCode);

    public abstract void onAfter();

    /**
     * The Disposable is not kept, so the request cannot be disposed from here.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Every item is passed on. An Observable of one answer calls onSuccess once.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A RetException carries a whole answer whose ret was not 0. Any other error means no
        // answer came.
        if (e instanceof RetException) {
            BaseEntity entity = ((RetException) e).getEntity();
            onOtherRet(entity, entity.getRet());
        } else {
            // Only an HttpException has a status. A network error or any other exception gives 0.
            onFail(e, e instanceof HttpException ? ((HttpException) e).code() : 0);
        }
        // onError and onComplete never both come, so onAfter runs once per request.
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
