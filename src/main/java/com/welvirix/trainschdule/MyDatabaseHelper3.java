/*
 * Reads and edits the railway_station1 table in Train1.db, whose rows hold a num, a station name,
 * and arrive and leave times. readData filters by num through a connection kept in the db field,
 * which openDatabase opens; the other methods use SQLiteOpenHelper's own connection. onCreate
 * builds nothing, so the table has to exist in the file already.
 */
package com.welvirix.trainschdule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class MyDatabaseHelper3 extends SQLiteOpenHelper {

    private SQLiteDatabase db;
    private static final String TABLE_NAME = "railway_station1";
    private static final String COLUMN_NUM = "num";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_ARRIVE = "arrive";
    private static final String COLUMN_LEAVE = "leave";
    private Context context;
    public static final String DATABASE_NAME = "Train1.db";
    public static final String DATABASE_PATH = "/data/data/com.welvirix.trainschdule/databases/";

    public MyDatabaseHelper3(Context context){
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    public void openDatabase() {
        String dbPath = context.getDatabasePath(DATABASE_NAME).getPath();
        if(db != null && db.isOpen()){
            return;
        }
        // Opens read-write without the create flag, so Train1.db must already be at the database
        // path.
        db = SQLiteDatabase.openDatabase(dbPath,null,SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if(db != null){
            db.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    void addStation(String num, String name, String arrive, String leave){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NUM, num);
        cv.put(COLUMN_NAME, name);
        cv.put(COLUMN_ARRIVE, arrive);
        cv.put(COLUMN_LEAVE, leave);

        // A failed insert returns -1 and only shows a toast.
        long result = db.insert(TABLE_NAME, null, cv);
        if (result == -1){
            Toast.makeText(context,"Failed", Toast.LENGTH_SHORT).show();
        }
    }

    Cursor readData(String value){
        openDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_NUM + " = ?";
        // The cursor reads through db, so it has to be read before closeDatabase is called.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(value)});
        return cursor;
    }

    Cursor readData1(){
        String query = "SELECT * FROM " + TABLE_NAME;
        // Prints the query text to standard output before running it. The cursor stays null only
        // when the helper returns no connection.
        System.out.println(query);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if(db != null){
            cursor = db.rawQuery(query, null);
        }
        return cursor;
    }

    void deleteAll(String num){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_NUM + " = ?";
        // Deletes every row whose num matches, using the helper's writable connection.
        db.execSQL(query, new Object[]{String.valueOf(num)});
    }
}
