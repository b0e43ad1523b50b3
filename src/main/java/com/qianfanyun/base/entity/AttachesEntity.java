/*
 * Holds one attachment as private fields, each read and written by its own getter and setter with
 * no checks or conversion. Being Serializable, it can be written as one object with Java
 * serialization. Int fields start at 0 and strings at null until set.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * An attachment of a post or album entry: its picture addresses (as is, square, large), a video's
 * address, its size, type (2 a video), caption, the album side id it belongs to and the link it
 * opens.
 */
public class AttachesEntity implements Serializable {
    /**
     * The three picture addresses are independent; none is derived from another, so each must be
     * set on its own.
     */
    private String url;
    private String url_square;
    private String big_url;
    private String video_url;
    /**
     * Width and height stay 0 until set, and no setter rejects zero or negative values.
     */
    private int width;
    private int height;
    /**
     * Stored as given. Only 2 has a meaning stated here, and any other value is kept unchanged.
     */
    private int type;
    private String content;
    private int side_id;
    private String direct;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_square() {
        return url_square;
    }

    public void setUrl_square(String url_square) {
        this.url_square = url_square;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
