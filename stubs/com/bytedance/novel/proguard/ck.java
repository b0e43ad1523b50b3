// Stand-in for the novel SDK's image loader part (com.bytedance.novel.proguard.ck): hands on to Glide.
package com.bytedance.novel.proguard;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ck {
    public void a(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
