package common.base.core.draft;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * The drafts of posts, kept in the app's database. A draft is saved under a type (0: waiting to be
 * published) and is new until clearNew is called for that type; lists come newest first.
 */
public class DraftManager {
    private static final String TABLE = "new_draft";
    /**
     * Opened on first use by db(), and replaced when the application instance changes.
     */
    private static DraftDbHelper dbHelper;

    /**
     * Saves a draft and returns its id. A draftId above 0 saves the draft under that id again,
     * replacing any row left with it; otherwise the draft gets a new id.
     */
    public static long insertDraft(Long draftId, int targetId, String uid, String title, String content, int type,
                                   String fid, String forumName, int fileType, String fileUrl, String publishJson,
                                   int publishType) {
        ContentValues values = new ContentValues();
        // Without an _id, AUTOINCREMENT gives an id above any used before, so a deleted draft's id
        // is never reused.
        if (draftId != null && draftId > 0) {
            values.put("_id", draftId);
        }
        values.put("target_id", targetId);
        values.put("uid", uid);
        values.put("title", title);
        values.put("content", content);
        values.put("type", type);
        values.put("fid", fid);
        values.put("forum_name", forumName);
        values.put("file_type", fileType);
        values.put("file_url", fileUrl);
        values.put("publish_json", publishJson);
        values.put("publish_type", publishType);
        // Every save, even of an existing draft, marks it new again and takes the current time,
        // which moves it to the top of its list.
        values.put("is_new", 1);
        values.put("time", System.currentTimeMillis());
        // REPLACE deletes the row with the same _id and inserts this one whole. -1 is returned
        // when the insert fails.
        return db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The drafts of the type, newest first. */
    public static List<NewDraftEntity> getDrafts(int type) {
        List<NewDraftEntity> drafts = new ArrayList<>();
        // _id DESC orders drafts saved in the same millisecond, the higher id first.
        Cursor cursor = db().query(TABLE, new String[]{"_id", "title", "content", "forum_name", "publish_json", "is_new"},
                "type = ?", new String[]{String.valueOf(type)}, null, null, "time DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                // Only an is_new of 1 reads as new.
                drafts.add(new NewDraftEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getInt(5) == 1));
            }
        } finally {
            cursor.close();
        }
        return drafts;
    }

    /** Marks every draft of the type as seen. */
    public static void clearNew(int type) {
        ContentValues values = new ContentValues();
        values.put("is_new", 0);
        // Drafts of other types keep their mark.
        db().update(TABLE, values, "type = ?", new String[]{String.valueOf(type)});
    }

    public static void deleteDraft(long draftId) {
        db().delete(TABLE, "_id = ?", new String[]{String.valueOf(draftId)});
    }

    /** The database of the running application (a new application, as under tests, opens its own). */
    private static SQLiteDatabase db() {
        MyApplication application = MyApplication.getInstance();
        // Compared by identity. The old helper is closed before a new application gets its own, so
        // the old database is not left open.
        if (dbHelper == null || dbHelper.application != application) {
            if (dbHelper != null) {
                dbHelper.close();
            }
            dbHelper = new DraftDbHelper(application);
        }
        // The first open creates the table through onCreate, and the helper keeps the open
        // database for later calls.
        return dbHelper.getWritableDatabase();
    }

    private static class DraftDbHelper extends SQLiteOpenHelper {
        private final MyApplication application;

        DraftDbHelper(MyApplication application) {
            super(application, "draft.db", null, 1);
            this.application = application;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, target_id INTEGER,"
                    + " uid TEXT, title TEXT, content TEXT, type INTEGER, fid TEXT, forum_name TEXT,"
                    + " file_type INTEGER, file_url TEXT, publish_json TEXT, publish_type INTEGER,"
                    + " is_new INTEGER, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
