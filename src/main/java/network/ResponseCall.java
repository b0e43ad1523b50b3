/*
 * Wraps a Retrofit Call. enqueue hands every outcome over to the main looper and sorts it into
 * onFail, onOtherRet or onSuc, and onAfter follows each of them once.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;

import common.base.core.http.HttpCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A request of the app's API, made through HttpClient: enqueue sends it and answers on the main
 * thread.
 */
public class ResponseCall<T> {
    /**
     * One handler bound to the main looper, shared by every instance, so all callbacks run on the
     * main thread.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final Call<T> call;

    public ResponseCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(final HttpCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                main.post(() -> answer(response));
            }

            private void answer(Response<T> response) {
                T body = response.body();
                // A non-2xx status or a null body counts as a failure. The HttpException wraps the
                // response and the HTTP status code is passed along.
                if (!response.isSuccessful() || body == null) {
                    callback.onFail(ResponseCall.this, new HttpException(response), response.code());
                } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
                    callback.onOtherRet(body, ((BaseEntity<?>) body).getRet());
                } else {
                    callback.onSuc(body);
                }
                // onAfter runs after whichever branch was taken.
                callback.onAfter();
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> {
                    // A transport failure has no HTTP status, so 0 is passed as the code.
                    callback.onFail(ResponseCall.this, t, 0);
                    callback.onAfter();
                });
            }
        });
    }
}
