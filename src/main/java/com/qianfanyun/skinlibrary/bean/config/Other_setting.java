/*
 * Wraps the global icon settings; getGlobal_icon returns null when none were set.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class Other_setting {
    private Global_icon global_icon;

    public Global_icon getGlobal_icon() {
        return global_icon;
    }
}
