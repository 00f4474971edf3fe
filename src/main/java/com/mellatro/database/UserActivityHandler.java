/*
 * Writes and reads feed entries in the SQLite Activities table. add stamps each entry with the
 * current date as text and the current time in whole seconds, and isNewest orders by that Time
 * value to find the latest entry. getAllBy turns matching rows into MUserActivity objects and
 * retries the query when it throws. The remaining methods rewrite a test's score text or delete
 * entries by their related fields.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.UserActivity;
import com.mellatro.entity_display.MUserActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Handle CRUD operation for User Activity table in SQLite. Inherit from
 * DataBaseHandler inheriting from method of this class.
 * 
 */
public class UserActivityHandler extends DataBaseHandler implements
		IdatabaseMethod {

	public UserActivityHandler(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public synchronized void add(UserActivity object) {
		SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ActivityType", object.getType());
			values.put("ItemId_Related", object.getItemId_Related());
			values.put("Number_Related", object.getNumber_Related());
			values.put("String_Related", object.getString_Related());
			// Date holds Date.toGMTString text, while Time holds epoch seconds; for example,
			// 1500000000123 ms becomes 1500000000. Ordering uses Time, not Date.
			values.put("Date", new Date().toGMTString());
			values.put("Time", System.currentTimeMillis() / 1000);
			db.insert("Activities", null, values);
			db.close();
	}

	// update score of Test in the learning feed
	public synchronized void updateScoreLearningFeed(int testID,
			String String_Related) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("String_Related", String_Related);
		// Only rows with ActivityType 13 whose Number_Related equals testID are changed, so a
		// test's feed entry is located by its test id.
		db.update("Activities", values,
				"ActivityType=? and Number_Related=?", new String[] {
						"13", testID + "" });
		db.close();
	}

	@Override
	public synchronized ArrayList<MUserActivity> getAllBy(String whereClause,
			String[] whereArgs, String sortBy) {
		ArrayList<MUserActivity> ActivityList = new ArrayList<MUserActivity>();
		// retry up to 4 times, 500 ms apart, when the query fails
		for(int try_times=0;;try_times++)
			{
			// A retry starts over: rows read before a failure are dropped, and its cursor closed.
			ActivityList.clear();
			Cursor cursor = null;
			try
			{
		SQLiteDatabase db = this.getReadableDatabase();
		cursor = db
				.query("Activities", new String[] { "ItemId_Related",
						"Number_Related", "String_Related", "Date", "Time",
						"ActivityType", "ActivityID" }, whereClause, whereArgs,
						null, null, sortBy);
		if (cursor.moveToFirst()) {
			do {
				MUserActivity activity = new MUserActivity(0);
				activity.setItemId_Related(cursor.getString(0));
				activity.setNumber_Related(cursor.getInt(1));
				activity.setString_Related(cursor.getString(2));
				activity.setDate(cursor.getString(3));
				activity.setTime(cursor.getInt(4));
				activity.setType(cursor.getInt(5));
				activity.setActivityID(cursor.getInt(6));
				ActivityList.add(activity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
			}
			catch (Exception ex)
			{
				if (cursor != null)
					cursor.close();
				// try_times runs from 0 to 4, so the query is attempted up to five times. After
				// the fifth failure the loop breaks and the list keeps whatever rows were read
				// before that failure.
				if (try_times != 4)
				{
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						}
					continue;
				}
			}
			// This line is reached after a successful read or after the last failed attempt, and
			// either way the loop ends here.
			break;
			}
		return ActivityList;

	}

	// check whether the input ActivityID is the newest feed.
	public synchronized boolean isNewest(int ActivityID_Input) {
		int ActivityID_New = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		// Entries whose String_Related is exactly 0 out of 0 are skipped. The LIMIT clause rides
		// on the order-by text, so at most one row comes back: the one with the largest Time.
		Cursor cursor = db.query("Activities", new String[] { "ActivityID" },
				"String_Related!=?", new String[] { "0 out of 0" }, null, null,
				"Time desc LIMIT 1");
		if (cursor.moveToFirst()) {
			ActivityID_New = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		// With no qualifying entry, ActivityID_New stays -1, so the result is true only if -1 was
		// passed in.
		return (ActivityID_Input == ActivityID_New);
	}

	// ////////////// xoa tat ca cac Activity
	public synchronized void DeleteAllRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Activities", null, null);
	}

	// xóa các feed theo ItemId_Related
	public synchronized void deletebyItemId_Related(String ItemId_Related) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Every entry whose ItemId_Related equals the argument is deleted, whatever its
		// ActivityType.
		db.delete("Activities", "ItemId_Related = ?",
				new String[] { ItemId_Related });
		db.close();
	}
}
