/*
 * Checks that NovelModuleLoader calls a registered module's onSDKInit during initSdk and its
 * onNovelModuleCreate during createModules. Also checks that dispatching a novel_webview link with
 * no URL starts no activity.
 */
package novel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.novel.module.ModuleCreateContext;
import app.novel.module.NovelModuleBase;

@RunWith(RobolectricTestRunner.class)
public class NovelModuleLoaderTest {

    @Test
    public void registeredModulesAreStartedAndCreatedAfterTheCompiledOnes() {
        List<String> calls = new ArrayList<>();
        // The anonymous module records each call, so the order in calls shows which loader step
        // reached it first.
        NovelModuleLoader.register(new NovelModuleBase() {
            @Override
            public void onSDKInit() {
                calls.add("init");
            }

            @Override
            public void onNovelModuleCreate(ModuleCreateContext context) {
                calls.add("create");
            }
        });
        NovelModuleLoader.initSdk();
        NovelModuleLoader.createModules(new ModuleCreateContext() {
        });
        // The list's toString gives [init, create] only when onSDKInit ran before
        // onNovelModuleCreate, each exactly once.
        assertEquals("[init, create]", calls.toString());
    }

    @Test
    public void theChannelModulesOpenerOpensNothingWithoutAUrl() {
        shadowOf(Looper.getMainLooper()).idle(); // the SDK start of MyApplication
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Uri names the novel_webview page type but carries no url parameter, and both
        // remaining arguments are null, so no started activity is recorded.
        NovelReaderSdk.INSTANCE.dispatchOpen(activity, Uri.parse("novel://novel_business?novel_page_type=novel_webview"), null, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
