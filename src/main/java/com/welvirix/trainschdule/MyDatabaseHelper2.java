/*
 * Reads and edits the railway_station table in Train.db. Each row holds a name, comes and goes
 * columns, arrive and leave times, a flag per weekday, a num and classes. readAllData,
 * readAllData1 and readAllData2 work through a connection kept in the db field, which openDatabase
 * opens and closeDatabase closes, so their cursors must be read before that close. The other
 * methods use SQLiteOpenHelper's own connection. onCreate builds nothing, so the table must
 * already exist in the file, which DisplayDetail ensures by copying it from assets.
 */
package com.welvirix.trainschdule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class MyDatabaseHelper2 extends SQLiteOpenHelper {

    /**
     * A connection separate from the one SQLiteOpenHelper manages; it stays open after a query so
     * that the returned cursor can still be read.
     */
    private SQLiteDatabase db;
    private static final String TABLE_NAME = "railway_station";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_FROM = "comes";
    private static final String COLUMN_TO = "goes";
    private static final String COLUMN_ARRIVE = "arrive";
    private static final String COLUMN_LEAVE = "leave";
    private static final String COLUMN_MONDAY = "monday";
    private static final String COLUMN_TUESDAY = "tuesday";
    private static final String COLUMN_WEDNESDAY = "wednesday";
    private static final String COLUMN_THURSDAY = "thursday";
    private static final String COLUMN_FRIDAY = "friday";
    private static final String COLUMN_SATURDAY = "saturday";
    private static final String COLUMN_SUNDAY = "sunday";
    private static final String COLUMN_NUM = "num";
    private static final String COLUMN_CLASS = "classes";
    private Context context;
    public static final String DATABASE_NAME = "Train.db";
    public static final String DATABASE_PATH = "/data/data/com.welvirix.trainschdule/databases/";

    public MyDatabaseHelper2(Context context){
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Reuses the connection while it is open and reopens it after closeDatabase. Opening with
     * OPEN_READWRITE and no create flag means the file must already exist at that path.
     */
    public void openDatabase() {
        String dbPath = context.getDatabasePath(DATABASE_NAME).getPath();
        if(db != null && db.isOpen()){
            return;
        }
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
        // Drops the table and then recreates nothing, because onCreate is empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    void addStation(String name, String from, String to, String arrive, String leave, String monday, String tuesday, String wednesday, String thursday, String friday, String saturday, String sunday, String num, String classes){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME, name);
        cv.put(COLUMN_FROM, from);
        cv.put(COLUMN_TO, to);
        cv.put(COLUMN_ARRIVE, arrive);
        cv.put(COLUMN_LEAVE, leave);
        cv.put(COLUMN_MONDAY, monday);
        cv.put(COLUMN_TUESDAY, tuesday);
        cv.put(COLUMN_WEDNESDAY, wednesday);
        cv.put(COLUMN_THURSDAY, thursday);
        cv.put(COLUMN_FRIDAY, friday);
        cv.put(COLUMN_SATURDAY, saturday);
        cv.put(COLUMN_SUNDAY, sunday);
        cv.put(COLUMN_NUM, num);
        cv.put(COLUMN_CLASS, classes);

        // insert reports failure by returning -1 instead of throwing, and the only signal given is
        // a short toast.
        long result = db.insert(TABLE_NAME, null, cv);
        if (result == -1){
            Toast.makeText(context,"Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Selects every column of the rows whose name equals no, using the helper's own connection;
     * the result stays null only when that connection is null.
     */
    Cursor readAllData3(String no){
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_NAME + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if(db != null){
            cursor = db.rawQuery(query, new String[]{String.valueOf(no)});
        }
        return cursor;
    }

    /**
     * Maps a day name to one of the seven column constants, ignoring case; for example, "Friday"
     * gives "friday". Any other value, null included, throws IllegalArgumentException, so only
     * these fixed names are ever spliced into the SQL.
     */
    private static String dayColumn(String day) {
        String[] columns = {COLUMN_MONDAY, COLUMN_TUESDAY, COLUMN_WEDNESDAY, COLUMN_THURSDAY, COLUMN_FRIDAY, COLUMN_SATURDAY, COLUMN_SUNDAY};
        for (String column : columns) {
            if (column.equalsIgnoreCase(day)) {
                return column;
            }
        }
        throw new IllegalArgumentException("Unknown day: " + day);
    }

    // the day is a column name, so it cannot be bound as an argument
    Cursor readAllData(String name, String to, String day){
        openDatabase();
        // Matches name against the name column, to against goes, and requires the day column to be
        // "Yes". The cursor reads through db, so it has to be read before closeDatabase.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_NAME + " = ? AND " + COLUMN_TO + " = ? AND " + dayColumn(day) +" = 'Yes'";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(name), String.valueOf(to)});
        return cursor;
    }

    Cursor readAllData1(String name, String to, String day){
        openDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_NAME + " = ? AND " + COLUMN_FROM + " = ? AND " + dayColumn(day) +" = 'Yes'";
        // The bindings are crossed: to fills the name placeholder and name fills comes. For
        // example, readAllData1("A", "B", "monday") returns rows with name "B", comes "A" and
        // monday "Yes".
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(to), String.valueOf(name)});
        return cursor;
    }

    Cursor readAllData2(String name,String day){
        openDatabase();
        // Applies the same day filter on the name column alone, ignoring comes and goes.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_NAME + " = ? AND " + dayColumn(day) +" = 'Yes'";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(name)});
        return cursor;
    }

    void deleteAll(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_NAME + " = ?";
        // Deletes every row with that name; execSQL gives back no count of the rows removed.
        db.execSQL(query, new Object[]{String.valueOf(name)});
    }
    void deleteAll1(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_NUM + " = ?";
        // Deletes rows by their num value instead of by name.
        db.execSQL(query, new Object[]{String.valueOf(id)});
    }
}
