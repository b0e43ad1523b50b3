package common.base.core.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The paid content videos. */
public interface VideoApi {

    /** A video's detail page: the video and its extras on the first page (cursors "0"), its comments from cursors on. */
    @GET("video/detail")
    ResponseCall<BaseEntity<ModuleDataEntity.DataEntity>> getVideoDetail(@Query("id") String id, @Query("cursors") String cursors);

    /** Praises video id (or takes the praise back): the count of likes now. */
    @GET("video/praise")
    ResponseCall<BaseEntity<PraiseResult>> praise(@Query("type") int type, @Query("id") int id);

    /**
     * The answer carries no data, only its ret.
     */
    @GET("video/report-view")
    ResponseCall<BaseEntity<Void>> reportView(@Query("id") int id);

    /** Comments on content side_id, or replies to comment reply_id. */
    @GET("video/reply")
    ResponseCall<BaseEntity<PaiReplyCallBackEntity>> reply(@Query("side_id") int sideId, @Query("reply_id") int replyId, @Query("content") String content);
}
