/*
 * Gives read access to a prebuilt cams table of camera coordinates, URLs, areas and categories.
 * onCreate and onUpgrade do nothing, so cams.db must already exist in the app's database folder.
 * Queries go through the helper's own readable handle, which is separate from the one that
 * openDatabase keeps in mDatabase. Each query returns an open Cursor that the caller must close.
 */
package saket.bkm.liveearthcameras.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SAKET_Database extends SQLiteOpenHelper {

    public static final String DBNAME = "cams.db";
    public static final String DBLOCATION = "/data/data/saket.bkm.liveearthcameras/databases/";
    private Context mContext;
    private SQLiteDatabase mDatabase;

    String TABLE_NAME = "cams";
    String area_name = "area_name";
    String video_url = "video_url";
    String lat = "lat";
    String longtitude  = "longtitude";
    String fav = "fav";
    String category = "category";


    public SAKET_Database(Context context) {
        super(context, DBNAME, null, 1);

        this.mContext = context;
    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Turns off write-ahead logging each time the database opens, so it keeps the rollback
        // journal.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Repeated calls reuse the open handle instead of opening a second one.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }



    public Cursor getLatLongMarker() {
        SQLiteDatabase db = this.getReadableDatabase();
        // This query also returns the id column, which the other queries do not select.
        return db.rawQuery( "SELECT lat,longtitude,id,video_url FROM '"+TABLE_NAME+"'" , null );
    }

    public Cursor getUrlAreaNameFromLatLong(String lat_data,String long_data) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The coordinates are passed as bound parameters rather than being joined into the SQL
        // text.
        return db.query(TABLE_NAME, new String[]{video_url,area_name,category}, lat + "=? AND " + longtitude + "=?",
                  new String[]{lat_data,long_data}, null, null, null, null);
    }

    public Cursor getAllCams() {
        SQLiteDatabase db = this.getReadableDatabase();

        return db.rawQuery("SELECT category,area_name,video_url FROM '"+TABLE_NAME+"'",null);
    }


    public Cursor getAllCategory() {
        SQLiteDatabase db = this.getReadableDatabase();

        // DISTINCT returns each category once, in no specified order.
        return db.rawQuery("SELECT DISTINCT category FROM '"+TABLE_NAME+"'",null);
    }

    public Cursor getCategoryCam(String cat) {
        SQLiteDatabase db = this.getReadableDatabase();

        return db.query(TABLE_NAME, new String[]{video_url,area_name,category}, category + "=?",
                new String[]{cat}, null, null, null, null);
    }


}
