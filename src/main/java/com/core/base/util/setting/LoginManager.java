package com.core.base.util.setting;

import com.core.base.util.setting.callback.BaseSettingListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.InitIndexEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;

import java.util.ArrayList;
import java.util.List;

import common.base.core.http.HttpCallback;
import lib.base.common.api.InitIndexApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import network.ResponseCall;
import app.shared.core.base.event.RefreshEvent;

/**
 * The site's settings for accounts and money.
 */
public class LoginManager {
    /**
     * One eager instance for the whole process, so baseSetting and initIndex outlive any screen
     * that loads them.
     */
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** The name of the site's virtual money. */
    public String getUnit() {
        return MyApplication.getInstance().getString(R.string.gold_unit);
    }

    /**
     * Null until the first answer with ret 0; a failed request leaves the previous value in place.
     */
    private JsonObject baseSetting;

    /** Whether the site's base settings have come. */
    public boolean isBaseSettingLoaded() {
        return baseSetting != null;
    }

    /** Asks the server for the site's base settings and tells the listener whether they came. */
    public void requestBaseSetting(final BaseSettingListener listener) {
        HttpClient.getInstance().create(InitIndexApi.class).getBaseSetting().enqueue(new HttpCallback<BaseEntity<JsonObject>>() {
            @Override
            public void onSuc(BaseEntity<JsonObject> entity) {
                // A null payload becomes an empty object, so isBaseSettingLoaded turns true and
                // every getter falls back to "", an empty list or 0.
                baseSetting = entity.getData() == null ? new JsonObject() : entity.getData();
                // Cleared before refilling, so a repeated request replaces the scenes instead of
                // adding to them.
                FaceAuthLimitUtil.INSTANCE.getLimitedScenes().clear();
                for (String scene : getList("face_auth_scenes")) {
                    // Each scene must be an integer string; Integer.parseInt throws on anything
                    // else, before the listener is told.
                    FaceAuthLimitUtil.INSTANCE.getLimitedScenes().add(Integer.parseInt(scene));
                }
                listener.onBaseSettingReceived(true);
            }

            @Override
            public void onOtherRet(BaseEntity<JsonObject> entity, int ret) {
                // A non-zero ret, like a failed request, keeps whatever settings were held before.
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<JsonObject>> call, Throwable t, int httpCode) {
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** The site's domain; "" before the base settings came. */
    public String getSiteDomain() {
        return getString("site_domain");
    }

    /** The API's domain; "" before the base settings came. */
    public String getApiDomain() {
        return getString("api_domain");
    }

    /** The domains whose pages get the signed-in user's cookie. */
    public List<String> getAllowDomains() {
        return getList("allow_domains");
    }

    private String getString(String key) {
        JsonElement value = baseSetting == null ? null : baseSetting.get(key);
        // A missing key or a JSON null gives ""; Gson's getAsString throws for an object value.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = baseSetting == null ? null : baseSetting.get(key);
        // A missing or non-array value gives an empty list, never null; each call builds a new
        // list, so callers may change it.
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    /** The largest original image that may be sent, in MB. */
    public int getOriginalImageMaxSize() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.original_image_max_size);
    }

    /** How a new post's title field hints: 1 the site's own hint, else the plain one. */
    public int getForumTitleHintType() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.forum_title_hint_type);
    }

    private InitIndexEntity initIndex;

    /** Keeps the site's start data (init-index). */
    public void setInitIndex(InitIndexEntity initIndex) {
        this.initIndex = initIndex;
    }

    /** Whether pages use the X5 web view, as the start data say. */
    public boolean isUseX5() {
        // False until setInitIndex is called; only use_x5 == 1 turns it on.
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

    /** The site's login settings (R.integer/R.string login_*), shipped with the app. 1: the login pages offer the country code picker. */
    public int getCountrySwitch() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.login_country_switch);
    }

    public String getDefaultCountry() {
        return MyApplication.getInstance().getString(R.string.login_default_country);
    }

    public String getDefaultMobilePrefix() {
        return MyApplication.getInstance().getString(R.string.login_default_mobile_prefix);
    }

    /** 0: an account logs in by username or phone, else by username only. */
    public int getLoginAccountType() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.login_account_type);
    }

    /** 1: a phone new to the site is led to register from SMS login. */
    public int getRegisterType() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.login_register_type);
    }

    /** 1: registering asks no image verify code. */
    public int getRegisterVerifyMode() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.login_register_verify_mode);
    }

    /** 1: a new third-party account binds a phone first, else it fills in a name. */
    public int getThirdLoginBindType() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.login_third_bind_type);
    }

    /** Tells the open screens that the user changed. */
    public void refreshAfterLogin() {
        // refreshUserInfo posts the same event, so both reach the same listeners.
        MyApplication.getBus().post(new RefreshEvent());
    }

    public void refreshUserInfo() {
        refreshAfterLogin();
    }

    /** The most a red packet send may hold, in yuan; 0 before the base settings came. */
    public double getRedPacketMaxAmount() {
        // A present value must parse as a number, or parseDouble throws; "200" gives 200.0, and an
        // empty string gives 0.
        return getString("red_packet_max_amount").isEmpty() ? 0 : Double.parseDouble(getString("red_packet_max_amount"));
    }

    /** The most packets one send may be split into; 0 before the base settings came. */
    public int getRedPacketMaxNum() {
        // A present value must be an integer string, or parseInt throws.
        return getString("red_packet_max_num").isEmpty() ? 0 : Integer.parseInt(getString("red_packet_max_num"));
    }

    /** 1 when the site hides gifts; 0 before the base settings came. */
    public int getHideGift() {
        return getString("hide_gift").isEmpty() ? 0 : Integer.parseInt(getString("hide_gift"));
    }

    /** 1 when a user's author may be reported; 0 before the base settings came. */
    public int getAuthorReport() {
        return getString("author_report").isEmpty() ? 0 : Integer.parseInt(getString("author_report"));
    }

    /** 1: sent chat messages show whether the peer has read them (R.integer.read_receipt, shipped with the app). */
    public int getReadReceiptStatus() {
        return MyApplication.getInstance().getResources().getInteger(R.integer.read_receipt);
    }
}
