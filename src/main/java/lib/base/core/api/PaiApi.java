package lib.base.core.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import com.google.gson.JsonObject;

import java.util.List;

import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The short videos. */
public interface PaiApi {

    /** The feed's rows from page on (1 the first). */
    @GET("pai/video-list")
    ResponseCall<BaseEntity<List<PaiNewDetailEntity>>> getVideoList(@Query("page") int page);

    /** Likes post id (or takes the like back). */
    @GET("pai/like")
    ResponseCall<BaseEntity<Void>> likePost(@Query("id") String id, @Query("is_comment") int isComment, @Query("position") int position);

    /** The comments on post target_id, in the order sent. */
    @GET("pai/reply-list")
    ResponseCall<BaseEntity<List<PaiReplyEntity>>> getReplyList(@Query("target_id") int targetId);

    /** Who rewarded content tid (type 1 thread, 2 short video), most first. */
    @GET("reward/rank-list")
    ResponseCall<BaseEntity<List<JsonObject>>> getRewardRank(@Query("tid") int tid, @Query("type") int type);

    /** The amounts offered for a reward. */
    @GET("reward/options")
    ResponseCall<BaseEntity<List<JsonObject>>> getRewardOptions();

    /** The gifts content target_id (type 1 thread, 2 short video) was given. */
    @GET("gift/target-list")
    ResponseCall<BaseEntity<List<JsonObject>>> getTargetGifts(@Query("target_id") int targetId, @Query("type") int type);
}
