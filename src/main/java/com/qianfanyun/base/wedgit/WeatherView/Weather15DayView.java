/*
 * Rebuilds its rows from scratch on each setData call, stacking one padded TextView per day
 * vertically. The view therefore shows exactly the list it was last given.
 */
package com.qianfanyun.base.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.weather.Weather15DayEntity;

import java.util.List;

/**
 * The forecast, a row a day: date, weekday, weather and the day's lowest and highest temperature.
 */
public class Weather15DayView extends LinearLayout {

    public Weather15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<Weather15DayEntity.DataEntity> days) {
        removeAllViews();
        // 12dp converted to pixels: at density 3 this is 36px on every side.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (Weather15DayEntity.DataEntity day : days) {
            TextView row = new TextView(getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(16);
            // Parts are joined by two spaces. With a low of 18 and a high of 27 the row ends in
            // "18~27℃", low before high.
            row.setText(day.getDate() + "  " + day.getWeek() + "  " + day.getWeather() + "  "
                    + day.getTemp_low() + "~" + day.getTemp_high() + "℃");
            addView(row);
        }
    }
}
