package app.module.base.core.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import network.ResponseCall;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Registering with a third-party account.
 */
public interface LoginService {

    /** Registers a user named nickname (gender) with the third-party account and logs it in. */
    @POST("user/third-register")
    ResponseCall<BaseEntity<UserDataEntity>> thirdRegister(@Body Map<String, Object> params);
}
