/*
 * Base for novel modules: subclasses must implement creation, while the SDK-init and open hooks
 * default to doing nothing.
 */
package app.novel.module;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public abstract class NovelModuleBase {

    public void onSDKInit() {

    }

    public abstract void onNovelModuleCreate(ModuleCreateContext context);

    public void onNovelModuleOpen(Context context, Uri uri, Bundle bundle) {

    }
}
