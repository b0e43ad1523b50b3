// Stand-in for the other ad SDK flavour's express ad (com.bykv.vk.openvk.TTNtExpressObject): the type only; no
// ads are served. Its listener: a clicked, b render failed, c rendered, d shown.
package com.bykv.vk.openvk;

import android.app.Activity;
import android.view.View;

public interface TTNtExpressObject {
    interface ExpressNtInteractionListener {
        void a(View view, int type);

        void b(View view, String msg, int code);

        void c(View view, float width, float height);

        void d(View view, int type);
    }

    View getExpressNtView();

    int getImageMode();

    void setExpressInteractionListener(ExpressNtInteractionListener listener);

    void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback);

    void render();

    void destroy();
}
