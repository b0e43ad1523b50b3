// Stand-in for the novel SDK's business module (com.bytedance.novel.proguard.BusinessModule): decorateUrl adds
// where the page is opened from.
package com.bytedance.novel.proguard;

import android.net.Uri;

public class BusinessModule {
    public String decorateUrl(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("enter_from", "novel_reader").build().toString();
    }
}
