package lib.base.common.api;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import network.ResponseCall;
import retrofit2.http.GET;

/**
 * The site's start-up data: its base settings (domains, the domains whose pages get the user's
 * cookie, the scenes that need a face check, ...).
 */
public interface InitIndexApi {

    @GET("site/base-setting")
    ResponseCall<BaseEntity<JsonObject>> getBaseSetting();

    /** The site's notes for logging in. */
    @GET("user/login-tip")
    ResponseCall<BaseEntity<FindPwdEntity>> getLoginTip();
}
