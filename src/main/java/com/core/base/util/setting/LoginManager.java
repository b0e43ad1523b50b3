package com.core.base.util.setting;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import com.core.base.util.setting.callback.BaseSettingListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.InitIndexEntity;
import java.util.ArrayList;
import java.util.List;
import lib.base.common.api.InitIndexApi;
import lib.base.common.net.rx.IoScheduler;
import lib.base.common.net.rx.MainScheduler;
import lib.base.common.net.rx.ResultCallback;
import lib.common.http.HttpClient;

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

    /**
     * Fetches the site's start data (init-index) and keeps it; the listener is told whether it came.
     */
    public void requestBaseSetting(final BaseSettingListener listener) {
        HttpClient.getInstance().createRx(InitIndexApi.class).getInitIndex().compose(IoScheduler.create())
                .compose(MainScheduler.create())
                .subscribe(new ResultCallback<InitIndexEntity>() {
                    @Override
                    public void onSuccess(InitIndexEntity data) {
                        setInitIndex(data);
                        listener.onBaseSettingReceived(true);
                    }

                    @Override
                    public void onFail(Throwable throwable, int type) {
                        listener.onBaseSettingReceived(false);
                    }

                    @Override
                    public void onOtherRet(BaseEntity data, int type) {
                        listener.onBaseSettingReceived(false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    public void setInitIndex(InitIndexEntity initIndex) {
        this.initIndex = initIndex;
    }

    public String getSiteDomain() {
        return initIndex == null || initIndex.site_domain == null ? "" : initIndex.site_domain;
    }

    public String getApiDomain() {
        return initIndex == null || initIndex.api_domain == null ? "" : initIndex.api_domain;
    }

    /** The domains whose pages get the user's cookies. */
    public List<String> getAllowDomains() {
        return initIndex == null || initIndex.allow_domains == null ? new ArrayList<>() : initIndex.allow_domains;
    }

    public boolean isUseX5() {
        return initIndex != null && initIndex.use_x5 == 1;
    }

    public List<String> getHijackList() {
        return initIndex == null ? null : initIndex.hijack_list;
    }

    public String getReplyPlaceholder() {
        return initIndex == null ? null : initIndex.reply_placeholder;
    }
}
