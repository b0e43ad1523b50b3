/*
 * Carries one page of gift cash details: a total and the withdrawal or income records under it,
 * each with a title, a time and a money text.
 */
package com.qianfanyun.base.entity.gift;

import java.util.List;

public class GiftCashDetailEntity {

    public static class DataEntity {
        /**
         * Text as the server sent it; no code here derives it from the records in list.
         */
        private String total;
        private List<CashDetailData> list;

        public String getTotal() {
            return total;
        }

        public List<CashDetailData> getList() {
            return list;
        }

        /** One withdrawal or income. */
        public static class CashDetailData {
            private String title;
            private String time;
            private String money;

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
