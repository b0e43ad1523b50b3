// Stand-in for the novel SDK's host image loader type (com.bytedance.novel.pangolin.image.INovelImageLoader).
package com.bytedance.novel.pangolin.image;

import android.widget.ImageView;

public interface INovelImageLoader {
    void loadImage(String url, ImageView imageView);
}
