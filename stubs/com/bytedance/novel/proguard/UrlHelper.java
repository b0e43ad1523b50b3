// Stand-in for the novel SDK's url helper (com.bytedance.novel.proguard.UrlHelper): appendParams adds the
// common parameters (the sdk version).
package com.bytedance.novel.proguard;

import android.net.Uri;

import com.bytedance.novel.encrypt.Encrypt;

public final class UrlHelper {
    public static String appendParams(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("sdk_version", Encrypt.b.h()).build().toString();
    }
}
