package lib.base.common.net.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer to an Rx request of the app's API: onSuccess with the data of an answer with ret 0,
 * onOtherRet for any other ret, onFail when no answer came; onAfter follows each of them.
 */
public abstract class ResultCallback<T> implements Observer<BaseEntity<T>> {

    public abstract void onSuccess(T data);

    public abstract void onFail(Throwable throwable, int type);

    public abstract void onOtherRet(BaseEntity data, int type);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        // ret 0 is success. onAfter runs after either branch, once per answer.
        if (entity.getRet() == 0) {
            onSuccess(entity.getData());
        } else {
            onOtherRet(entity, entity.getRet());
        }
        onAfter();
    }

    @Override
    public void onError(Throwable e) {
        // type is always 0 here.
        onFail(e, 0);
        onAfter();
    }

    /**
     * onAfter is not called on completion, so it does not run twice for one answer.
     */
    @Override
    public void onComplete() {
    }
}
