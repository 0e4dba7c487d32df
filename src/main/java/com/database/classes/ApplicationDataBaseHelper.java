package com.database.classes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the bundled database. On first use createDataBase() reads its SQL from the assets, and
 * onCreate runs it statement by statement (statements end with ";" at the end of a line).
 */
public class ApplicationDataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "worldorganisations.db";
	private static final String DB_SQL = "worldorganisations.sql";

	private final Context ctx;
	private String sql;

	public ApplicationDataBaseHelper(Context ctx) {
		super(ctx, DB_NAME, null, 1);
		this.ctx = ctx;
	}

	public void createDataBase() throws IOException {
		// Once the database file exists the asset is never read again, so edits to the SQL reach
		// only fresh installs; the version stays 1 and onUpgrade does nothing.
		if (ctx.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		InputStream in = ctx.getAssets().open(DB_SQL);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// sql must be set before getWritableDatabase, which creates the file and runs onCreate
		// with this text.
		sql = out.toString("UTF-8");
		getWritableDatabase().close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only ";" directly followed by "\n" ends a statement, so ";\r\n" or a trailing space
		// keeps two statements together.
		for (String statement : sql.split(";\n")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
