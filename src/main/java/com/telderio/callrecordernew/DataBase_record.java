package com.telderio.callrecordernew;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Wraps NUMBER_TABLE (Number and Uri text columns); the constructor opens a writable database at
 * once.
 */
public class DataBase_record  {
	SQLiteOpenHelper helper;
	SQLiteDatabase database;
	Context context1;

	public DataBase_record(Context context) {
		helper=new Helper(context);
		database=helper.getWritableDatabase();
		this.context1=context;
	}
	//FOR MATCHING OF THE NUMBER	
	public boolean matchnum(String match_num){
		boolean found=false;
		Cursor cursor = database.query("NUMBER_TABLE", new String[] { "Number" }, "Number like ?" ,
				new String[] { "%"+match_num+"%" }, null, null, null);
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			found=true;
		} 
		cursor.close();
		return found;	
	}
	
	public void addNumber(String number,String uri) {
		System.out.println("==========Add One Record=======================");
		ContentValues values1 = new ContentValues();

		values1.put("Number", number);
		values1.put("Uri", uri);
		database.insert("NUMBER_TABLE", null, values1);
		}
	
	public void Updatenumber(String num,String oldnum,String uri) {
		
		ContentValues cv = new ContentValues();
		cv.put("Number", num);
		cv.put("Uri", uri);
		System.out.println("===inbdatabase==="+num);
		System.out.println("===inbdatabase==="+oldnum);
		// Rewrites number and URI on every row whose Number equals oldnum exactly.
		int updated = database.update("NUMBER_TABLE",
				cv, "Number = ?", new String[] { String.valueOf(oldnum) });
		System.out.println("===updated==="+updated);
		
	}
	
	
	
	public ArrayList<Uttil> getAllNumber() {
		ArrayList<Uttil> numberList = new ArrayList<Uttil>();

		Cursor cursor = database.query("NUMBER_TABLE", new String[] { "Number","Uri" },
				null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Uttil u = new Uttil();
			u.setPh_number(cursor.getString(cursor.getColumnIndex("Number")));
			u.setUri(cursor.getString(cursor.getColumnIndex("Uri")));
			numberList.add(u);
			System.out.println("In DB===="+u.ph_number);
			cursor.moveToNext();
		}
		cursor.close();
		System.out.println("------------size ph no......" + numberList.size());
		return numberList;

	}
	
	public void delete_ph_no(String ph_no){

		try {

			database.delete("NUMBER_TABLE", "Number=?", new String[] { String.valueOf(ph_no) });

		} catch (Exception e) {
			e.printStackTrace();
		}

	} 
	
	class Helper extends SQLiteOpenHelper{ 
		public Helper(Context context) {
			// Version 2 with an empty onUpgrade, so an existing database keeps whatever schema it
			// was created with.
			super(context, "NUMBERBD", null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// No key or unique constraint, so the table itself accepts duplicate numbers.
			String quary="Create Table NUMBER_TABLE(Number text,Uri text)";
			db.execSQL(quary);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}}
}
