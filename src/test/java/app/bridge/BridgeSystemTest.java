package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BridgeSystemTest {
    /**
     * Permissions are granted on this application, and the dial and SMS intents are read back from
     * its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Container "system", with no activity and the "DEFAULT" namespace, as set by Page's
     * one-argument constructor.
     */
    private final Page page = new Page("system");

    @Test
    public void aCalendarEventIsAddedAndRemovedOnlyWithThePermission() throws Exception {
        // The returned instance is the one the bridge reaches, so its events map shows exactly
        // what the bridge wrote.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        String event = "{title:'读书会', startDate:1767225600000, endDate:1767229200000, location:'图书馆'}";
        // Without the calendar permissions the call answers with this message and inserts nothing.
        JSONObject denied = page.call("x.setCalendarEvent", event);
        assertEquals("permission denied", denied.getString("msg"));
        assertEquals(0, calendar.events.size());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The identifier is the id the provider gave the new row: with an empty map that is 0 +
        // 100 = 100.
        String id = page.call("x.setCalendarEvent", event).getJSONObject("data").getString("identifier");
        assertEquals("读书会", calendar.events.get(Long.parseLong(id)).getAsString(CalendarContract.Events.TITLE));
        assertEquals(1767225600000L, (long) calendar.events.get(Long.parseLong(id)).getAsLong(CalendarContract.Events.DTSTART));

        // The first removal deletes one row and answers code 1. The provider then returns 0 for
        // the same id, and the bridge answers code 0.
        assertEquals(1, page.call("x.removeCalendarEvent", "{identifier:'" + id + "'}").getInt("code"));
        assertEquals(0, calendar.events.size());
        assertEquals(0, page.call("x.removeCalendarEvent", "{identifier:'" + id + "'}").getInt("code"));
        // An event without startDate and endDate is refused with code -3.
        assertEquals(-3, page.call("x.setCalendarEvent", "{title:'no dates'}").getInt("code"));
    }

    @Test
    public void permissionStateAndTheDialAndSmsScreens() throws Exception {
        assertEquals("denied", page.call("x.checkPermission", "{permission:'camera'}").getJSONObject("data").getString("status"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("permitted", page.call("x.checkPermission", "{permission:'camera'}").getJSONObject("data").getString("status"));

        // No phone permission is granted here, yet the call succeeds: it opens the dial screen
        // with a tel: URI.
        assertEquals(1, page.call("x.makePhoneCall", "{phoneNumber:'10086'}").getInt("code"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // The message text travels in the "sms_body" extra of an ACTION_SENDTO intent to an smsto:
        // URI.
        assertEquals(1, page.call("x.sendSMS", "{phoneNumber:'10086', content:'CXLL'}").getInt("code"));
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("CXLL", sms.getStringExtra("sms_body"));

        // Without phoneNumber the call answers -3 and no activity is started.
        assertEquals(-3, page.call("x.makePhoneCall", "{}").getInt("code"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The calendar provider: one calendar, its events in memory. */
    public static class Calendar extends ContentProvider {
        /**
         * Rows inserted under the events URI, keyed by the id handed back from insert.
         */
        final Map<Long, ContentValues> events = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers a single row with _ID 3 for every query, whatever the URI or selection, so
            // any calendar lookup finds calendar 3.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{3L});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is derived from the current map size: 100 for an empty map, 101 once one
            // event is held.
            long id = events.size() + 100;
            // Inserts under any other URI still get an id back but are not kept.
            if (uri.equals(CalendarContract.Events.CONTENT_URI)) events.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A return of 1 if a row with the URI's trailing id was removed, 0 if none was held;
            // this gives the second removal its code 0.
            return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
