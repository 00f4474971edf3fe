/*
 * Stores and reads rows of the SQLite Test table, one row per test attempt, using the connection
 * that DataBaseHandler provides. add inserts a row with placeholder end time, score and activity
 * log, and returns the new row id. Callers later pass that id as TestID to update, updateActivity,
 * getbyID and DeletebyID. updateActivity reads the current log through getActivity and writes it
 * back with one entry appended. Each method opens its own database handle, and the synchronized
 * ones on one handler run one at a time.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity.Test;

import java.util.ArrayList;

public class TestHandler extends DataBaseHandler implements IdatabaseMethod {
	public TestHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public synchronized int add(Test object) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("StartTime", object.getStartTime());
		// EndTime and Test_Activity start empty and Score starts at -1 until update records the
		// finished test.
		values.put("EndTime", "");
		values.put("Score", -1);
		values.put("Noq", object.getNoq());
		values.put("Test_Activity", "");
		values.put("Test_PackID", object.getPackID());
		// Test_QuizID is written only when MyGlobal.app_mode is 2; in any other mode this insert
		// leaves the column unset.
		if (MyGlobal.app_mode==2)
		{
			values.put("Test_QuizID", object.getQuizID());
		}
		values.put("Test_Mode", object.getTestMode());		
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, so a -1 result
		// means no row was written.
		int id = (int) db.insert("Test", null, values);
		db.close();
		return id; // return unique row in the db [_id]
	}

	public synchronized void update(Test object) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only the finishing values change for the row whose TestID matches; StartTime, the
		// activity log, pack and mode stay as add stored them.
		values.put("EndTime", object.getEndTime());
		values.put("Score", object.getScore());
		values.put("Noq", object.getNoq());
		values.put("Test_Update_Status",object.getUpdateStatus());
		db.update("Test", values, "TestID = ?", new String[] { String.valueOf(object.getTestId()) });
		db.close();
	}

	public synchronized String getActivity(int TestID) {
		SQLiteDatabase db = this.getReadableDatabase();
		String Activity = "";
		Cursor cursor = db.query("Test", new String[] { "Test_Activity" },
				"TestID=?", new String[] { TestID + "" }, null, null, null);
		// An empty result yields the empty string and more than one matching row yields the text
		// error, so only a single match returns the stored log.
		if (cursor == null || cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
		}
		else
		{
			if (cursor.getCount() == 1) {
				if (cursor.moveToFirst()) {
					Activity =cursor.getString(0);
				}
			} else
				Activity = "error";
			cursor.close();
			db.close();
		}
		return Activity;
	}

	public synchronized void updateActivity(int TestID, String Activity_New, String time) {
		String Activity_Old = getActivity(TestID);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Entries are stored as text$time; after the old log. For example, old log open$10; plus
		// entry close at time 25 becomes open$10;close$25;.
		values.put("Test_Activity", Activity_Old + Activity_New + "$" + time+";");
		db.update("Test", values, "TestID = ?", new String[] { TestID + "" });
		db.close();
	}

	@Override
	public synchronized ArrayList<Test> getAllBy(String whereClause,
			String[] whereArgs, String sortBy) {
		ArrayList<Test> list = new ArrayList<Test>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("Test", new String[] { "StartTime", "EndTime", "Score",
				"Noq", "TestID", "Test_Activity" ,"Test_Mode", "Test_PackID", "Test_QuizID"}, whereClause, whereArgs,
				null, null, sortBy);
		if (cursor.moveToFirst()) {
			do {
				Test test = new Test();
				test.setStartTime(cursor.getString(0));
				test.setEndTime(cursor.getString(1));
				// Score is read as text and parsed; a NULL score becomes 0, while a test not yet
				// updated still holds the -1 stored by add.
				if (cursor.getString(2) != null)
					test.setScore(Integer.parseInt(cursor.getString(2)));
				else
					test.setScore(0);
				test.setNoq(Integer.parseInt(cursor.getString(3)));
				test.setTestId(Integer.parseInt(cursor.getString(4)));
				test.setTest_Activity(cursor.getString(5));
				test.setTestMode(cursor.getInt(6));
				test.setPackID(cursor.getString(7));
				test.setQuizID(cursor.getString(8));
				list.add(test);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
	}
	
	public synchronized boolean checkIdExist(int ID) {
		SQLiteDatabase db = this.getReadableDatabase();
		boolean flag = false;
		Cursor cursor = db.rawQuery("SELECT * FROM Test WHERE TestID= ?",
				new String[] { ID + "" });
		if (cursor != null && cursor.getCount() != 0){
			cursor.close();
			db.close();
			flag = true;
		}
		else {
			cursor.close();
			db.close();
		}
		return flag;
	}
	
	/////////////////// lay toan bo thong tin cua mot test ra
	public synchronized Test getbyID(int TestID) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("Test", new String[] { "StartTime", "EndTime", "Score",
				"Noq", "TestID", "Test_Activity" ,"Test_Mode"}, "TestID=?",
				new String[] { TestID + "" }, null, null, null);

		// Only the first matching row is read, and unlike getAllBy this query leaves PackID and
		// QuizID unset on the returned object.
		cursor.moveToFirst();
		Test test = new Test();
		test.setStartTime(cursor.getString(0));
		test.setEndTime(cursor.getString(1));
		if (cursor.getString(2) != null)
			test.setScore(Integer.parseInt(cursor.getString(2)));
		else
			test.setScore(0);
		test.setNoq(Integer.parseInt(cursor.getString(3)));
		test.setTestId(Integer.parseInt(cursor.getString(4)));
		test.setTest_Activity(cursor.getString(5));
		test.setTestMode(cursor.getInt(6));
		cursor.close();
		db.close();
		return test;
	}
	/////////////////// xoa mot test
	public void DeletebyID(int TestID) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Test", "TestID=?",new String[] { TestID + "" });
	}
	/////////////// xoa tat ca cac test
	public synchronized void DeleteAllRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Test", null,null);
	}
	// xóa các test theo bộ câu hỏi.
    public synchronized void deletebyTest_PackID(String Test_PackID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every test row whose Test_PackID equals the argument.
        db.delete("Test", "Test_PackID = ?", new String[] { Test_PackID});
        db.close();
    }
}
