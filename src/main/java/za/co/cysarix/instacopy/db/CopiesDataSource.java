/*
 * Wraps the SQLite table of copies: opening and closing the connection, inserting a row and
 * reading it back as a CopyItem, deleting rows, trimming history and reclassifying stored text.
 * The query methods work through the database field, so open must be called before them, and close
 * sets it back to null; updateAllContentTypes opens and closes by itself. Rows become items
 * through one mapper that reads columns by position, so it depends on the order of the column
 * list.
 */
package za.co.cysarix.instacopy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import za.co.cysarix.instacopy.autolaunch.TextType;

public class CopiesDataSource {
    // Database fields
    private SQLiteDatabase database;
    private DBHelper dbHelper;
    /**
     * Order matters: cursorToCopy reads by index, so 0 is the id, 1 the content, 4 the type and 6
     * the receiver.
     */
    private String[] allColumns = { DBHelper.COLUMN_ID,
            DBHelper.COLUMN_CONTENT, DBHelper.COLUMN_DATE,
            DBHelper.COLUMN_DIRECTION, DBHelper.COLUMN_TYPE, DBHelper.COLUMN_SENDER, DBHelper.COLUMN_RECEIVER };

    public CopiesDataSource(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // A second close does nothing, because database is already null.
        if (isOpen()) {
            dbHelper.close();
            database = null;
        }
    }

    public boolean isOpen() {
        return database != null;
    }

    public CopyItem createCopy(String copyContent, int copyDirection) {
        // No detection runs here.
        return createCopy(copyContent, copyDirection, TextType.TYPE_PLAIN_TEXT, "", "");
    }

    public CopyItem createCopy(String copyContent, int copyDirection, String copySender) {
        return createCopy(copyContent, copyDirection, TextType.TYPE_PLAIN_TEXT, copySender, "");
    }

    /**
     * The type is stored as text, so 4 becomes "4". The date is stamped here with the current time
     * in the storage pattern; the caller cannot supply it.
     */
    public CopyItem createCopy(String copyContent, int copyDirection, int copyContentType, String copySender, String copyReceiver) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_CONTENT, copyContent);
        values.put(DBHelper.COLUMN_TYPE, "" + copyContentType);

        SimpleDateFormat sdf = new SimpleDateFormat(CopyItem.COPY_DATE_FORMAT, Locale.ENGLISH);
        values.put(DBHelper.COLUMN_DATE, sdf.format(Calendar.getInstance().getTime()));

        values.put(DBHelper.COLUMN_DIRECTION, copyDirection);

        values.put(DBHelper.COLUMN_SENDER, copySender);

        values.put(DBHelper.COLUMN_RECEIVER, copyReceiver);

        long insertId = database.insert(DBHelper.TABLE_COPIES, null,
                values);
        // Reading the row back by its generated id returns the stored values with the new id
        // filled in.
        Cursor cursor = database.query(DBHelper.TABLE_COPIES,
                allColumns, DBHelper.COLUMN_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        CopyItem newCopyItem = cursorToCopy(cursor);
        cursor.close();
        return newCopyItem;
    }

    public void deleteCopy(CopyItem copyItem) {
        deleteCopy(copyItem.getId());
    }

    public void deleteCopy(long id) {
        database.delete(DBHelper.TABLE_COPIES, DBHelper.COLUMN_ID
                + " = " + id, null);
    }

    /**
     * Keeps only the newest historyCount rows by deleting the lowest ids. With 60 rows and a count
     * of 50, the ten lowest ids are deleted and true is returned. A count at or above the row
     * total deletes nothing and returns false.
     */
    public boolean deleteExtraCopies(int historyCount) {
        Cursor cursor = database.rawQuery("select count(*) from " + DBHelper.TABLE_COPIES, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();

        int rowsToDelete = count - historyCount;
        if (rowsToDelete > 0) {
            String query = "DELETE FROM " + DBHelper.TABLE_COPIES
                    + " WHERE " + DBHelper.COLUMN_ID + " IN (SELECT " + DBHelper.COLUMN_ID
                    + " FROM " + DBHelper.TABLE_COPIES + " ORDER BY " + DBHelper.COLUMN_ID + " ASC LIMIT " + rowsToDelete + ");";
            database.execSQL(query);
            return true;
        }

        return false;
    }

    public List<CopyItem> getAllCopyItems() {
        List<CopyItem> copies = new ArrayList<CopyItem>();

        // The list is ordered by the date column compared as text.
        Cursor cursor = database.query(DBHelper.TABLE_COPIES,
                allColumns, null, null, null, null, DBHelper.COLUMN_DATE);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CopyItem copy = cursorToCopy(cursor);
            copies.add(copy);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return copies;
    }

    /**
     * Rereads every row, runs detection on its content and writes the new code back with one
     * UPDATE per row. It opens the database at the start and closes it at the end, so a connection
     * a caller opened earlier is closed as well.
     */
    public void updateAllContentTypes() {
        open();

        Cursor cursor = database.query(DBHelper.TABLE_COPIES,
                allColumns, null, null, null, null, DBHelper.COLUMN_DATE);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long copyID = cursor.getLong(0);
            // Index 1 is the content column. Detection uses the helper's context for the phone
            // region.
            int copyContentType = TextType.determineTextType(cursor.getString(1), dbHelper.context);
            String query = "UPDATE " + DBHelper.TABLE_COPIES
                    + " SET " + DBHelper.COLUMN_TYPE + " = '" + copyContentType + "'"
                    + " WHERE " + DBHelper.COLUMN_ID + " = " + copyID + ";";
            database.execSQL(query);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();

        close();
    }

    private CopyItem cursorToCopy(Cursor cursor) {
        long id = cursor.getLong(0);
        String content = cursor.getString(1);
        String date = cursor.getString(2);
        int direction = cursor.getInt(3);
        String copyType = cursor.getString(4);
        String sender = cursor.getString(5);
        String receiver = cursor.getString(6);

        // A null or empty type becomes "0", plain text, so the integer parse in CopyItem does not
        // throw on it.
        if (copyType == null || copyType.equals("")) {
            copyType = "0";
        }

        CopyItem copy = new CopyItem(id, content, copyType, date, direction);
        copy.setSender(sender);
        copy.setReceiver(receiver);

        return copy;
    }

}
