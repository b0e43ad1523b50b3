package lib.base.common.api;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;

import network.ResponseCall;
import retrofit2.http.GET;
import com.qianfanyun.base.entity.InitIndexEntity;
import io.reactivex.Observable;

/**
 * The site's start-up data: its base settings (domains, the domains whose pages get the user's
 * cookie, the scenes that need a face check, ...).
 */
public interface InitIndexApi {

    @GET("site/base-setting")
    ResponseCall<BaseEntity<JsonObject>> getBaseSetting();

    /** The site's start data: the web view's kind, the reply placeholder, the links pages may open outside. */
    @GET("site/init-index")
    Observable<BaseEntity<InitIndexEntity>> getInitIndex();
}
