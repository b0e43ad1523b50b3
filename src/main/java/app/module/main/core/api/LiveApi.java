package app.module.main.core.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;
import java.util.Map;

import net.duohuo.magapp.rnw.entity.live.LiveBulletEntity;
import net.duohuo.magapp.rnw.entity.live.LiveEntity;
import net.duohuo.magapp.rnw.entity.live.LiveGoodsList;
import net.duohuo.magapp.rnw.entity.live.LiveUserEntity;
import network.ResponseCall;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The live show's requests of the app's server (the signed-in user's show). */
public interface LiveApi {
    /**
     * params goes into the query string; the other requests below that take params also send form
     * fields in the body.
     */
    @GET("live/info")
    ResponseCall<BaseEntity<LiveEntity>> getLiveInfo(@QueryMap Map<String, String> params);

    /**
     * The show's fields go as a form body; longitude and latitude go as decimal text and
     * start_time as the string given.
     */
    @FormUrlEncoded
    @POST("live/start")
    ResponseCall<BaseEntity<LiveEntity>> startLive(@QueryMap Map<String, String> params, @Field("title") String title,
            @Field("cover") String cover, @Field("introduce") String introduce, @Field("city") String city,
            @Field("address") String address, @Field("longitude") double longitude, @Field("latitude") double latitude,
            @Field("type") int type, @Field("start_time") String startTime, @Field("device_id") String deviceId);

    /**
     * Changes the title, cover and introduce of a show, sent as form fields beside the common
     * query values.
     */
    @FormUrlEncoded
    @POST("live/update")
    ResponseCall<BaseEntity<LiveEntity>> updateLive(@QueryMap Map<String, String> params, @Field("title") String title,
            @Field("cover") String cover, @Field("introduce") String introduce);

    /**
     * The array becomes one form field per id, e.g. ids 3 and 7 send goods_ids[]=3&goods_ids[]=7.
     */
    @FormUrlEncoded
    @POST("live/goods/add")
    ResponseCall<BaseEntity<String>> addGoods(@QueryMap Map<String, String> params, @Field("live_id") int liveId,
            @Field("goods_ids[]") int[] goodsIds);

    /** The products the streamer can show, and those the show (live_id) has. */
    @GET("live/goods")
    ResponseCall<BaseEntity<LiveGoodsList>> getGoods(@Query("live_id") int liveId);

    /** The show's viewers by the gifts they sent, most first. */
    @GET("live/popularity")
    ResponseCall<BaseEntity<List<LiveUserEntity>>> getPopularity(@Query("live_id") int liveId);

    /** The show's bullets after play_time (milliseconds into the show), for a viewer's poll. */
    @GET("live/bullets")
    ResponseCall<BaseEntity<List<LiveBulletEntity>>> getBullets(@Query("live_id") int liveId, @Query("play_time") long playTime);

    /** Uploads a picked file for a position of the app; the answer names it as the server stores it. */
    @Multipart
    @POST("upload")
    ResponseCall<BaseEntity<FileEntity.FileResponse>> uploadFile(@Query("position") String position, @Part MultipartBody.Part file);

    /** Ends the user's show (on this and other devices). */
    @POST("live/finish")
    ResponseCall<BaseEntity<LiveEntity>> getLiveStatus(@QueryMap Map<String, String> params);
}
