package lib.base.common.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.CheckAnonymous;

import java.util.Map;

import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** Whether a reply in a forum (fid) or thread (tid) may be anonymous. */
public interface CheckAnonymousApi {
    /**
     * Each map entry, such as fid or tid, is sent as a query parameter under its key.
     */
    @GET("forum/check-anonymous")
    ResponseCall<BaseEntity<CheckAnonymous>> checkAnonymous(@QueryMap Map<String, Object> params);
}
