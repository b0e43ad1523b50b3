package com.qianfanyun.base.entity.my;

import java.util.List;

/**
 * The user's wallet: the balance (yuan) and the records that moved it.
 */
public class WalletDetailEntity {
    /**
     * balance is a string as sent; parse it before any arithmetic.
     */
    private String balance;
    private List<Record> list;

    public String getBalance() {
        return balance;
    }

    public List<Record> getList() {
        return list;
    }

    public static class Record {
        private String title;
        /**
         * money is text as sent; parse it before summing records.
         */
        private String money;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }
    }
}
