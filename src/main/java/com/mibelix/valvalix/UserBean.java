/*
 * Pairs the SQL schema constants with a row holder whose public fields mirror the three columns.
 */
package com.mibelix.valvalix;

/**
 * One stored account, and the schema of its table.
 */
public class UserBean {

	public static final String TABLE_NAME = "user";
	public static final String COLUMN_USERNAME = "username";
	public static final String COLUMN_PASSWORD = "password";
	public static final String COLUMN_PASSWORD_REM = "password_remembered";
	/**
	 * IF NOT EXISTS lets this statement run on every open. The table has no key or unique column,
	 * so the schema itself allows two rows with the same username.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ COLUMN_USERNAME + " TEXT, " + COLUMN_PASSWORD + " TEXT, " + COLUMN_PASSWORD_REM + " INTEGER)";

	public String username;
	public String password;
	/**
	 * Kept in the INTEGER column; the tests use 1 for remembered and 0 for not.
	 */
	public int isPasswordRemembered;
}
