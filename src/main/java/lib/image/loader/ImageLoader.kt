package lib.image.loader

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images into ImageViews with Glide: from a url or file path, a Uri or a resource, with the
 * options an ImageOptionsBuilder built. An empty or null address shows the error image.
 */
object ImageLoader {

    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, options: RequestOptions = RequestOptions()) {
        // Glide.with(view) ties the load to the view's screen, and into(view) replaces any earlier
        // load on that view.
        Glide.with(view).load(url).apply(options).into(view)
    }

    @JvmOverloads
    fun loadImage(view: ImageView, uri: Uri?, options: RequestOptions = RequestOptions()) {
        Glide.with(view).load(uri).apply(options).into(view)
    }

    /**
     * There are no default options here, unlike loadImage.
     */
    fun loadResource(view: ImageView, resId: Int, options: RequestOptions) {
        Glide.with(view).load(resId).apply(options).into(view)
    }
}
