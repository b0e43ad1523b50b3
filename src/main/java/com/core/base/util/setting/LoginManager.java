package com.core.base.util.setting;

import com.common.base.api.SettingApi;
import com.core.base.util.setting.callback.BaseSettingListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingEntity;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import network.ResponseCall;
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

    private BaseSettingEntity baseSetting;

    /** The base settings once they have come, else null. */
    public BaseSettingEntity getBaseSetting() {
        return baseSetting;
    }

    /** Tells the listener when the base settings are here: at once if they came before, else after asking the server. */
    public void requestBaseSetting(final BaseSettingListener listener) {
        if (baseSetting != null) {
            listener.onBaseSettingReceived(true);
            return;
        }
        HttpClient.getInstance().create(SettingApi.class).getBaseSetting().enqueue(new HttpCallback<BaseEntity<BaseSettingEntity>>() {
            @Override
            public void onSuc(BaseEntity<BaseSettingEntity> entity) {
                baseSetting = entity.getData();
                listener.onBaseSettingReceived(baseSetting != null);
            }

            @Override
            public void onOtherRet(BaseEntity<BaseSettingEntity> entity, int ret) {
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<BaseSettingEntity>> call, Throwable t, int httpCode) {
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
