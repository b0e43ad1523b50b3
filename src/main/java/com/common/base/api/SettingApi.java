package com.common.base.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingEntity;

import network.ResponseCall;
import retrofit2.http.GET;

public interface SettingApi {

    /** The site's base settings. */
    @GET("base/setting")
    ResponseCall<BaseEntity<BaseSettingEntity>> getBaseSetting();
}
