/*
 * Wraps the quiz app's bundled SQLite database for reading and writing quiz questions and
 * organisation records. The constructor asks ApplicationDataBaseHelper to create the database
 * before any query can run. Each method then gets a database from the helper, runs one insert,
 * query or update, and returns plain objects or lists. Questions live in the "worldquiz" table.
 * Organisation queries take the table name from the caller. The db field is shared and is
 * reassigned on every call.
 */
package com.database.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;

public class MyDBManager {
	
	SQLiteDatabase db;
	ApplicationDataBaseHelper dBH;
	Context ctx;
	/**
	 * Construction fails hard: an IOException from createDataBase becomes an Error, so no manager
	 * exists without a database.
	 */
	public MyDBManager(Context ctx)
	{
		this.ctx=ctx;
		dBH=new ApplicationDataBaseHelper(ctx);
		try {
			dBH.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
	}
	
	/**
	 * Maps the question number to _id and each text field to its column. Returns true only when
	 * insert gives a row id other than -1, which SQLiteDatabase.insert uses to signal failure.
	 */
	public boolean InsertQuestionAnswerData(QuestionAnswer obj)
	{
		boolean isInserted=false;
		db=dBH.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("_id", obj.getqNo());
		cv.put("question", obj.getQuestion());
		cv.put("optionA", obj.getOptionA());
		cv.put("optionB", obj.getOptionB());
		cv.put("optionC", obj.getOptionC());
		cv.put("optionD", obj.getOptionD());
		cv.put("correctAnswer", obj.getCorrectAnswer());
		if(db.insert("worldquiz", null, cv)!=-1)
		{
			isInserted=true;
			db.close();
		}
		return isInserted;
	}
	public ArrayList<QuestionAnswer> GetAllQuestionAnswersList()
	{
		ArrayList<QuestionAnswer> alp=new ArrayList<QuestionAnswer>();
		db=dBH.getReadableDatabase();
		// The column order here fixes the cursor indices 0 to 6 read below, so changing one
		// requires changing the other.
		Cursor cr=db.query("worldquiz", new String[]{"_id","question","optionA","optionB","optionC","optionD","correctAnswer"}, null,null,null, null,null);
		while(cr.moveToNext())
		{
			QuestionAnswer qans=new QuestionAnswer(cr.getInt(0), cr.getString(1), cr.getString(2), cr.getString(3), cr.getString(4), cr.getString(5), cr.getString(6));
			alp.add(qans);
		}
		cr.close();
		db.close();
		return alp;
	}
	
	/**
	 * Returns the first row in the table named by orgtype whose acronyms column equals value, or
	 * null when nothing matches.
	 */
	public OrgList GetAllOrgList(String orgtype,String value)
	{		
		OrgList orgs=null;
		db=dBH.getReadableDatabase();
		Cursor cr=db.query(orgtype, new String[]{"_id","acronyms","agency","headquarters","head","country","established","description"}, "acronyms = ?",new String[]{String.valueOf(value)},null, null,null);
			if(cr.moveToNext())
			{
				orgs=new OrgList(cr.getInt(0), cr.getString(1),cr.getString(2),cr.getString(3),cr.getString(4),cr.getString(5),cr.getString(6),cr.getString(7));							
			}						
		cr.close();
		db.close();
		return orgs;
	}
	
		
	/**
	 * The argument is used as a table name; returns column 1 (acronyms) of every row in query
	 * order, or an empty list for an empty table.
	 */
	public  ArrayList<String> GetAllAcronymsList(String acronym)
	{		
		ArrayList<String> alp=new ArrayList<String>();
		db=dBH.getReadableDatabase();
				Cursor cr=db.query(acronym, new String[]{"_id","acronyms"}, null,null,null, null,null);
			while(cr.moveToNext())
			{				
				alp.add(cr.getString(1));
			}
		cr.close();
		db.close();
		return alp;
	}

	
	/**
	 * head, country and id are bound as parameters, but tableName is concatenated into the SQL, so
	 * it must be a plain table name.
	 */
	public void UpdateFromServer(String tableName, int id, String head, String country) {
		
		String sql = "UPDATE "+tableName+" SET head = ?, country = ? WHERE _id = ?";
		
		dBH.getWritableDatabase().execSQL(sql, new Object[]{head, country, String.valueOf(id)});
				
	}


}
