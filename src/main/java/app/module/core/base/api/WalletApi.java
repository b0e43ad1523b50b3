package app.module.core.base.api;

import com.qianfanyun.base.entity.BaseEntity;

import network.ResponseCall;
import retrofit2.http.POST;

/** The user's wallet. */
public interface WalletApi {
    /** Clears the user's wallet notices. */
    @POST("wallet/clear-notice")
    ResponseCall<BaseEntity<Void>> clearWalletNotice();
}
