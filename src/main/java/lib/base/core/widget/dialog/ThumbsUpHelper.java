package lib.base.core.widget.dialog;

import android.widget.Toast;

import com.qianfanyun.base.entity.forum.ThumbsUpEntity;

import net.duohuo.magapp.rnw.MyApplication;

/** Shows the site's tip for a like (e.g. the points it earned), when there is one. */
public class ThumbsUpHelper {

    public static void show(ThumbsUpEntity entity) {
        // A null entity, a null tip or an empty tip shows nothing; the toast uses the application
        // context.
        if (entity != null && entity.getTip() != null && !entity.getTip().isEmpty()) {
            Toast.makeText(MyApplication.getInstance(), entity.getTip(), Toast.LENGTH_SHORT).show();
        }
    }
}
