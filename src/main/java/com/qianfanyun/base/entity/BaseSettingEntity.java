package com.qianfanyun.base.entity;

/**
 * The site's base settings: the most a red packet may hold (yuan) and the most packets one send
 * may split it into.
 */
public class BaseSettingEntity {
    private double red_packet_max_amount;
    private int red_packet_max_num;

    public double getRed_packet_max_amount() {
        return red_packet_max_amount;
    }

    public int getRed_packet_max_num() {
        return red_packet_max_num;
    }
}
