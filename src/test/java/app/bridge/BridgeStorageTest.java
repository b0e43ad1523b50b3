/*
 * Checks storage through a page and then through StorageHelper and SharedPreferences directly. An
 * object item and a boolean item are set, read back with their value types, listed by key, found
 * in the preferences file, and then removed. A missing or empty key must answer -3.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.storage.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class BridgeStorageTest {

    @Test
    public void anItemSetIsReadListedKeptAndRemoved() throws Exception {
        Page page = new Page("storage");
        // data may be an object or a scalar; the object's int and double come back with their
        // types intact.
        assertEquals(1, page.call("x.setStorageItem", "{key:'user', data:{name:'rnw', age:3, score:4.5}}").getInt("code"));
        assertEquals(1, page.call("x.setStorageItem", "{key:'flag', data:true}").getInt("code"));

        JSONObject user = page.call("x.getStorageItem", "{key:'user'}").getJSONObject("data").getJSONObject("data");
        assertEquals("rnw", user.getString("name"));
        assertEquals(3, user.getInt("age"));
        assertEquals(4.5, user.getDouble("score"), 0);
        // The keys are sorted before comparing, so the assertion does not depend on the order the
        // listing returns.
        assertEquals("[\"flag\",\"user\"]", sorted(page.call("x.getStorageInfo", "{}").getJSONObject("data").getJSONArray("keys")));

        // kept in the app's files: a new storage reads it, and so does the SharedPreferences file itself
        Context app = RuntimeEnvironment.getApplication();
        // A storage read directly through StorageHelper returns a Boolean true, not the string
        // "true".
        assertEquals(true, StorageHelper.getStorage(app).getItem("flag"));
        // Each item is stored as a JSON string holding its type name and its value as text.
        assertEquals("{\"type\":\"boolean\",\"value\":\"true\"}",
                app.getSharedPreferences("dalnelio-storage", Context.MODE_PRIVATE).getString("flag", null));

        assertEquals(1, page.call("x.removeStorageItem", "{key:'user'}").getInt("code"));
        // After removal, the answer's data object has no data key at all, rather than one holding
        // null.
        assertFalse(page.call("x.getStorageItem", "{key:'user'}").getJSONObject("data").has("data"));
        // Only one key is left, so this comparison needs no sorting.
        assertEquals("[\"flag\"]", page.call("x.getStorageInfo", "{}").getJSONObject("data").getJSONArray("keys").toString());
    }

    @Test
    public void aMissingKeyIsAParamError() throws Exception {
        Page page = new Page("storage");
        assertEquals(-3, page.call("x.setStorageItem", "{data:1}").getInt("code"));
        assertEquals(-3, page.call("x.getStorageItem", "{}").getInt("code"));
        // An empty key counts as missing, just like an absent one.
        assertEquals(-3, page.call("x.removeStorageItem", "{key:''}").getInt("code"));
    }

    /**
     * Copies the keys into a list, sorts them in natural string order and rebuilds a JSON array,
     * so the string form can be compared exactly.
     */
    private static String sorted(org.json.JSONArray keys) throws Exception {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < keys.length(); i++) list.add(keys.getString(i));
        java.util.Collections.sort(list);
        return new org.json.JSONArray(list).toString();
    }
}
