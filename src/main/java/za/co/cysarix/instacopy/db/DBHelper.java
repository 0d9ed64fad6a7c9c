/*
 * Defines the copies table and creates it through SQLiteOpenHelper, together with a trigger that
 * trims old rows after every insert. The context is kept so the trigger can read the history
 * setting and so CopiesDataSource can pass it to text detection.
 */
package za.co.cysarix.instacopy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import za.co.cysarix.instacopy.general.SettingsHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String TABLE_COPIES = "copies";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_TYPE = "contentType";
    public static final String COLUMN_DATE = "copyDate";
    public static final String COLUMN_DIRECTION = "copyDirection";
    public static final String COLUMN_SENDER = "copySender";
    public static final String COLUMN_RECEIVER = "copyReceiver";

    private static final String DATABASE_NAME = "copies.db";
    /**
     * Raising this number makes onUpgrade run, which drops the table and every stored copy before
     * recreating it.
     */
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_COPIES + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_CONTENT
            + " text not null," + COLUMN_TYPE + " text not null," + COLUMN_DATE + " text not null, " + COLUMN_DIRECTION + " integer not null," + COLUMN_SENDER + " text," + COLUMN_RECEIVER + " text);";
    Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);

        // After each insert, the trigger deletes all but the newest N ids. With the rows sorted by
        // descending id, LIMIT N,-1 skips N rows and takes every row after them, so with N of 50
        // and 51 rows the lowest id is deleted. N is read once here and written into the trigger
        // text.
        String query = "CREATE TRIGGER fifty_rows"
                + " AFTER INSERT ON " + TABLE_COPIES
                + " BEGIN"
                + " DELETE FROM " + TABLE_COPIES
                + " WHERE " + COLUMN_ID
                + " IN (SELECT "+ COLUMN_ID + " FROM " + TABLE_COPIES + " ORDER BY " + COLUMN_ID + " DESC LIMIT " + SettingsHelper.getHistoryCount(context) + ",-1);"
                + "END;";
        database.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COPIES);
        onCreate(db);
    }

}
