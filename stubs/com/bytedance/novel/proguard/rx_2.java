// Stand-in for the reader lib's helpers (com.bytedance.novel.proguard.rx): dp to px, a colour at an alpha
// fraction, and the auto-read broadcasts (a(context, intent) sends one; a(context, 0) ends auto reading).
package com.bytedance.novel.proguard;

import android.content.Context;
import android.content.Intent;

public final class rx_2 {
    public static final String ACTION_AUTO_READ_STATE = "reader_lib_action_auto_read_state";

    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int a(int color, float alpha) {
        return (color & 0xFFFFFF) | (Math.round(255 * alpha) << 24);
    }

    public static void a(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    public static void a(Context context, int autoReadState) {
        a(context, new Intent(ACTION_AUTO_READ_STATE).putExtra("key_auto_read_state", autoReadState));
    }
}
