package com.qianfanyun.base.entity;

import net.duohuo.magapp.rnw.R;

/** The module a page shows instead of content it may not show: why, and a picture of the kind. */
public class NoDataEntity {
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The picture of the kind: 1 blacklisted, any other hidden by the user's privacy settings. */
    public static int getImg(int type) {
        // Only type 1 picks the blacklist picture. A 0, a negative or an unknown type all fall to
        // the privacy one.
        return type == 1 ? R.mipmap.ic_no_data_blacklist : R.mipmap.ic_no_data_privacy;
    }
}
