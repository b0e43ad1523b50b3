/*
 * Loads the logged-in user's red packet records of one kind, picked by the intent's "type" extra,
 * and adds one inflated text row per record to a plain vertical list. The list request runs from
 * init. Its callback shows the empty message, the server's text or the failed state, or else
 * clears the loading view and builds the rows. A row's tap starts a second request for that
 * packet's envelope detail. Only a successful answer opens the detail screen.
 */
package net.duohuo.magapp.rnw.activity.My;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.api.RedPacketApi;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.RedPacketEntity;

import java.util.List;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.redpacket.RewardRedPackDetailActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import network.ResponseCall;

/**
 * The red packet records of the logged-in user: received ("type" 0) or sent (1), a row each;
 * a row opens the packet's detail page.
 */
public class RedPacketListActivity extends BaseActivity {
    /**
     * Holds one row per record; rows are only added, in the order the server returns them.
     */
    public LinearLayout llList;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_packet_list);
        llList = findViewById(R.id.ll_list);
        mLoadingView.showLoading();
        // The extra defaults to 0, so a screen started without it lists received packets.
        HttpClient.getInstance().create(RedPacketApi.class).getRedPacketList(getIntent().getIntExtra("type", 0))
                .enqueue(new HttpCallback<BaseEntity<List<RedPacketEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<RedPacketEntity>> entity) {
                        // An empty list adds no rows and swaps the loading view for the empty
                        // message instead of dismissing it.
                        if (entity.getData().isEmpty()) {
                            mLoadingView.showEmpty(true, getString(R.string.red_packet_list_empty));
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        for (RedPacketEntity packet : entity.getData()) {
                            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_red_packet_record, llList, false);
                            row.setText(getString(R.string.red_packet_row, packet.getMsg(), packet.getSender(), packet.getAmount()));
                            // The lambda captures this row's packet, so each row requests its own
                            // detail by id.
                            row.setOnClickListener(v -> openDetail(packet.getId()));
                            llList.addView(row);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<RedPacketEntity>> entity, int ret) {
                        // A non-success ret code shows the server's own text in the empty state.
                        mLoadingView.showEmpty(true, entity.getText());
                    }

                    @Override
                    public void onFail(ResponseCall<BaseEntity<List<RedPacketEntity>>> call, Throwable t, int httpCode) {
                        mLoadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Fetches the detail anew on each tap and passes the returned envelope to the detail screen. A
     * non-success answer or a network failure is ignored, so the tap then does nothing visible.
     */
    private void openDetail(int id) {
        HttpClient.getInstance().create(RedPacketApi.class).getEnvelopeDetail(id).enqueue(new HttpCallback<BaseEntity<EnvelopeDetail>>() {
            @Override
            public void onSuc(BaseEntity<EnvelopeDetail> entity) {
                RewardRedPackDetailActivity.navToActivity(mContext, entity.getData(), null);
            }

            @Override
            public void onOtherRet(BaseEntity<EnvelopeDetail> entity, int ret) {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<EnvelopeDetail>> call, Throwable t, int httpCode) {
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
