package app.feature.common.core.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import net.duohuo.magapp.rnw.entity.login.v5_0.ImgVerifyCodeEntity;

import network.ResponseCall;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's accounts: logging in, codes, registering and binding phones and third-party
 * accounts. Each takes its params as a JSON body.
 */
public interface BindApi {

    /** Logs in with username (or phone) and password (Base64 when encode is 1). */
    @POST("user/login")
    ResponseCall<BaseEntity<UserDataEntity>> setParams(@Body Map<String, Object> params);

    /** Logs in with a third-party account (thirdPartyType, openId, unionId); ret 1008: not bound yet. */
    @POST("user/third-login")
    ResponseCall<BaseEntity<UserDataEntity>> setPostParams(@Body Map<String, Object> params);

    /** Sends a code by SMS to phone (type 2: login, 0: bind), after the image code when the site asks one. */
    @POST("user/send-sms-code")
    ResponseCall<BaseEntity<String>> sendSmsCode(@Body Map<String, Object> params);

    /** Checks the code sent to phone (type 1: to register); the phone may then register. */
    @POST("user/verify-sms-code")
    ResponseCall<BaseEntity<String>> verifySmsCode(@Body Map<String, Object> params);

    /** Logs in with phone and the code sent to it. */
    @POST("user/sms-login")
    ResponseCall<BaseEntity<UserDataEntity>> smsLogin(@Body Map<String, Object> params);

    /** A new image verify code for the session key (a new session without one). */
    @POST("user/image-verify-code")
    ResponseCall<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@Body Map<String, Object> params);

    /** Registers a user (username, password, gender, image code) and logs it in. */
    @POST("user/register")
    ResponseCall<BaseEntity<UserDataEntity>> register(@Body Map<String, Object> params);

    /** Checks the phone is free to bind and sends it a code. */
    @POST("user/check-phone")
    ResponseCall<BaseEntity<String>> checkPhone(@Body Map<String, Object> params);

    /** Binds the phone to the logged-in user with the code sent to it. */
    @POST("user/bind-phone")
    ResponseCall<BaseEntity<String>> bindPhone(@Body Map<String, Object> params);

    /** Releases a phone or third-party account from the user it is bound to. */
    @POST("user/relieve-bind")
    ResponseCall<BaseEntity<String>> relieveBind(@Body Map<String, Object> params);

    /** Binds a third-party account to the logged-in user. */
    @POST("user/bind-third")
    ResponseCall<BaseEntity<String>> bindThird(@Body Map<String, Object> params);
}
