/*
 * Holds one info-flow post as parsed: each field is private with a getter and no setter, so values
 * stay as read, and the nested Video carries only the clip's address.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import com.qianfanyun.base.entity.AttachesEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A post (pai) of the info flow: its images, its video, its link, and for an ad its jump target.
 */
public class InfoFlowPaiEntity implements Serializable {
    private int id;
    private String direct;
    private List<AttachesEntity> attaches;
    /**
     * Null when the JSON has no video object, since nothing here gives it a default; check it
     * before calling getUrl.
     */
    private Video video;
    private int is_ad;
    private int to_type;
    private int to_id;
    private String to_url;

    public int getId() {
        return id;
    }

    public String getDirect() {
        return direct;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public Video getVideo() {
        return video;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public int getTo_type() {
        return to_type;
    }

    public int getTo_id() {
        return to_id;
    }

    public String getTo_url() {
        return to_url;
    }

    public static class Video implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
