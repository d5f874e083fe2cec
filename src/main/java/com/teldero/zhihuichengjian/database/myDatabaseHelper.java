/*
 * Opens ZHCJ.db at version 1. The first time the database is opened, onCreate builds the news
 * table, with id as the primary key. onUpgrade is empty, so a higher version would leave the
 * existing tables as they are.
 */
package com.teldero.zhihuichengjian.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库
 */

public class myDatabaseHelper  extends SQLiteOpenHelper {
    private static final String DBname = "ZHCJ.db";
    private static int version = 1;

    public myDatabaseHelper(Context context) {
        super(context, DBname, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Inserting a news row whose id already exists makes execSQL throw a constraint exception.
        String create_news_sql="create table news" +
                "(id varchar primary key,title text,content text,link varchar,path varchar);";

        db.execSQL(create_news_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
