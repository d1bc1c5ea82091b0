/*
 * Keeps the player's level, coin count and sound and vibration flags in a local SQLite database,
 * one int column per table. The constructor opens one writable handle that every method shares
 * until close. The getters read the first row, and getLevel and getCoins insert a default row when
 * their table is empty. setLevel and setCoins update every row, so they store nothing until the
 * matching getter has created that row. Sound and vibration share one integer whose bits the sound
 * methods set, clear and test.
 */
package com.dalteDor.jadbal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabase extends SQLiteOpenHelper {
    public GameDatabase(Context context) {
        super(context, "MyJadvalGeography.db", null, 1);
        // Opening the database here makes SQLiteOpenHelper run onCreate on first use, so the
        // tables exist before any other method runs.
        this.db = getWritableDatabase();
    }

    private SQLiteDatabase db;
    final static String tblLevel="tblLevel";
    final static String colLevel="level";


    final static String tblCoin="tblCoin";
    final static String tblSound="tblsound";
    final static String colName="name";

    /**
     * With no WHERE clause every row is set; on an empty table nothing is stored, so getLevel must
     * run first to insert the row.
     */
    public void setLevel(int grade){
        db.execSQL("UPDATE " + tblLevel + " SET " + colLevel + "=" +grade);
    }

    /**
     * Same rule as setLevel: there is a row to update only after getCoins has inserted 300.
     */
    public void setCoins(int coins){
        db.execSQL("UPDATE " + tblCoin + " SET " + colName + "=" +coins);
    }

    // the sound row keeps the sound flag in bit 1 and the vibration flag in bit 8
    public void setSoundEnabled(boolean enable){
        Cursor cursor = db.rawQuery("select * from tblsound", null);
        // An empty table gets a first row holding only the sound bit, so vibration then reads as
        // off, although isVibrateOn reports on while the table is still empty.
        if (cursor.getCount()<1){
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put(colName, (enable?1:0));
            db.insert(tblSound,null,cv);
        }else{
            cursor.moveToNext();
            int v =cursor.getInt(cursor.getColumnIndex(colName));
            // When enabling, 0 or 1 becomes 1 and vibration stays off, while any larger value gets
            // bits 1 and 8, so 8 becomes 9. When disabling, only bit 8 is kept, so 9 becomes 8.
            if (enable)
                db.execSQL("UPDATE " + tblSound + " SET " + colName + "=" +( v<=1?v | 1:v | 9));
            else
                db.execSQL("UPDATE " + tblSound + " SET " + colName + "=" +( v & 8));
        }
        cursor.close();
    }
    public int getCoins(){
        Cursor cursor = db.rawQuery("select * from " + tblCoin, null);
        // The first read seeds the table with 300 coins and returns 300 without reading back.
        if (cursor.getCount()<1){
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put(colName, 300);
            db.insert(tblCoin,null,cv);
            cursor.close();
            return 300;
        }
        cursor.moveToNext();
        int coins=cursor.getInt(cursor.getColumnIndex(colName));
        cursor.close();
        return coins;
    }
    public int getLevel(){
        Cursor cursor = db.rawQuery("select * from " + tblLevel, null);
        // The first read seeds level 1, the same way getCoins seeds its coins.
        if (cursor.getCount()<1){
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put(colLevel, 1);
            db.insert(tblLevel,null,cv);
            cursor.close();
            return 1;
        }
        cursor.moveToNext();
        int level=cursor.getInt(cursor.getColumnIndex(colLevel));
        cursor.close();
        return level;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Coins and sound both use the column colName, each in its own table.
        String create1 = String.format("create table %s (%s int)",tblLevel,colLevel);
        String create2 = String.format("create table %s (%s int)",tblCoin,colName);
        String create3 = String.format("create table %s (%s int)",tblSound,colName);

        db.execSQL(create1);
        db.execSQL(create2);
        db.execSQL(create3);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if EXISTS " + tblLevel);
        onCreate(db);
    }

    /**
     * Closes the shared handle; every other method uses it, so none may be called after this.
     */
    @Override
    public synchronized void close() {
        db.close();
    }

    public boolean isSoundOn() {
        Cursor cursor = db.rawQuery("select * from tblsound", null);
        // With no row yet, sound counts as on.
        if (cursor.getCount()<1) {
            cursor.close();
            return true;
        }
        else{
            cursor.moveToNext();
            int v =cursor.getInt(cursor.getColumnIndex(colName));
            cursor.close();
            // Tests bit 1, so a stored 9 gives true and 8 gives false.
            return (v & 1)==1;
        }
    }
    public boolean isVibrateOn() {
        Cursor cursor = db.rawQuery("select * from tblsound", null);
        if (cursor.getCount()<1) {
            cursor.close();
            return true;
        }
        else{
            cursor.moveToNext();
            int v =cursor.getInt(cursor.getColumnIndex(colName));
            cursor.close();
            // Tests bit 8, so 9 or 8 give true and 1 gives false.
            return (v & 8)==8;
        }
    }



    public void enableVibrate() {
        Cursor cursor = db.rawQuery("select * from tblsound", null);
        // With no row this stores nothing, so it has no effect until setSoundEnabled has created
        // the row.
        if (cursor.getCount()<1) {
            cursor.close();
            return;
        }
        else{
            cursor.moveToNext();
            int v =cursor.getInt(cursor.getColumnIndex(colName));

            db.execSQL("UPDATE " + tblSound + " SET " + colName + "=" + (v | 8));
            cursor.close();

        }
    }


}
