/*
 * A comment tree node: items nests replies of the same type, and reply_num counts them as text.
 * Unlike most entities here it has setters, so code can build or edit a comment after parsing.
 */
package com.qianfanyun.base.entity.pai.newpai;

import java.util.ArrayList;
import java.util.List;

/** A comment: who wrote it, its text, its reply count and the first replies to it. */
public class PaiReplyEntity {
    private int id;
    private int user_id;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * Starts as "0", so a comment built in code without setting it reads as zero, not null.
     */
    private String reply_num = "0";
    /**
     * Starts empty and holds only the first replies, so its size can be below reply_num: for
     * example "12" replies with 3 items.
     */
    private List<PaiReplyEntity> items = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public List<PaiReplyEntity> getItems() {
        return items;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Replaces the list outright; passing null undoes the empty default.
     */
    public void setItems(List<PaiReplyEntity> items) {
        this.items = items;
    }
}
