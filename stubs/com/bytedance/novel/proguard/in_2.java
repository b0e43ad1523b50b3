// Stand-in for the novel SDK's page opener type (com.bytedance.novel.proguard.in): opens one novel page type.
package com.bytedance.novel.proguard;

import android.content.Context;
import android.net.Uri;

public abstract class in_2 {
    public abstract void a(Uri uri, Context context);
}
