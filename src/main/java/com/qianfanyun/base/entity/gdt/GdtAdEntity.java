package com.qianfanyun.base.entity.gdt;

/** An ad slot in a list: the ad network's id of the ad to show there. */
public class GdtAdEntity {
    /**
     * Filled from JSON and read-only here, since there is no setter.
     */
    private String android_ad_id;

    public String getAndroid_ad_id() {
        return android_ad_id;
    }
}
