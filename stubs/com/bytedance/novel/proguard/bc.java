// Stand-in for the novel SDK's network settings part (com.bytedance.novel.proguard.bc).
package com.bytedance.novel.proguard;

import android.content.Context;

public class bc {
    public void a(Context context) {
    }
}
