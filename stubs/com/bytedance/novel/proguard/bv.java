// Stand-in for the novel SDK's resource loader part (com.bytedance.novel.proguard.bv).
package com.bytedance.novel.proguard;

import android.content.Context;

public abstract class bv {
    public void a(Context context) {
    }

    public abstract String a();

    public abstract br a(String s);

    public abstract ce a(cc request);
}
