/*
 * Shows up to fifteen days of weather for a city passed in the starting intent. init inflates the
 * layout, binds the view field, reads the "city_name" extra and then calls getData. getData shows
 * the loading state and requests the forecast from WeatherService, using the city name and the
 * location stored in ValueUtils. A successful response hides the loading view and passes the list
 * to weather15DayView. A server error code or a failed call shows a failed state instead, and
 * tapping it calls getData again through retryLoad.
 */
package net.duohuo.magapp.rnw.activity.weather;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.weather.Weather15DayEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.WeatherView.Weather15DayView;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import lib.core.util.StringUtils;

import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.util.ValueUtils;

import remote.base.api.service.weather.WeatherService;

import network.ResponseCall;

public class Weather15DayActivity extends BaseActivity {

    @BindView(R.id.weather15DayView)
    public Weather15DayView weather15DayView;

    private String cityName;


    private void getData() {
        // Each retry also passes through here, so the loading state is shown again before every
        // new request.
        mLoadingView.showLoading(false);
        HttpClient.getInstance().create(WeatherService.class).getWeather15Day(cityName, ValueUtils.instance.getLocation()).enqueue(new HttpCallback<BaseEntity<List<Weather15DayEntity.DataEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<Weather15DayEntity.DataEntity>> rs) {
                loadingViewForSuc(Weather15DayActivity.this).dismissLoadingView();

                // at most 15 days are shown
                if (rs.getData().size()>15){
                    // For example, a 20-entry list is cut to indexes 0 to 14, and subList returns
                    // a view backed by the response list rather than a copy.
                    weather15DayView.setData(rs.getData().subList(0,15));
                }else {
                    weather15DayView.setData(rs.getData());
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<Weather15DayEntity.DataEntity>> rs, int ret) {
                // The server's return code goes to showFailed so the failed view can reflect it;
                // the click listener is set again each time this runs.
                loadingViewForOtherRet(Weather15DayActivity.this).showFailed(false, ret);
                loadingViewForOtherRetClick(Weather15DayActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryLoad(Weather15DayActivity.this);
                    }
                });
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<Weather15DayEntity.DataEntity>>> call, Throwable exp, int type) {
                // Here the failure type from the call layer goes to showFailed in place of a
                // server return code.
                loadingViewForFail(Weather15DayActivity.this).showFailed(false, type);
                loadingViewForFailClick(Weather15DayActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryLoad(Weather15DayActivity.this);
                    }
                });
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * These static accessors all return the same mLoadingView, and the anonymous callback reaches
     * it through them using the outer activity.
     */
    public static LoadingView loadingViewForSuc(Weather15DayActivity weatherDataActivity) {
        return weatherDataActivity.mLoadingView;
    }

    public static LoadingView loadingViewForOtherRet(Weather15DayActivity weatherDataActivity) {
        return weatherDataActivity.mLoadingView;
    }

    /**
     * Restarts the whole request, including showing the loading state.
     */
    public static void retryLoad(Weather15DayActivity weatherDataActivity) {
        weatherDataActivity.getData();
    }

    public static LoadingView loadingViewForOtherRetClick(Weather15DayActivity weatherDataActivity) {
        return weatherDataActivity.mLoadingView;
    }

    public static LoadingView loadingViewForFail(Weather15DayActivity weatherDataActivity) {
        return weatherDataActivity.mLoadingView;
    }

    public static LoadingView loadingViewForFailClick(Weather15DayActivity weatherDataActivity) {
        return weatherDataActivity.mLoadingView;
    }

    /**
     * 返回
     */
    public void backClick(View view) {
        onBackPressed();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weather15_day);
        // 绑定Activity，初始化View
        ButterKnife.bind(this);
        setSlideBack();
        cityName = getIntent().getStringExtra("city_name");
        // A missing or empty extra becomes "", so getData never passes a null city name.
        if (StringUtils.isEmpty(cityName)) {
            cityName = "";
        }

        // This runs after ButterKnife.bind because the success callback writes to
        // weather15DayView, which is null until it is bound.
        getData();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the superclass handler, so backClick and the system
        // back key both just close the screen.
        finish();
    }
}
