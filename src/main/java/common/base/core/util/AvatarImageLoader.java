package common.base.core.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Shows an avatar, round, with the default picture while it loads or when it fails. */
public class AvatarImageLoader {
    public static void loadAvatar(ImageView view, Uri uri, int defaultResId) {
        // Glide.with(view) ties the load to the view's lifecycle. A null uri also ends in the
        // default picture, as error is set.
        Glide.with(view).load(uri).apply(RequestOptions.circleCropTransform().placeholder(defaultResId).error(defaultResId)).into(view);
    }
}
