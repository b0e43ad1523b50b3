package com.core.base.util.setting;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

/**
 * The site's settings for accounts and money.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** The name of the site's virtual money. */
    public String getUnit() {
        return MyApplication.getInstance().getString(R.string.gold_unit);
    }

    /** The largest original image that may be sent, in MB. */
    public int getOriginalImageMaxSize() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.original_image_max_size);
    }

    /** How a new post's title field hints: 1 the site's own hint, else the plain one. */
    public int getForumTitleHintType() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.forum_title_hint_type);
    }
}
