// Stand-in for the novel SDK's event tracker part (com.bytedance.novel.proguard.dd).
package com.bytedance.novel.proguard;

import android.content.Context;

import org.json.JSONObject;

public abstract class dd {
    public abstract void a(Context context);

    public abstract void a(String type, JSONObject params, JSONObject extra);
}
