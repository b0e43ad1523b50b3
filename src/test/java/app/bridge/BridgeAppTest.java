/*
 * Each test builds a Page and calls bridge methods by name with a parameter string, then reads
 * code and data from the answer. The tests cover a PNG screenshot of a real activity, app info and
 * settings, and BridgeRegistry lookup by platform and namespace. The codes seen here are 1 for
 * success, -2 for a method that cannot be found and -3 for bad or missing parameters.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import com.bytedance.ies.xbridge.XBridgePlatformType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.storage.method.SetStorageItemMethod;

/**
 * Native graphics mode makes Robolectric draw real pixels, which the screenshot checks below
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BridgeAppTest {

    @Test
    public void aScreenshotIsAPngOfTheActivitysWindow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        text.setBackgroundColor(Color.RED);
        activity.setContentView(text);
        // Measuring the view and flushing the scheduler lets layout run before the capture, so the
        // decor view has a width and the text view has a position.
        activity.getWindow().getDecorView().measure(0, 0);
        Robolectric.flushForegroundThreadScheduler();

        // Asks for a PNG of the whole screen returned as a file URL; data.url is then opened as a
        // plain file path.
        JSONObject answer = new Page("shot", activity, "DEFAULT").call("x.screenshot", "{format:'png', source:'screen', resultType:'fileURL'}");
        File file = new File(answer.getJSONObject("data").getString("url"));
        byte[] png = Files.readAllBytes(file.toPath());
        assertEquals("\u0089PNG", new String(png, 0, 4, "ISO-8859-1"));
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(activity.getWindow().getDecorView().getWidth(), picture.getWidth());
        int[] at = new int[2];
        text.getLocationInWindow(at);
        // Sampling the pixel just inside the text view's top-left corner, found from its window
        // location, checks that the red background was drawn in the right place.
        assertEquals(Color.RED, picture.getPixel(at[0] + 1, at[1] + 1));
    }

    @Test
    public void appInfoAndSettingsAreThisAppsValues() throws Exception {
        Page page = new Page("app");
        JSONObject info = page.call("x.getAppInfo", "{}").getJSONObject("data");
        assertEquals("RNW", info.getString("appName"));
        assertEquals("1.0", info.getString("appVersion"));

        JSONObject settings = page.call("x.getSettings", "{settings:[{key:'theme', type:'string'}]}");
        // Asking for a key that has no value still succeeds, with code 1 and an empty settings
        // object; leaving out the settings list is what gives -3.
        assertEquals(1, settings.getInt("code"));
        assertEquals(0, settings.getJSONObject("data").getJSONObject("settings").length());
        assertEquals(-3, page.call("x.getSettings", "{}").getInt("code"));
    }

    @Test
    public void rulesOfTheRegistryAndDispatch() throws Exception {
        Page page = new Page("rules");
        assertEquals(-2, page.call("x.noSuchMethod", "{}").getInt("code"));

        assertEquals(SetStorageItemMethod.class, BridgeRegistry.INSTANCE.findMethodClass(XBridgePlatformType.WEB, "x.setStorageItem", "DEFAULT"));
        // The same name is found for WEB but not for NONE, so lookup depends on the platform as
        // well as the method name.
        assertNull(BridgeRegistry.INSTANCE.findMethodClass(XBridgePlatformType.NONE, "x.setStorageItem", "DEFAULT"));

        // a namespace holds its own methods: a page of another namespace can't call the default ones
        BridgeRegistry.INSTANCE.registerMethod(SetStorageItemMethod.class, XBridgePlatformType.WEB, "novel");
        // Registered for WEB under novel, the method is still not found for LYNX under that
        // namespace.
        assertNull(BridgeRegistry.INSTANCE.findMethodClass(XBridgePlatformType.LYNX, "x.setStorageItem", "novel"));
        Page novel = new Page("novel", null, "novel");
        assertEquals(1, novel.call("x.setStorageItem", "{key:'k', data:'v'}").getInt("code"));
        // The set succeeds through the single registration above, but getStorageItem was never
        // registered under novel, so it gets -2.
        assertEquals(-2, novel.call("x.getStorageItem", "{key:'k'}").getInt("code"));
    }
}
