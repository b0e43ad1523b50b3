package s.b.a.a.h;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import net.duohuo.magapp.rnw.entity.pai.PaiHiEntity;

import java.util.List;

import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both requests are GETs, sendPaiHi included, so uid and notifytext_id travel in the query string.
 */
public interface PaiHiApi {

    /** The greetings the logged-in user may send to uid. */
    @GET("user/hi-list")
    ResponseCall<BaseEntity<List<PaiHiEntity.PaiHiData>>> getPaiHiList(@Query("uid") int uid);

    /** Sends the greeting notifytext_id to uid: the message for the chat. */
    @GET("user/say-hi")
    ResponseCall<BaseEntity<PaiChatEntity.PaiChatData>> sendPaiHi(@Query("uid") int uid, @Query("notifytext_id") int notifytextId);
}
