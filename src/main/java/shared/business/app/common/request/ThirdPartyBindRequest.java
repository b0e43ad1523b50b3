/*
 * bind packs its arguments into a parameter map, builds BindApi through the shared HttpClient and
 * enqueues bindThird, whose answer goes to the caller's callback.
 */
package shared.business.app.common.request;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import app.feature.common.core.api.BindApi;
import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;

/**
 * Binds a third-party account (type, openId, unionId, its nickname) to the logged-in user.
 */
public class ThirdPartyBindRequest {
    public void bind(String thirdPartyType, int bindType, String openId, String unionId, String nickname,
                     HttpCallback<BaseEntity<String>> callback) {
        // The keys match the argument names, bindType is boxed as an Integer, and a null string is
        // stored as a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdPartyType);
        params.put("bindType", bindType);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("nickname", nickname);
        HttpClient.getInstance().create(BindApi.class).bindThird(params).enqueue(callback);
    }
}
