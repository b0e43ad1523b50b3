package common.base.core.api;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.forum.ParentForumEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.wangjing.dbhelper.model.SongEntity;

import java.util.List;

import io.reactivex.Observable;
import net.duohuo.magapp.rnw.newforum.entity.ForumPreviewResultData;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The forum's requests (publishing, likes); each screen adds the requests it makes.
 */
public interface ForumApi {

    /** A published post as its page data, to edit it (type 0: a post of a forum). */
    @GET("forum/publish-data")
    Observable<PublishForumPageData> getForumPublishData(@Query("type") int type, @Query("tid") int tid);

    /** What the forum allows a new post. */
    @GET("forum/publish-init")
    Observable<PublishInitConfig> getPublishInitConfig(@Query("fid") int fid);

    @GET("forum/parent-forums")
    Observable<List<ParentForumEntity>> getParentForums();

    /** Publishes the post (or saves it again, with its target_id). */
    @POST("forum/publish")
    Observable<ForumPreviewResultData> publishForum(@Body PublishForumPageData data);

    /** The users a post can @. */
    @GET("forum/contacts")
    Observable<List<ContactsDetailEntity>> getContacts();

    @GET("forum/topics")
    Observable<List<InfoFlowTopicEntity>> getTopics();

    /** The music tracks offered for a post or a live show. */
    @GET("forum/music")
    Observable<List<SongEntity>> getMusicList(@Query("position") String position);

    /** Likes thread tid (is_like 1) or takes the like back (0). */
    @GET("forum/thread-like")
    network.ResponseCall<com.qianfanyun.base.entity.BaseEntity<com.qianfanyun.base.entity.forum.ThumbsUpEntity>> likeThread(@Query("is_like") int isLike,
            @Query("author_uid") String authorUid, @Query("tid") String tid, @Query("content") String content, @Query("position") int position);
}
