package com.common.base.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;
import com.qianfanyun.base.entity.pai.UserAlbumEntity;

import java.util.List;
import java.util.Map;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;

import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each call returns a ResponseCall to enqueue; answers come in BaseEntity, so data counts only
 * when ret is 0. uid is an int here but a String in getUserHomeData and followUser.
 */
public interface AlbumApi {

    /** The logged-in user's cash records of the type (1: money, 0: the site's virtual money), ten a page from 1. */
    @GET("user/cash-detail")
    ResponseCall<BaseEntity<GiftCashDetailEntity.DataEntity>> getCashDetail(@Query("type") int type, @Query("page") int page);

    /** The user's album entries after side_id (0: from the newest), newest first. */
    @GET("user/album")
    ResponseCall<BaseEntity<List<UserAlbumEntity.DataEntity>>> getUserAlbum(@Query("uid") int uid, @Query("side_id") int sideId);

    /** The home page of user uid, as the logged-in user (or a visitor) sees it. */
    @GET("user/home")
    ResponseCall<BaseEntity<CompanyActivityEntity.DataEntity>> getUserHomeData(@Query("uid") String uid);

    /** action 1 follows user uid, 0 unfollows. */
    @GET("user/follow")
    ResponseCall<BaseEntity<String>> followUser(@Query("uid") String uid, @Query("action") int action);

    /** The rows of user uid's home page tab of the type (3: the user's data, else their posts of the type). */
    @GET("user/tab")
    ResponseCall<BaseEntity<List<Map<String, String>>>> getUserTab(@Query("uid") int uid, @Query("type") int type);
}
