/*
 * Keeps saved chat text on the device in a SQLite database with two tables. One table holds single
 * saved messages with a "true"/"false" type flag; the other holds conversation lines with a flag
 * marking the user's own lines. SQLiteOpenHelper creates both tables on first open and, when the
 * version number rises, drops and recreates them, so stored rows are lost on upgrade. Every insert
 * and read method opens the database itself, and each read turns every row into a Chat built from
 * two column strings.
 */
package com.solvavex.openchat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class LocalStorageHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "MKT_DISCUSSION.db";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which wipes both tables.
	 */
	private static final int DATABASE_VERSION = 1;

	public static final String MESSAGE_BELONGS_TO = "belongsto";
	

	public static final String IS_MINE = "ismine";
	
	private static final String MESSAGE_MESSAGE = "message";
	private static final String MESSAGE_COLOMN = "conversation";
	
	private static final String TABLE_NAME_MESSAGES = "bankingdiscussions";

	/**
	 * The type column holds the text "true" or "false" written by InsertData.
	 */
	private static final String MyTable = "create table "
			+ TABLE_NAME_MESSAGES + "(_id integer primary key autoincrement, "
			+ MESSAGE_MESSAGE + " text, " + "type text)";
	
	
	private static final String TABLE_NAME_CONVERSATIONS = "marketingconversations";
	/**
	 * ismine stores the boolean passed to insertConversationData as text.
	 */
	private static final String MyConversationTable = "create table "
			+ TABLE_NAME_CONVERSATIONS + "(_id integer primary key autoincrement, "
			+ MESSAGE_COLOMN + " text, " + IS_MINE + " text)";

	private static final String TABLE_MESSAGE_DROP = "DROP TABLE IF EXISTS "
			+ TABLE_NAME_MESSAGES;

	private static final String TABLE_CONVERSATION_DROP = "DROP TABLE IF EXISTS "
			+ TABLE_NAME_CONVERSATIONS;

	public LocalStorageHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(MyTable);
		db.execSQL(MyConversationTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both tables are dropped first because onCreate uses plain CREATE TABLE, which would fail
		// on an existing table.
		db.execSQL(TABLE_MESSAGE_DROP);
		db.execSQL(TABLE_CONVERSATION_DROP);
		onCreate(db);

	}

	public void removeUpdateContent() {
		// Resets every message row whose type is 'true' to 'false'; rows already 'false' are left
		// as they are.
		String sql = "UPDATE bankingdiscussions " + "SET type = '" + "false"
				+ "' WHERE type = " + "'true'";
		this.getWritableDatabase().execSQL(sql);

	}

	public void deleteMyData(int id) {
		String sql = "DELETE FROM bankingdiscussions" + " WHERE _id = " + "'"
				+ id + "'";
		this.getWritableDatabase().execSQL(sql);

	}

	public ArrayList<Chat> getAllSavedData() {
		ArrayList<Chat> alp = new ArrayList<Chat>();
		SQLiteDatabase db = this.getReadableDatabase();

		// Columns come back as _id (0), message (1) and type (2); here message and _id are handed
		// to Chat, so each row's id travels with its Chat.
		Cursor cr = db.query("bankingdiscussions", new String[] { "_id",
				"message", "type" }, null, null, null, null, null);
		while (cr.moveToNext()) {
			Chat chat = new Chat(cr.getString(1), cr.getString(0));

			alp.add(chat);
		}

		cr.close();
		db.close();
		return alp;

	}
	
	
public ArrayList<Chat> getAllSavedData2() {
		ArrayList<Chat> alp = new ArrayList<Chat>();
		SQLiteDatabase db = this.getReadableDatabase();

		// Same query as getAllSavedData, but Chat gets the type flag (column 2) instead of the id.
		Cursor cr = db.query("bankingdiscussions", new String[] { "_id",
				"message", "type" }, null, null, null, null, null);
		while (cr.moveToNext()) {
			Chat chat = new Chat(cr.getString(1), cr.getString(2));

			alp.add(chat);
		}

		cr.close();
		db.close();
		return alp;

	}
	
	public boolean InsertData(String message, boolean type) {
		boolean isInserted = false;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(MESSAGE_MESSAGE, message);
		// Stored as text, so true becomes "true", the string that removeUpdateContent matches.
		cv.put("type", type+"");

		// insert returns -1 on failure, so the result tells whether a row was added.
		if (db.insert(TABLE_NAME_MESSAGES, null, cv) != -1) {
			isInserted = true;
			db.close();
		}
		return isInserted;

	}

	public boolean insertConversationData(String message, boolean ismine) {
		boolean isInserted = false;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(MESSAGE_COLOMN, message);
		cv.put(IS_MINE, ismine+"");
		if (db.insert(TABLE_NAME_CONVERSATIONS, null, cv) != -1) {
			isInserted = true;
			db.close();
		}
		return isInserted;

	}
	
	public ArrayList<Chat> getAllConversationData() {
		ArrayList<Chat> alp = new ArrayList<Chat>();
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cr = db.query(
				TABLE_NAME_CONVERSATIONS,
				new String[] { "_id", MESSAGE_COLOMN, IS_MINE },
				null, null, null, null, null);
		// Each row yields a Chat holding the conversation text and the ismine string.
		while (cr.moveToNext()) {
			Chat chat = new Chat(cr.getString(1),
					cr.getString(2));

			alp.add(chat);
		}

		cr.close();
		db.close();
		return alp;

	}

}
