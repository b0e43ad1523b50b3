/*
 * Novel module registered under the name novelchannel. During SDK init it puts a WebPageOpener
 * into the registry returned by io_2.a.a() under the key novel_webview. When that opener is given
 * a Uri, it decodes the Uri's url query parameter and starts NovelWebActivity with that url, the
 * preload_info parameter and two boolean flags read from the Uri. Module creation does nothing.
 */
package app.host.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.novel.module.ModuleCreateContext;
import app.novel.module.NovelModuleBase;

import com.bytedance.novel.channel.NovelWebActivity;
import com.bytedance.novel.module.annotation.NovelModule;
import com.bytedance.novel.proguard.cj;
import com.bytedance.novel.proguard.in_2;
import com.bytedance.novel.proguard.io_2;

import java.net.URLDecoder;

import androidx.annotation.NonNull;

@NovelModule("novelchannel")
public class NovelChannelModule extends NovelModuleBase {

    /**
     * No setup is needed at creation time, because the opener is registered in onSDKInit.
     */
    @Override
    public void onNovelModuleCreate(ModuleCreateContext context) {

    }

    @Override
    public void onSDKInit() {
        super.onSDKInit();
        cj.a.c("NovelSdk.NovelChannelModule", "module init ");
        io_2.a.a().put("novel_webview", new WebPageOpener());
        // Initialization continues when HostBridge.getInstance() is null, because the opener has
        // already been registered by this point.
        if (HostBridge.getInstance() == null) {
            cj.a.a("NovelSdk.NovelChannelModule", "[onSDKInit] no js docker");
        }
    }

    /**
     * Implements in_2's two-argument a method, which takes the Uri to open and the Context used to
     * start the activity.
     */
    public static class WebPageOpener extends in_2 {

        @Override
        public void a(@NonNull Uri uri, @NonNull Context context) {
            cj.a.c("NovelSdk.NovelChannelModule", "Open url " + uri.toString());
            String urlStr = uri.getQueryParameter("url");
            // Without a url query parameter there is nothing to open, so no activity is started.
            if (urlStr == null) {
                cj.a.a("NovelSdk.NovelChannelModule", "url is null so is can not open web page");
                return;
            }

            final String url = URLDecoder.decode(urlStr);
            Intent intent = new Intent(context, NovelWebActivity.class);
            // preload_info is passed on unchanged and is null when the Uri lacks it.
            intent.putExtra(NovelWebActivity.a.d(), uri.getQueryParameter("preload_info"));
            intent.putExtra(NovelWebActivity.a.a(), url);
            // Each boolean extra is true only when its query parameter is exactly the string 1; if
            // the parameter is absent or has any other value, the extra is false.
            intent.putExtra(NovelWebActivity.a.b(), "1".equals(uri.getQueryParameter(NovelWebActivity.a.b())));
            intent.putExtra(NovelWebActivity.a.c(), "1".equals(uri.getQueryParameter(NovelWebActivity.a.c())));
            context.startActivity(intent);
        }
    }
}
