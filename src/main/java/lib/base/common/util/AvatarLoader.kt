package lib.base.common.util

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import lib.image.loader.ImageLoader
import net.duohuo.magapp.rnw.R

/**
 * Loads a user's avatar into a view: cropped to a circle, with a grey disc while it loads or when
 * it can't be had.
 */
object AvatarLoader {
    /**
     * A getter, so each load builds fresh options instead of sharing one instance.
     */
    private val options: RequestOptions
        get() = RequestOptions.circleCropTransform()
            .placeholder(R.drawable.bg_avatar_default)
            .error(R.drawable.bg_avatar_default)

    fun loadAvatar(view: ImageView, uri: Uri?) {
        ImageLoader.loadImage(view, uri, options)
    }

    fun loadAvatar(view: ImageView, url: String?) {
        ImageLoader.loadImage(view, url, options)
    }
}
