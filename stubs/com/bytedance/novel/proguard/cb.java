// Stand-in for the novel SDK's event reporter part (com.bytedance.novel.proguard.cb).
package com.bytedance.novel.proguard;

import android.content.Context;

import org.json.JSONObject;

public abstract class cb {
    public void a(Context context) {
    }

    public abstract void a(String tag, String log);

    public abstract void a(String log, JSONObject params);
}
