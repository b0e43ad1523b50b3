package lib.image.loader

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Builds the Glide options that ImageLoader loads with: the image shown while loading and on
 * failure (a drawable or colour resource, or a Drawable), the scale, and rounded corners. The
 * corners are cut after the scale, so both apply.
 */
class ImageOptionsBuilder private constructor() {
    private var options = RequestOptions()
    private var scale: BitmapTransformation? = null
    /**
     * 0 or less means no rounding.
     */
    private var cornerRadius = 0

    fun placeholder(resId: Int) = apply { options = options.placeholder(resId) }

    fun placeholder(drawable: Drawable?) = apply { options = options.placeholder(drawable) }

    fun error(resId: Int) = apply { options = options.error(resId) }

    fun error(drawable: Drawable?) = apply { options = options.error(drawable) }

    fun centerCrop() = apply { scale = CenterCrop() }

    fun fitCenter() = apply { scale = FitCenter() }

    /** Rounds the corners by radius pixels. */
    fun cornerRadius(radius: Int) = apply { cornerRadius = radius }

    fun build(): RequestOptions {
        // Scale first, corners second. For example, centerCrop().cornerRadius(16) crops, then
        // rounds the corners by 16 pixels.
        val transformations = listOfNotNull(scale, if (cornerRadius > 0) RoundedCorners(cornerRadius) else null)
        // With neither set, the options go out as the setters left them.
        return if (transformations.isEmpty()) options else options.transform(*transformations.toTypedArray())
    }

    companion object {
        fun newBuilder() = ImageOptionsBuilder()

        /**
         * Same as newBuilder, but callable as a static method from Java.
         */
        @JvmStatic
        fun create() = ImageOptionsBuilder()
    }
}
