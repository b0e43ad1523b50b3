/*
 * Holds one shared image loader, null until some caller assigns it.
 */
package app.reader.image

import com.bytedance.novel.pangolin.image.INovelImageLoader

/**
 * 全局持有的 ImageLoader
 */
object ImageLoaderHolder {
    var imageLoader: INovelImageLoader? = null
}
