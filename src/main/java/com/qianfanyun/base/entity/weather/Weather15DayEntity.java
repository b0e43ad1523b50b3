/*
 * Only the nested day record has members here. Its fields have getters but no setters, so code
 * shown here never changes a day once it is filled.
 */
package com.qianfanyun.base.entity.weather;

public class Weather15DayEntity {

    /** One day of the forecast. */
    public static class DataEntity {
        private String date;
        private String week;
        private String weather;
        /**
         * Low and high are whole degrees; Weather15DayView prints them as low~high℃.
         */
        private int temp_low;
        private int temp_high;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getWeather() {
            return weather;
        }

        public int getTemp_low() {
            return temp_low;
        }

        public int getTemp_high() {
            return temp_high;
        }
    }
}
