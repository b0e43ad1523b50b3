/*
 * Data for one feed row. Fields are read from the server, and only is_liked, like_num, reply_num
 * and expand have setters, so those are the values code can change in place without fetching the
 * row again. An ad row's payload sits in gdt_ad, read through getGdtAdEntity, whose name differs
 * from the field. Location nests a place text with its coordinates.
 */
package com.qianfanyun.base.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;

import java.util.List;

/**
 * One row of the short-video feed: a video post (type 127; target_type 1 a forum thread, 2 a short
 * video) with its author, video, texts, counts, reward and reply settings, or an ad slot (type 501).
 */
public class PaiNewDetailEntity {
    /**
     * The class comment names 127 and 501; other values pass through unchanged, so code that
     * switches on it needs a default case.
     */
    private int type;
    private int target_id;
    private int target_type;
    private int forum_id;
    private String content;
    private int from;
    private List<TopicEntity.DataEntity> tags;
    private CommonUserEntity author;
    private List<CommonAttachEntity> attaches;
    /**
     * Null when the server sends no place; if the object is present but lacks coordinates, lat and
     * lng stay 0.0, which is itself a valid coordinate.
     */
    private Location location;
    private String ip_location;
    private int is_liked;
    private int like_num;
    private int reply_num;
    private String reply_url;
    private int reply_anonymous_type;
    private int reward_mode;
    private String reward_str;
    private List<CommonUserEntity> reward_list;
    private int has_package;
    private GdtAdEntity gdt_ad;
    /**
     * A boolean that starts false and changes only through setExpand; nothing here ties it to the
     * length of content.
     */
    private boolean expand;

    /** Where a post was made. */
    public static class Location {
        private String string;
        private double lat;
        private double lng;

        public String getString() {
            return string;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public int getType() {
        return type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public int getForum_id() {
        return forum_id;
    }

    public String getContent() {
        return content;
    }

    public int getFrom() {
        return from;
    }

    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public CommonUserEntity getAuthor() {
        return author;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public Location getLocation() {
        return location;
    }

    public String getIp_location() {
        return ip_location;
    }

    public int getIs_liked() {
        return is_liked;
    }

    /**
     * Nothing here keeps is_liked and like_num in step: code that flips is_liked, say from 0 to 1,
     * must also change like_num, say from 5 to 6.
     */
    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    /**
     * An int here, while PaiReplyCallBackEntity gives the new count as a String, so that value
     * must be parsed before it is set.
     */
    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getReply_url() {
        return reply_url;
    }

    public int getReply_anonymous_type() {
        return reply_anonymous_type;
    }

    public int getReward_mode() {
        return reward_mode;
    }

    public String getReward_str() {
        return reward_str;
    }

    public List<CommonUserEntity> getReward_list() {
        return reward_list;
    }

    public int getHas_package() {
        return has_package;
    }

    public GdtAdEntity getGdtAdEntity() {
        return gdt_ad;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
