package com.core.base.util.setting;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import com.qianfanyun.base.entity.InitIndexEntity;
import java.util.List;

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

    private InitIndexEntity initIndex;

    /** Keeps the site's start data (init-index). */
    public void setInitIndex(InitIndexEntity initIndex) {
        this.initIndex = initIndex;
    }

    /** Whether pages use the X5 web view, as the start data say. */
    public boolean isUseX5() {
        return initIndex != null && initIndex.use_x5 == 1;
    }

    /** The link prefixes a page may open outside the app; null before the start data came. */
    public List<String> getHijackList() {
        return initIndex == null ? null : initIndex.hijack_list;
    }

    /** The reply box's placeholder; null before the start data came. */
    public String getReplyPlaceholder() {
        return initIndex == null ? null : initIndex.reply_placeholder;
    }
}
