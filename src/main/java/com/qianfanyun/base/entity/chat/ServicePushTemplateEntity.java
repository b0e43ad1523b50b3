package com.qianfanyun.base.entity.chat;

import java.util.List;

/** A service's template push (showType 101): title, date, rows of name and value, a text and the page it opens. */
public class ServicePushTemplateEntity {
    private String title;
    /**
     * The date is kept as text as sent, and nothing here parses it.
     */
    private String date;
    private String content;
    private String url;
    /**
     * Rows stay in the order given. The list is null until set, so check it before looping.
     */
    private List<Setting> setting;

    /** One row of the template: a name and its value. */
    public static class Setting {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Setting> getSetting() {
        return setting;
    }

    /**
     * The list is kept as passed, not copied, so later changes to it show here.
     */
    public void setSetting(List<Setting> setting) {
        this.setting = setting;
    }
}
