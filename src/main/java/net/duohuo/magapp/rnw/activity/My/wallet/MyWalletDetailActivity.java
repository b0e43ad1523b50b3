/*
 * Requests the wallet detail once from init, shows its balance and adds one text row per record
 * below it. Rows reuse the red packet record layout, each filled from the wallet_row string with
 * the record's title and money.
 */
package net.duohuo.magapp.rnw.activity.My.wallet;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.api.RedPacketApi;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.WalletDetailEntity;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import network.ResponseCall;

/**
 * The logged-in user's wallet: its balance and, a row each, the records that moved it.
 */
public class MyWalletDetailActivity extends BaseActivity {
    public TextView tvBalance;
    /**
     * Rows are only appended, in server order.
     */
    public LinearLayout llList;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_detail);
        tvBalance = findViewById(R.id.tv_balance);
        llList = findViewById(R.id.ll_list);
        // The loading view covers the screen until the answer arrives. Success dismisses it, a
        // non-success ret shows the server's text, and a network failure shows the failed state
        // with the HTTP code.
        mLoadingView.showLoading();
        HttpClient.getInstance().create(RedPacketApi.class).getWalletDetail().enqueue(new HttpCallback<BaseEntity<WalletDetailEntity>>() {
            @Override
            public void onSuc(BaseEntity<WalletDetailEntity> entity) {
                mLoadingView.dismissLoadingView();
                tvBalance.setText(entity.getData().getBalance());
                // An empty record list adds no rows and shows no empty message, leaving only the
                // balance.
                for (WalletDetailEntity.Record record : entity.getData().getList()) {
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_red_packet_record, llList, false);
                    row.setText(getString(R.string.wallet_row, record.getTitle(), record.getMoney()));
                    llList.addView(row);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<WalletDetailEntity> entity, int ret) {
                mLoadingView.showEmpty(true, entity.getText());
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<WalletDetailEntity>> call, Throwable t, int httpCode) {
                mLoadingView.showFailed(httpCode);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
