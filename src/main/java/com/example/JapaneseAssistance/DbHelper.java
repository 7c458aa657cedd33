/*
 * Owns the SQLite file and its one favourites table (autoincrement id, title, address), and gives
 * the activities insert, lookup, delete and list operations. Most methods open a writable database
 * on each call. del instead caches it in the db field, which onCreate may also set, and close only
 * closes that cached handle. getDataFromDatabase builds the row maps that the goto and delete
 * screens hand to SimpleAdapter, led by a hint row.
 */
package com.example.JapaneseAssistance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbHelper extends SQLiteOpenHelper {
private final static String DB_NAME = "japaneseassistance.db";
    public final static String TBL_NAME = "favourites";
    private SQLiteDatabase db = null;
    public final int TYPE_GOTO = 1;
    public final int TYPE_DELETE = 2;
    // 创建数据表
    private final static String CREATE_TBL = " create table if not exists "+TBL_NAME+"(id integer primary key autoincrement,title Text,address Text) ";

    DbHelper(Context context) {
        // Schema version 2 with an empty onUpgrade, so an existing file keeps its table unchanged;
        // CREATE_TBL runs only when the file is first created.
        super(context, DB_NAME, null, 2);
        
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        db.execSQL(CREATE_TBL);
    }

    public void insertData(String sql) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        Log.d("in", "sert");
    }

    /**
     * bindArgs fill the ? placeholders in order, so title and address text is not spliced into the
     * SQL string.
     */
    public void insertData(String sql, Object[] bindArgs) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql, bindArgs);
        Log.d("in", "sert");
    }

    public String queryData() {
        SQLiteDatabase db = getWritableDatabase();
        String content = null;
        Cursor c = db.rawQuery("select * from "+TBL_NAME+" where id=?", new String[] { 2+"" });
        if (c.moveToFirst()) {
            content = c.getString(c.getColumnIndex("address"));
        }
        c.close();
        return content;
    }

    public void del(int id) {
        if (db == null) {
            db = getWritableDatabase();
        }
        db.delete(TBL_NAME, "id=?", new String[] { id+"" });
    }

    @Override
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Returns the address of the row whose id equals number, or null when no row has that id.
     */
    public String getTextByNumber(int number) {
        SQLiteDatabase db = getWritableDatabase();
        String content = null;
        Cursor c = db.rawQuery("select * from "+TBL_NAME+" where id=?", new String[] { number+"" });
        if (c.moveToFirst()) {
            content = c.getString(c.getColumnIndex("address"));
        }
        c.close();
        return content;
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	/**
	 * Position 0 is always a hint row with id "-1" and an empty address; its text depends on type
	 * and stays empty for any other type. Each table row follows in query order with its id turned
	 * into a String, e.g. id 5 becomes "5", which DeleteActivity parses back.
	 */
	public List<Map<String,Object>> getDataFromDatabase(int type){
		String hint="";
		if(type==TYPE_DELETE){
			hint="点击书签并删除";
		}else if(type==TYPE_GOTO){
			hint="点击书签并前往";
		}
		SQLiteDatabase db = getWritableDatabase();
		List<Map<String,Object>> li = new ArrayList<Map<String,Object>>();
		Cursor c = db.rawQuery("select * from "+TBL_NAME, null);
		Map<String,Object> item =new HashMap<String,Object>();
		item.put("id", "-1");
		item.put("title", hint);
		item.put("address", "");
		li.add(item);
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			item =new HashMap<String,Object>();
			item.put("id",c.getInt(c.getColumnIndex("id"))+"");
			item.put("title",c.getString(c.getColumnIndex("title")));
			item.put("address",c.getString(c.getColumnIndex("address")));
			li.add(item);
		}
		c.close();
		return li;
	}
	/**
	 * Returns the id of the first row whose address equals content, or 0 when none matches, since
	 * autoincrement ids start at 1.
	 */
	public int getIdByContent(String content){
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor c;
		int n=0;
		c=db.rawQuery("select * from "+TBL_NAME+" where address=?", new String[] { content });
		if (c.moveToFirst()) {
			n = c.getInt(c.getColumnIndex("id"));
		}
		c.close();
		return n;
	}

}
