/*
 * Shows a paged cash-detail list for the cash type given in the intent, under a header with the
 * total and its unit. requestData fetches the current page through AlbumApi; page 1 replaces the
 * list and header, and later pages are appended. The response callback, swipe-to-refresh and
 * scroll listeners share page and isLoadingMore: refresh resets page to 1, stopping at the bottom
 * advances it, and each response sets the flag from its item count.
 */
package net.duohuo.magapp.rnw.activity.My.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;

import com.common.base.api.AlbumApi;
import common.base.core.http.HttpCallback;
import com.core.base.util.setting.LoginManager;
import lib.common.http.HttpClient;
import common.tools.util.Logger;

import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.adapter.CashDetailAdapter;
import net.duohuo.magapp.rnw.base.BaseActivity;

import network.ResponseCall;

/**
 * 提现明细界面
 */

public class CashDetailActivity extends BaseActivity {
    public static final int Type_loading_Progress = 1;
    public static final int Type_No_More = 2;
    public static final int Type_Request_Failed = 3;
    public static final int Type_Load_More = 4;

    @BindView(R.id.rv_content)
    public RecyclerView rv_content;
    @BindView(R.id.rl_finish)
    public RelativeLayout rl_finish;
    @BindView(R.id.srf_refresh)
    public SwipeRefreshLayout srf_refresh;
    @BindView(R.id.tv_total_num)
    public TextView tv_total_num;
    @BindView(R.id.tv_unit)
    public TextView tv_unit;

    private LinearLayoutManager layoutManager;
    private CashDetailAdapter adapter;
    private int cashType;
    /**
     * 1-based page index sent with each request; page 1 also means reset the header and replace
     * the list.
     */
    private int page = 1;
    /**
     * Despite its name, it also stays true after a response with fewer than 10 items. That stops
     * the scroll listener from requesting more pages until a later response of 10 or more items
     * clears it.
     */
    private boolean isLoadingMore = false; //是否正在加载更多数据

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash_detail);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
        // initView runs first so cashType and the adapter exist before the response arrives; the
        // listeners are attached only after the first request is sent.
        requestData();
        initListener();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void requestData() {
        HttpClient.getInstance().create(AlbumApi.class).getCashDetail(cashType, page).enqueue(new HttpCallback<BaseEntity<GiftCashDetailEntity.DataEntity>>() {

            @Override
            public void onSuc(BaseEntity<GiftCashDetailEntity.DataEntity> entity) {
                srf_refresh.setRefreshing(false);
                try {
                    // Only ret 0 with non-null data updates the screen; any other response
                    // reaching onSuc leaves the view as it was.
                    if (entity.getRet() == 0) {
                        if (entity.getData() != null) {
                            //代表请求成功
                            mLoadingView.dismissLoadingView();
                            GiftCashDetailEntity.DataEntity dataEntity = entity.getData();
                            //判断是不是第一页，只有每次是第一页的时候才加载顶部view，更新顶部数据
                            if (page == 1) {
                                //顶部加载
                                tv_total_num.setText(dataEntity.getTotal());
                                // A cash_type of 1 shows the RMB unit string; every other value,
                                // including the default 0, shows the unit from LoginManager.
                                if (cashType == 1) {
                                    tv_unit.setText(getResources().getString(R.string.rmb_unit));
                                } else {
                                    tv_unit.setText(LoginManager.getInstance().getUnit());
                                }
                                List<GiftCashDetailEntity.DataEntity.CashDetailData> list = dataEntity.getList();
                                // An empty or null first page shows the empty message, and the
                                // adapter keeps whatever rows it held before.
                                if (list != null && list.size() > 0) {
                                    //有数据
                                    adapter.setData(list);
                                } else {
                                    //没数据
                                    mLoadingView.showEmpty(true, getResources().getString(R.string.cash_detail_no_data));
                                }
                            } else {
                                List<GiftCashDetailEntity.DataEntity.CashDetailData> list = dataEntity.getList();
                                if (list != null) {
                                    adapter.addData(list);
                                }
                            }
                            // This page's item count drives both the footer and the paging flag.
                            // For example, 10 items give Type_Load_More and isLoadingMore false,
                            // so the next page can load, while 7 items give Type_No_More and
                            // isLoadingMore true.
                            int dataLength = entity.getData().getList().size();
                            updateFooterState(dataLength);

                            if (dataLength < 10) {
                                isLoadingMore = true;
                            } else {
                                isLoadingMore = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<GiftCashDetailEntity.DataEntity>> call, Throwable t, int requestType) {
                srf_refresh.setRefreshing(false);
                //代表请求失败
                mLoadingView.showFailed(requestType);
                // Retrying from the failure view always restarts at page 1, not at the page that
                // failed.
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        requestData();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<GiftCashDetailEntity.DataEntity> entity, int requestType) {
                srf_refresh.setRefreshing(false);
                mLoadingView.showEmpty(true, getResources().getString(R.string.cash_detail_no_data));
            }

            @Override
            public void onAfter() {

            }
        });
    }


    private void updateFooterState(int lenthSize) {
        // A count of 10 or more means a full page, so more may follow; 0 to 9 means the last page,
        // and a negative count changes nothing.
        if (lenthSize >= 10) {
            adapter.setFooterState(Type_Load_More);
        } else if (lenthSize < 10 && lenthSize >= 0) {
            adapter.setFooterState(Type_No_More);
        }
    }

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the last adapter position visible. For
                // example, with 20 items a lastVisiblePosition of 19 gives 19 + 1 == 20, so the
                // next page loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1 == adapter.getItemCount())) {
                    if (!isLoadingMore) {
                        // Set before the request so that further idle events at the bottom do not
                        // send the same page again while it is in flight.
                        isLoadingMore = true;
                        page++;
                        requestData();
                        Logger.info("onScrollStateChanged==》", "到底啦");
                    }
                }
            }
        });

    }

    private void initView() {
        adapter = new CashDetailAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(adapter);
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        if (getIntent() != null) {
            cashType = getIntent().getIntExtra("cash_type", 0);
        }
        mLoadingView.showLoading();


    }

    @Override
    public void setAppTheme() {
    }
}
