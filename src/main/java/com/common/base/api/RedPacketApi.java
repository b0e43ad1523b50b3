package com.common.base.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.my.WalletDetailEntity;
import com.qianfanyun.base.entity.packet.RedPacketEntity;

import java.util.List;

import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * As in AlbumApi, each call is enqueued and answers in BaseEntity; read data only when ret is 0.
 */
public interface RedPacketApi {

    /** The logged-in user's red packets: received (type 0) or sent (type 1). */
    @GET("redpacket/list")
    ResponseCall<BaseEntity<List<RedPacketEntity>>> getRedPacketList(@Query("type") int type);

    /** A red packet's detail page, with the logged-in user's share. */
    @GET("redpacket/envelope-detail")
    ResponseCall<BaseEntity<EnvelopeDetail>> getEnvelopeDetail(@Query("id") int id);

    /** The logged-in user's wallet: balance and records. */
    @GET("wallet/detail")
    ResponseCall<BaseEntity<WalletDetailEntity>> getWalletDetail();
}
