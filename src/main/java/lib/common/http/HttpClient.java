/*
 * A single shared instance builds its Retrofit lazily and rebuilds it whenever the property's
 * value differs from the one it last built for. Each API object stays bound to the Retrofit that
 * was current when it was created, so objects made before a URL change keep the old address. The
 * return type picks the adapter: ResponseCall, an Observable of bare data, or RxJava2's own
 * Observable of the whole answer.
 */
package lib.common.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import common.base.core.network.rx.RetException;
import io.reactivex.Observable;

import lib.tools.data.user.UserDataManager;
import network.ResponseCall;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the app's API interfaces callable. The server's base URL is the one setting
 * {@value #BASE_URL_PROPERTY} (a system property), read at each create; tests and start.sh point it
 * at the backend replacement on this machine. Requests of a logged-in user carry its token.
 */
public class HttpClient {
    /**
     * Retrofit rejects a value that does not end in "/", so create throws for one.
     */
    public static final String BASE_URL_PROPERTY = "rnw.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final HttpClient instance = new HttpClient();

    /**
     * Null until the first build, so the first create always builds.
     */
    private String baseUrl;
    private Retrofit retrofit;

    public static HttpClient getInstance() {
        return instance;
    }

    public <T> T create(Class<T> api) {
        return retrofit().create(api);
    }

    /** An API whose methods return RxJava's Observable. */
    public <T> T createRx(Class<T> api) {
        return retrofit().create(api);
    }

    /**
     * Synchronized so threads that see a new URL do not build twice or read baseUrl and retrofit
     * out of step.
     */
    private synchronized Retrofit retrofit() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!url.equals(baseUrl)) {
            // The user is looked up on every request, so logging in or out needs no rebuild; with
            // no user the request goes out untouched.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                UserDataEntity user = UserDataManager.getInstance().getUserDataEntity();
                return chain.proceed(user == null ? chain.request()
                        : chain.request().newBuilder().header("token", user.getToken()).build());
            }).build();
            // Factories are asked in the order added and the first non-null adapter wins, so the
            // two custom ones must come before RxJava2CallAdapterFactory, which would claim every
            // Observable.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(new ResponseCallAdapterFactory())
                    .addCallAdapterFactory(new ObservableCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // Set only after a successful build, so a URL that makes the build throw leaves both
            // fields as they were, and the next call tries again.
            baseUrl = url;
        }
        return retrofit;
    }

    /** Lets API methods return ResponseCall<T>. */
    private static class ResponseCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ResponseCall.class) {
                return null;
            }
            // For ResponseCall<BaseEntity<X>> this is BaseEntity<X>, the type Gson parses the body
            // into.
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ResponseCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ResponseCall<Object> adapt(Call<Object> call) {
                    return new ResponseCall<>(call);
                }
            };
        }
    }

    /**
     * Lets API methods return Observable<T>: the answer's data for an answer with ret 0, else a
     * RetException with the answer (the request is made by RxJava2CallAdapterFactory).
     */
    private static class ObservableCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class
                    || getRawType(getParameterUpperBound(0, (ParameterizedType) returnType)) == BaseEntity.class) {
                return null; // an Observable of the whole answer is RxJava2CallAdapterFactory's
            }
            // For Observable<List<X>> the envelope is BaseEntity<List<X>>, the shape the answer
            // arrives in.
            Type envelope = TypeToken.getParameterized(BaseEntity.class, getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
            // nextCallAdapter skips this factory and those before it, so RxJava2CallAdapterFactory
            // supplies the adapter for an Observable of the envelope.
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<BaseEntity<Object>>> delegate = (CallAdapter<Object, Observable<BaseEntity<Object>>>)
                    retrofit.nextCallAdapter(this, TypeToken.getParameterized(Observable.class, envelope).getType(), annotations);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    // The delegate's type makes Gson parse the envelope rather than T.
                    return delegate.responseType();
                }

                @Override
                public Observable<Object> adapt(Call<Object> call) {
                    return delegate.adapt(call).map(entity -> {
                        // map turns the thrown RetException into an onError that carries it.
                        if (entity.getRet() != 0) {
                            throw new RetException(entity);
                        }
                        return entity.getData();
                    });
                }
            };
        }
    }
}
