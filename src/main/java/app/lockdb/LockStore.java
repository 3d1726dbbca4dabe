package app.lockdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** Database interface for storing application lock state
 * */

public class LockStore 
{
    private Context 	    context;
    private AppLockDbHelper dbHelper;

    /**
     * Keeps the given context but shares the process-wide helper from getInstance, so every
     * LockStore reaches the same database.
     */
    public LockStore(Context context)
    {
        this.context = context;
        this.dbHelper = AppLockDbHelper.getInstance(this.context);
    }

    /** Get a readable handle to the lock state Db
     */
    private SQLiteDatabase openReadable()
    {
        return dbHelper.getReadableDatabase();
    }

    /** Get a writable handle to the lock state Db
     */
    private SQLiteDatabase openWritable()
    {
        return dbHelper.getWritableDatabase();
    }

    /** Replace the stored application launch and PIN entry counts
     * @return row Id
     */
    public long saveLaunchCounts(int launch, int pinEntry)
    {

        // Clearing the table first keeps at most one counts row, which is the only row the getters
        // read. Returns -1 if the insert fails.
        SQLiteDatabase db = openWritable();
        db.execSQL("DELETE FROM TableLaunchCount");

	    ContentValues cv = new ContentValues();
        cv.put("AppLaunch", launch);
        cv.put("PinEntry", pinEntry);

        return db.insert("TableLaunchCount", null, cv);

    }

    /** Add a locked package to the lock state Db
     * @return row Id
     */
    public long addLockedPackage(String packageName)
    {
        // Nothing prevents duplicates: adding the same name twice stores two rows, and
        // getLockedPackages then lists it twice.
        ContentValues cv = new ContentValues();
        cv.put("PackageName", packageName);

        SQLiteDatabase db = openWritable();
        return db.insert("LockState", null, cv);
    }

    /** Query the locked state Db to generate a list of all currently
      * locked packages
     */
    public ArrayList<String> getLockedPackages()
    {
        // Returns an empty list, never null, when no package is locked. Order is whatever the
        // query returns.
        ArrayList<String> list  = new ArrayList<String>();
        SQLiteDatabase    db    = openReadable();
        Cursor            cursor = db.query("LockState",
                        new String []{"PackageName"},
                        null, null, null, null, null);

        try{
            while (cursor.moveToNext()) {
                String packageName = cursor.getString(
                        cursor.getColumnIndexOrThrow("PackageName"));
                list.add(packageName);
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /** Delete a package from the lock state Db
     * @return number of rows affected
     */
    public int removeLockedPackage(String packageName)
    {
        // Removes every row with exactly this name, so one call clears duplicates. Returns 0 if
        // none matched.
        String selection      = "PackageName = ?";
        String[] selectionArgs = {packageName};

        SQLiteDatabase db = openWritable();

        return db.delete("LockState", selection, selectionArgs);

    }

    /** Get pattern from key table
     */
    public String getKeyPattern()
    {
        SQLiteDatabase db = openReadable();
        String []keyPattern = {"Pattern"};

        Cursor cursor = db.query(
                "KeyPattern",
                keyPattern,
                null, null, null, null, null);

        try {
            // With no stored pattern this returns null, so callers must check before comparing.
            if(!cursor.moveToNext()){
                return null;
            }

            return cursor.getString(cursor.getColumnIndex("Pattern"));

        } finally {
            cursor.close();
        }
    }

    /** Get application launch count
     */
    public int getAppLaunchCount()
    {
        SQLiteDatabase db = openReadable();
        String []launchCount = {"AppLaunch"};

        Cursor cursor = db.query("TableLaunchCount",
                launchCount,
                null, null, null, null, null);

        try {
            // Zero is returned before saveLaunchCounts has ever stored a row.
            if(!cursor.moveToNext()){
                return 0;
            }

            return cursor.getInt(cursor.getColumnIndex("AppLaunch"));

        } finally {
            cursor.close();
        }

    }

    /**
     * Save the pattern in database and return its id.
     * @return row id.
     */
    public long saveKeyPattern(String pattern)
    {
        SQLiteDatabase db = openWritable();

        //we should have only one pattern at a time. So clear and then insert.
        db.execSQL("DELETE FROM KeyPattern");
        ContentValues cv = new ContentValues();
        cv.put("Pattern", pattern);

        return db.insert("KeyPattern", null, cv);
    }
    /**
     * Get application pinEntry count
     */
    public int getPinEntryCount()
    {
        SQLiteDatabase db = this.openReadable();
        String [] pinCount = {"PinEntry"};

        Cursor cursor = db.query(
                "TableLaunchCount", pinCount,
                null, null, null, null, null);

        try {
            // Same empty-table default as getAppLaunchCount: zero until counts are saved.
            if(!cursor.moveToNext()){
                return 0;
            }

            return cursor.getInt(cursor.getColumnIndex("PinEntry"));

        } finally {
            cursor.close();
        }
    }
}
