/*
 * Wraps myDatabaseHelper so that each call opens a writable or readable database and runs one
 * statement. The latest database handles and cursor are kept in fields so that DBclose can release
 * them later. A cursor returned by readDB must be fully read before DBclose is called.
 */
package com.teldero.zhihuichengjian.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库辅助类
 * */
public class myDBTools {


    private myDatabaseHelper myHelper;
    private SQLiteDatabase readDB;
    private SQLiteDatabase writeDB;
    private Cursor cursor;
    //构造数据库操作对象
    public myDBTools(Context context){
        myHelper = new myDatabaseHelper(context);
    }

    /*
    * execSQL 有几个参数,代表sql语句中的占位符要填上去的值,是一个 Object 类型的数组
    */
    public void writeDB(String sql,Object[] bindArgs){
        writeDB = myHelper.getWritableDatabase();
        writeDB.execSQL(sql,bindArgs);
    }

    public Cursor readDB(String sql,String[] selectionArgs){
        readDB = myHelper.getReadableDatabase();
        // The same cursor is kept in a field and also returned, so DBclose closes the object the
        // caller is holding.
        cursor = readDB.rawQuery(sql,selectionArgs);
        return cursor;
    }

    public void DBclose(){
        // Each check lets DBclose work when only readDB or only writeDB has been used since
        // construction.
        if(writeDB!=null){
            writeDB.close();
        }
        if(readDB!=null){
            readDB.close();
        }
        if(cursor!=null){
            cursor.close();
        }
    }
}
