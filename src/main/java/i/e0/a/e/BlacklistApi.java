package i.e0.a.e;

import com.qianfanyun.base.entity.BaseEntity;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The logged-in user's blacklist. */
public class BlacklistApi {

    /**
     * GET user/blacklist, with action and uid as query parameters.
     */
    interface Service {
        @GET("user/blacklist")
        ResponseCall<BaseEntity<Void>> changeBlacklist(@Query("action") String action, @Query("uid") String uid);
    }

    /** action 0 puts the user id into the blacklist, 1 takes them out. */
    public void changeBlacklist(String action, String id, HttpCallback<BaseEntity<Void>> callback) {
        // Enqueued, so the callback hears back later, not within this call.
        HttpClient.getInstance().create(Service.class).changeBlacklist(action, id).enqueue(callback);
    }
}
