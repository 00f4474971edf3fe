/*
 * Keeps the Test_Question table, which records the chosen answer for each question of a test
 * attempt, keyed by the TestID and QuestionID pair. add first asks checkforUpdate whether that
 * pair already has a row, then either inserts or calls update, so answering a question again
 * replaces the earlier choice. The per-question activity log works like a test's log: getActivity
 * reads it and updateActivity writes it back with one entry appended. The reading methods map
 * cursor columns into Test_Question objects or into an array of question ids.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.Test_Question;

import java.util.ArrayList;

public class Test_QuestionHandler  extends DataBaseHandler implements IdatabaseMethod 
{

	public Test_QuestionHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	public synchronized void add(Test_Question object) {
    	// checkforUpdate opens and closes its own handle before this method opens the writable
    	// one, so the existence check and the insert use two separate database sessions inside one
    	// synchronized call.
    	if (!checkforUpdate(object.getTestID(),object.getQuestionID()))
    	{
    		SQLiteDatabase db = this.getWritableDatabase();
    		ContentValues values = new ContentValues();
    		values.put("TestID", object.getTestID());
    		values.put("QuestionID", object.getQuestionID());
    		values.put("ChoiceID", object.getChoiceID());
    		values.put("IsCorrect", object.getIsCorrect());
    		// The activity log starts empty; only updateActivity appends to it, and update leaves
    		// it untouched.
    		values.put("Test_Question_Activity", "");
    		db.insert("Test_Question", null, values);
    		db.close();
    	}
    	else update(object);
 				
	}
	public synchronized void update(Test_Question object) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ChoiceID", object.getChoiceID());
		values.put("IsCorrect", object.getIsCorrect());
		// If no row matches the pair, SQLiteDatabase.update changes nothing and creates no row;
		// add is the method that inserts.
		db.update("Test_Question", values, "TestID = ? and QuestionID = ?",
				new String[] { object.getTestID() + "",object.getQuestionID()+"" });
		db.close();
	}
	public synchronized String getActivity(int TestID, String QuestionID) {
		SQLiteDatabase db = this.getReadableDatabase();
		String Test_Question_Activity = "";
		Cursor cursor = db.query("Test_Question", new String[] { "Test_Question_Activity" },
				"TestID=? and QuestionID=?", new String[] { TestID + "" ,QuestionID}, null, null, null);
		// No match returns the empty string and several matches return the text error, and
		// updateActivity appends after whichever of these it receives.
		if (cursor == null || cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
		}
		else
		{
			if (cursor.getCount() == 1) {
				if (cursor.moveToFirst()) {
					Test_Question_Activity =cursor.getString(0);
				}
			} else
				Test_Question_Activity = "error";
			cursor.close();
			db.close();
		}
		return Test_Question_Activity;
	}
	public synchronized void updateActivity(Test_Question object, String Test_Question_Activity_New, String time)
	{
		String Test_Question_Activity_Old = getActivity(object.getTestID(), object.getQuestionID());
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// The new entry is appended as text$time;. For example, an old log A$3; with entry B at
		// time 9 becomes A$3;B$9;.
		values.put("Test_Question_Activity", Test_Question_Activity_Old + Test_Question_Activity_New + "$" + time+";");
		db.update("Test_Question", values, "TestID = ? and QuestionID = ?", new String[] { object.getTestID() + "",object.getQuestionID() });
		db.close();
	}
	public synchronized String[] getAllQuestionIDbyTestID(int TestID)
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.query("Test_Question",
	        new String[] { "QuestionID"}, "TestID=?",
	            new String[] { TestID + "" }, null, null, null);
	    // The array is sized from the row count before reading and each slot is filled in cursor
	    // order, so an unmatched TestID gives an empty array.
	    String[] rs=new String[cursor.getCount()];
	    int i=0;
	    if (cursor.moveToFirst()) {
             do {
                 rs[i]=cursor.getString(0);
                 i++;
             } while (cursor.moveToNext());
         }
	    cursor.close();
	    db.close();
		return rs;		
	}
    public synchronized boolean checkforUpdate(int TestID, String QuestionID) {
		SQLiteDatabase db = this.getReadableDatabase();
		boolean flag = false;
		Cursor cursor = db.rawQuery(
				"SELECT * FROM Test_Question WHERE TestID= ? and QuestionID=?",
				new String[] { TestID + "" ,QuestionID});
		if (cursor!= null && cursor.getCount() != 0){
			cursor.close();
			db.close();
			flag = true;
		}
		else{
			cursor.close();
			db.close();
		}
		return flag;
	}
	 public synchronized ArrayList<Test_Question> getAllBy(String whereClause, String[] whereArgs,
	    		String sortBy) {
	    	ArrayList<Test_Question> list=new ArrayList<Test_Question>();
			SQLiteDatabase db = this.getWritableDatabase();
	        // Columns are selected in the order the setters below read them by index; QuestionID
	        // and ChoiceID come back as text, and IsCorrect and TestID as integers.
	        Cursor cursor = db.query("Test_Question", new String[]{ "QuestionID","ChoiceID","IsCorrect", "Test_Question_Activity","TestID"},whereClause, whereArgs, null, null, sortBy);
	        if (cursor.moveToFirst()) {
	            do {
	            	Test_Question testQuestion= new Test_Question();
	            	testQuestion.setQuestionID(cursor.getString(0));
					testQuestion.setChoiceID(cursor.getString(1));
					testQuestion.setIsCorrect(cursor.getInt(2));
					testQuestion.setActivity_Log(cursor.getString(3));
					testQuestion.setTestID(cursor.getInt(4));
	            	list.add(testQuestion);
	            	
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        db.close();
			return list;
		}
	 	// check xem nguoi dung da tick vao option nao chua
	    public synchronized boolean checkchoose(int doingTestID, String questionID, String choiceID) {
	        boolean choosed = false;
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor c = db.rawQuery(
	                "SELECT * FROM Test_Question WHERE TestID= ? and QuestionID=? and ChoiceID=?",
	                new String[]{doingTestID + "", questionID+"",choiceID+""});
	        // A row matches only when the stored ChoiceID for that test and question equals
	        // choiceID. Since add replaces the choice for an existing pair, this tells whether
	        // choiceID is the answer currently saved through add.
	        if (c != null && c.getCount() != 0)
	        {
	    		c.close();
	    		db.close();
	        	choosed = true;
	        }
	        else {
	    		c.close();
	    		db.close();
	        }
	        return choosed;
	    }
		@Override
		public synchronized void DeleteAllRecords() {
			SQLiteDatabase db = this.getWritableDatabase();
			// Passing null as the where clause deletes every Test_Question row, across all tests.
			db.delete("Test_Question", null,null);	
		}
}
