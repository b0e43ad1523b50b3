/*
 * Read-only holder for a red packet detail page: every field is private with a getter and no
 * setter, so what was parsed is what gets shown. The fields fall into groups: brand_* for the
 * sender, award_* for the award's texts, story_* with story_items for the banner, and cover,
 * custom_cover, foot and link for the rest.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * A red packet's detail page as the server gives it: brand (the sender), the award the viewer got, the
 * cover, an optional story (images shown in a banner) and the page's texts. Status 7: expired.
 */
public class EnvelopeDetail implements Serializable {

    /**
     * Null when the server sends no story, since there is no default; the banner's images come
     * only from this list.
     */
    private List<MyImage> story_items;
    private int custom_cover;
    private String award_desc;
    private String brand_logo;
    private String story_desc;
    private String brand_name;
    private String story_title;
    /**
     * The only camelCase field, so its JSON key must match this spelling unless the parser maps
     * names.
     */
    private String packetName;
    private String brand_desc;
    /**
     * An int code; the class comment names only 7 (expired), and other values pass through
     * unchanged, so code that switches on it needs a default case.
     */
    private int status;
    private String award_empty_notice;
    private String award_name;
    private String award_name_unit;
    private String award_sub_name;
    private String award_name_middle;
    private String foot;
    private String link;
    private String cover;
    private int story_type;

    public List<MyImage> getStory_items() {
        return story_items;
    }

    public int getCustom_cover() {
        return custom_cover;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getStory_desc() {
        return story_desc;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getStory_title() {
        return story_title;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public int getStatus() {
        return status;
    }

    public String getAward_empty_notice() {
        return award_empty_notice;
    }

    public String getAward_name() {
        return award_name;
    }

    public String getAward_name_unit() {
        return award_name_unit;
    }

    public String getAward_sub_name() {
        return award_sub_name;
    }

    public String getAward_name_middle() {
        return award_name_middle;
    }

    public String getFoot() {
        return foot;
    }

    public String getLink() {
        return link;
    }

    public String getCover() {
        return cover;
    }

    public int getStory_type() {
        return story_type;
    }

    /** A story image. */
    public static class MyImage implements Serializable {
        /**
         * Public and writable, unlike every other field in this class.
         */
        public String url;
    }
}
