// Stand-in for the novel SDK's settings (com.bytedance.novel.settings.g): g_2.e() the settings, a() whether the
// SDK is switched on by them (no settings server here: off).
package com.bytedance.novel.settings;

public class g_2 {
    private static final g_2 settings = new g_2();

    public static g_2 e() {
        return settings;
    }

    public boolean a() {
        return false;
    }
}
