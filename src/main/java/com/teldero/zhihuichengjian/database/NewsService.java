/*
 * Runs insert, delete, update and select statements against the news table through myDBTools. Each
 * method runs one statement and then calls DBclose, so every call opens its own database handle
 * and releases it before returning. The select methods copy every row into News objects before
 * closing, because the cursor cannot be read after DBclose.
 */
package com.teldero.zhihuichengjian.database;

import android.content.Context;
import android.database.Cursor;

import com.teldero.zhihuichengjian.bean.News;

import java.util.ArrayList;

public class NewsService {
    myDBTools tool;

    public NewsService(Context context){
        tool = new myDBTools(context);
    }

    public void addNews(News news){

        String addNews_sql="insert into news(id,title,content,link,path) values(?,?,?,?,?);";
        // The order of values must match the column list in the SQL: id, title, content, link,
        // path.
        Object[] add_bindArgs={news.getId(),news.getTitle(),news.getContent(),news.getLink(),news.getPath()};
        tool.writeDB(addNews_sql,add_bindArgs);

        tool.DBclose();
    }

    public void delNews(News news){
        String delNews_sql="delete from news where id=?;";
        Object[] del_bindArgs={news.getId()};
        tool.writeDB(delNews_sql,del_bindArgs);
        tool.DBclose();
    }

    public void updateNews(News news){
        String updateNews_sql="update news set title=?,content=?,link=?,path=? where id=?;";
        // id comes last because its placeholder is in the where clause, after the four set
        // placeholders.
        Object[] update_bindArgs={news.getTitle(),news.getContent(),news.getLink(),news.getPath(),news.getId()};
        tool.writeDB(updateNews_sql,update_bindArgs);
        tool.DBclose();
    }

    public ArrayList<News> selectAll(){

        ArrayList<News> list = new ArrayList<News>();

        String selectAll_sql="select * from news;";
        // No placeholders appear in this query, so the selection arguments are null.
        Cursor cursor = tool.readDB(selectAll_sql,null);

        while(cursor.moveToNext()){

            News news = new News();
            // Columns are looked up by name, so the order of columns in the table does not matter
            // here.
            news.setId(cursor.getString(cursor.getColumnIndex("id")));
            news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            news.setContent(cursor.getString(cursor.getColumnIndex("content")));
            news.setLink(cursor.getString(cursor.getColumnIndex("link")));
            news.setPath(cursor.getString(cursor.getColumnIndex("path")));

            list.add(news);
        }

        tool.DBclose();

        return list;

    }

    /**
     * id is the primary key, so the loop matches at most one row. If nothing matches, the method
     * returns a fresh News that no setter has touched, not null.
     */
    public News selectNewsById(int id){

        News news = new News();

        String selectNews_sql="select * from news where id=?;";
        // rawQuery takes only string arguments, so the int id is turned into text; for example, 7
        // becomes "7".
        String[] selectNews_bindArgs={id+""};
        Cursor cursor = tool.readDB(selectNews_sql,selectNews_bindArgs);

        while(cursor.moveToNext()){

            news.setId(cursor.getString(cursor.getColumnIndex("id")));
            news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            news.setContent(cursor.getString(cursor.getColumnIndex("content")));
            news.setLink(cursor.getString(cursor.getColumnIndex("link")));
            news.setPath(cursor.getString(cursor.getColumnIndex("path")));

        }

        tool.DBclose();

        return news;

    }

}
