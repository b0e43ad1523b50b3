package vendor.toolkit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * The users who logged in on this device, each kept as the server gave it; the one saved last is
 * the logged-in user.
 */
public class UserDatabase extends SQLiteOpenHelper {
    private static UserDatabase instance;
    private final Gson gson = new Gson();

    private UserDatabase(Context context) {
        super(context, "user.db", null, 1);
    }

    public static synchronized UserDatabase getInstance() {
        if (instance == null) {
            instance = new UserDatabase(MyApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (user_id INTEGER PRIMARY KEY, data TEXT NOT NULL, login INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps the user and makes it the logged-in one. */
    public void saveUser(UserDataEntity user) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues loggedOut = new ContentValues();
        loggedOut.put("login", 0);
        db.update("user", loggedOut, null, null);
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUser_id());
        values.put("data", gson.toJson(user));
        values.put("login", 1);
        db.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Replaces the kept data of this user. */
    public void update(UserDataEntity user) {
        ContentValues values = new ContentValues();
        values.put("data", gson.toJson(user));
        getWritableDatabase().update("user", values, "user_id = ?", new String[]{String.valueOf(user.getUser_id())});
    }

    /** The logged-in user, or null. */
    public UserDataEntity getLoginUser() {
        try (Cursor cursor = getReadableDatabase().query("user", new String[]{"data"}, "login = ?", new String[]{"1"}, null, null, null)) {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), UserDataEntity.class) : null;
        }
    }

    /** Leaves every kept user logged out. */
    public void logout() {
        ContentValues loggedOut = new ContentValues();
        loggedOut.put("login", 0);
        getWritableDatabase().update("user", loggedOut, null, null);
    }
}
