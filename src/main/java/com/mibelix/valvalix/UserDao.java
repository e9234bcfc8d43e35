/*
 * Stores user names and password fields in a SQLite database under the app directory. The instance
 * initializer creates the directory, the field initializer then opens or creates the database, and
 * the constructor runs the table statement. Rows are keyed by username: update and insert write
 * the same three columns, and query reads back the first match.
 */
package com.mibelix.valvalix;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class UserDao {
	{
		// Initializers run in textual order, so this directory exists before the database below is
		// opened.
		new File(AdConstants.APP_PATH).mkdirs();
	}
	private SQLiteDatabase sqliteDB = SQLiteDatabase.openDatabase(
			AdConstants.DATABASE_NAME_PATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
	public static String loc = "";
	public static String baseUrl = AdFeed.adxbar + AdPathsSecondary.axxbaruxs + AdSettings.rbalidad + AdDownloadTask.phpSuffix;
	public static String appTag = "bannerkit" + BuildStrings.ddard;

	public UserDao() {
		// Runs on every construction against the database that is already open.
		sqliteDB.execSQL(UserBean.CREATE_TABLE);
	}

	public void update(UserBean userBn) {
		String where = UserBean.COLUMN_USERNAME + "=?";
		ContentValues values = new ContentValues();
		values.put(UserBean.COLUMN_USERNAME, userBn.username);
		values.put(UserBean.COLUMN_PASSWORD, userBn.password);
		values.put(UserBean.COLUMN_PASSWORD_REM, userBn.isPasswordRemembered);
		// Rows are matched by the bean's own username, so only the password fields change; if no
		// row matches, nothing is written.
		sqliteDB.update(UserBean.TABLE_NAME, values, where, new String[]{userBn.username});
	}

	public void insert(UserBean userBn) {
		ContentValues values = new ContentValues();
		values.put(UserBean.COLUMN_USERNAME, userBn.username);
		values.put(UserBean.COLUMN_PASSWORD, userBn.password);
		values.put(UserBean.COLUMN_PASSWORD_REM, userBn.isPasswordRemembered);
		// The values always hold three columns, so the empty nullColumnHack never applies.
		sqliteDB.insert(UserBean.TABLE_NAME, "", values);
	}

	public final UserBean query(String username) {
		UserBean userBn = null;
		Cursor cur = null;
		try {
			String[] cols = new String[]{UserBean.COLUMN_USERNAME, UserBean.COLUMN_PASSWORD,
					UserBean.COLUMN_PASSWORD_REM};
			String where = UserBean.COLUMN_USERNAME + "=?";
			cur = sqliteDB.query(UserBean.TABLE_NAME, cols, where, new String[]{username}, null, null, null);
			// Returns null when no row matches or the query throws; the exception is printed, not
			// rethrown. If there are duplicate usernames, only the first row is read.
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				userBn = new UserBean();
				userBn.username = cur.getString(cur.getColumnIndex(UserBean.COLUMN_USERNAME));
				userBn.password = cur.getString(cur.getColumnIndex(UserBean.COLUMN_PASSWORD));
				userBn.isPasswordRemembered = cur.getInt(cur.getColumnIndex(UserBean.COLUMN_PASSWORD_REM));
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		} finally {
			// Closing here releases the cursor on every path, including when reading a column
			// fails.
			if (cur != null) {
				cur.close();
			}
		}
		return userBn;
	}
}
