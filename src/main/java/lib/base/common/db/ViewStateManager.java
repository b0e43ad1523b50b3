package lib.base.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wangjing.dbhelper.model.DiscoverViewStateEntity;

import vendor.toolkit.database.UserDatabase;

/**
 * Where each page was left (its scroll), kept in the app's database by url.
 */
public class ViewStateManager {

    /**
     * Creates the table on every call, so reads and writes never meet a missing table. IF NOT
     * EXISTS makes the repeats do nothing.
     */
    static SQLiteDatabase database() {
        SQLiteDatabase db = UserDatabase.getInstance().getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS view_state (url TEXT PRIMARY KEY, scroll_y INTEGER NOT NULL, type INTEGER NOT NULL)");
        return db;
    }

    /** The state kept for the url, or null. */
    public static DiscoverViewStateEntity find(String url) {
        // String.valueOf turns a null url into "null", the same key update stores for it.
        try (Cursor cursor = database().query("view_state", new String[]{"scroll_y", "type"}, "url = ?",
                new String[]{String.valueOf(url)}, null, null, null)) {
            return cursor.moveToFirst() ? new DiscoverViewStateEntity(url, cursor.getInt(0), cursor.getInt(1)) : null;
        }
    }

    public static void save(String url, int scrollY, int type) {
        update(new DiscoverViewStateEntity(url, scrollY, type));
    }

    /** Keeps the state, replacing the one kept for its url. */
    public static void update(DiscoverViewStateEntity entity) {
        ContentValues values = new ContentValues();
        values.put("url", String.valueOf(entity.getUrl()));
        values.put("scroll_y", entity.getScrollY());
        values.put("type", entity.getType());
        // url is the primary key, so this replaces the url's row instead of adding a second one.
        database().insertWithOnConflict("view_state", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
