/*
 * Opens, creates and rebuilds the app's SQLite database "Applock.db" at schema version 1 with four
 * tables. getInstance hands out one shared helper built on the application context, so callers
 * share the same connection. onUpgrade and onDowngrade both drop every table and call onCreate, so
 * any version change erases all stored data.
 */
package app.lockdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppLockDbHelper extends SQLiteOpenHelper {


    private static AppLockDbHelper instance;

    /**
     * The first call creates the shared helper and later calls return it. No locking is done, so
     * two threads calling it at once could each build one.
     */
    public static AppLockDbHelper getInstance(Context context) {
        if(instance == null){
            instance = new AppLockDbHelper(context.getApplicationContext());
        }

        return instance;
    }

    public AppLockDbHelper(Context context) {
        // Calling this constructor directly gives a separate helper that getInstance does not
        // share.
        super(context, "Applock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE LockState" +
                " ( _id INTEGER PRIMARY KEY, " +
                "PackageName TEXT )");

        db.execSQL("CREATE TABLE KeyPattern" +
                " ( _id INTEGER PRIMARY KEY, " +
                "Pattern TEXT)");

        db.execSQL("CREATE TABLE KeyPin" +
                " ( _id INTEGER PRIMARY KEY, " +
                "Pin TEXT)");

        // AppLaunch and PinEntry are NOT NULL, so an insert must supply both.
        db.execSQL("CREATE TABLE TableLaunchCount" +
                " ( _id INTEGER PRIMARY KEY, " +
                "AppLaunch INTEGER NOT NULL, " +
                "PinEntry INTEGER NOT NULL )");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldV, int newV) {
        // A downgrade goes through the same drop-and-recreate path as an upgrade.
        onUpgrade(db, oldV, newV);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        db.execSQL("DROP TABLE IF EXISTS LockState");
        db.execSQL("DROP TABLE IF EXISTS KeyPattern");
        db.execSQL("DROP TABLE IF EXISTS KeyPin");
        db.execSQL("DROP TABLE IF EXISTS TableLaunchCount");
        // Recreating the tables only after all four drops leaves an empty schema that matches
        // onCreate.
        onCreate(db);
    }
}
