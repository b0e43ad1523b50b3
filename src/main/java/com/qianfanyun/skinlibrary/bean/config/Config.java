package com.qianfanyun.skinlibrary.bean.config;

import java.util.HashMap;

/**
 * The app's configuration (assets/config.json): base and other settings, and the skin, a colour
 * (such as "#FF6A00") for each colour or drawable resource entry that the skin replaces.
 */
public class Config {
    private Base_setting base_setting;
    private Other_setting other_setting;
    /**
     * Empty by default. SkinManager.apply looks values up here by resource entry name.
     */
    private HashMap<String, String> skin = new HashMap<>();

    public Base_setting getBase_setting() {
        return base_setting;
    }

    public Other_setting getOther_setting() {
        return other_setting;
    }

    public HashMap<String, String> getSkin() {
        return skin;
    }
}
