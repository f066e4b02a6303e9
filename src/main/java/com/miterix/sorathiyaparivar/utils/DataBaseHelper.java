/*
 * Ships a prebuilt SQLite file into the app's private databases folder and runs raw queries
 * against it. createDatabase copies the file from the app folder on external storage when none
 * exists at DATABASE_PATH. openDatabase then opens that copy read-write into myDataBase, and
 * Getrecords queries through that handle, so the calls must come in that order. A version increase
 * makes onUpgrade delete the private file, so the next createDatabase copies it again.
 */
package com.miterix.sorathiyaparivar.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade delete the copied file the next time the helper opens it.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "sorathiya_latest.sqlite";

    public static final String DATABASE_PATH = "/data/data/com.miterix.sorathiyaparivar/databases/";

    public static final String TABLE_MEMBER_MASTER = "member_master";
    public static final String TABLE_CITY = "city";
    public static final String TABLE_PARIVAR_MASTER = "parivar_master";

    /**
     * Set only by openDatabase and null until then; Getrecords and closeDataBase use it.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    private static final String PACKAGE_NAME = "com.miterix.sorathiyaparivar";


    private static String DATABASE_PATH_NEW;

    /**
     * Constructor
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    /**
     * getting the database folder path
     */
    public static String getDatabaseFolder() {
        // The copy source is Android/data/<package>/databases under the external storage root,
        // with a trailing slash so DATABASE_NAME can be appended.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + PACKAGE_NAME + "/databases/";
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDatabase() throws IOException {
        boolean dbExist = checkDataBase();

        if (dbExist) {
            Log.v("DB Exists", "db exists");
        }

        boolean dbExist1 = checkDataBase();
        if (!dbExist1) {
            // Makes the helper create its database file so the databases folder exists before the
            // copy opens a file in it.
            this.getReadableDatabase();
            try {
                // Releases the helper's handle before the file underneath is overwritten.
                this.close();
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            } catch (Error e) {
                // A failed copy takes the file that the helper made with it, so the next start
                // copies again.
                db_delete();
                throw e;
            }
        }
    }

    /**
     * Returns null when the file is missing or the query throws, including when openDatabase has
     * not yet set myDataBase; otherwise the caller owns the cursor and must close it.
     */
    public Cursor Getrecords(String query) throws IOException {
        Cursor cursor = null;

        try {
            if (checkDataBase()) {
                cursor = myDataBase.rawQuery(query, null);
            } else

                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cursor;
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time
     * you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        File file;

        boolean checkDB = false;

        try {
            // Tests only that the file exists, so an empty or partly copied file counts as
            // present.
            file = new File(DATABASE_PATH + DATABASE_NAME);
            checkDB = file.exists();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return checkDB;
    }

    private void copyDataBase() throws IOException {

        try {

            DATABASE_PATH_NEW =
                    DataBaseHelper.getDatabaseFolder() + DATABASE_NAME;

            final Uri myUri = Uri.parse(DATABASE_PATH_NEW);

            File dbPathNew1 = new File(myUri.getPath());
            FileInputStream myInput = new FileInputStream(dbPathNew1);

            final String outFileName = DATABASE_PATH + DATABASE_NAME;

            final OutputStream myOutput = new FileOutputStream(outFileName);

            // Copies in 2024-byte chunks until read returns -1 at the end of input.
            byte[] buffer = new byte[2024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (FileNotFoundException f) {
            // Each failure is rethrown as Error, which createDatabase catches in order to delete
            // the partial file.
            throw new Error("file not found --  " + f.getMessage());
        } catch (IOException i) {
            throw new Error("io exception " + i.getMessage());
        } catch (Exception e) {
            throw new Error(" exception " + e.getMessage());
        }
    }

    public void db_delete() {
        // Removes only the private copy; the external source stays, so a later createDatabase can
        // copy it again.
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Open the database.
     */
    public void openDatabase() throws SQLException {

        //Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Throws if the file is absent, so createDatabase must have run first.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {

        // Closes the handle from openDatabase, then the helper's own handle.
        if (myDataBase != null)
            myDataBase.close();

        super.close();
    }

    /**
     * Left empty because the tables come from the copied file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Deletes the file rather than migrating it, so rows written into the old copy are lost
        // and the next createDatabase copies the external file again.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }

    }
}
