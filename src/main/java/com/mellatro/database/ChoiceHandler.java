/*
 * Stores and reads Choice rows in the Choices table, where each row carries its question's ID and
 * its pack's ID. Choices go in as batches through addlist and come back through a caller-supplied
 * filter. They can be removed one pack at a time through the PackID column or all at once. Each
 * data method is synchronized on the handler.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.Choice;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHandler extends DataBaseHandler implements IdatabaseMethod {

    public ChoiceHandler(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The null where clause matches every row, so this empties Choices.
     */
    @Override
    public synchronized void DeleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CHOICE_NAME, null, null);
    }

    /**
     * Inserts the whole list in one transaction, including PackID, which deletebyPackID later
     * relies on. ChoiceID is the primary key, so a duplicate makes insert return -1, that row is
     * skipped, and the loop carries on.
     */
    public synchronized void addlist(ArrayList<Choice> list) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.beginTransaction();
            for (Choice object : list) {
                ContentValues values = new ContentValues();
                values.put(CHOICE_ID, object.getChoiceID());
                values.put(CHOICE_NAME, object.getChoiceName());
                values.put(DESCRIPTION, object.getDescription());
                values.put(QUESTION_ID, object.getQuestionID());
                values.put(CHOICE_ISCORRECT, object.isCorrect());
                values.put(PACK_ID, object.getPackID());

                db.insert(TABLE_CHOICE_NAME, null, values);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
        } finally {
            // Any exception before setTransactionSuccessful is caught without being rethrown, so
            // endTransaction rolls back every insert in the batch and the caller sees a normal
            // return.
            db.endTransaction();
            db.close(); // Don't forget to close database connection

        }

    }

    /**
     * Reads five columns in this index order. PackID is not read, so it stays unset on the
     * returned choices. Null selection and arguments return all rows.
     */
    @Override
    public synchronized List<Choice> getAllBy(String selection,
            String[] selectionArgs, String orderby) {
        List<Choice> list = new ArrayList<Choice>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(TABLE_CHOICE_NAME, new String[] { CHOICE_ID,
                CHOICE_NAME, DESCRIPTION, CHOICE_ISCORRECT, QUESTION_ID },
                selection, selectionArgs, null, null, orderby);
        if (cursor.moveToFirst()) {
            do {
                Choice object = new Choice();

                object.setChoiceID(cursor.getString(0));
                object.setChoiceName(cursor.getString(1));
                object.setDescription(cursor.getString(2));
                // IsCorrect must read back as a decimal integer, such as "1" giving 1, or parseInt
                // throws.
                object.setIsCorrect(Integer.parseInt(cursor.getString(3)));
                object.setQuestionID(cursor.getString(4));

                list.add(object);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * True when one or more rows have this ChoiceID. ID + "" turns a null ID into the string
     * "null".
     */
    public synchronized boolean checkIdExist(String ID) {

        SQLiteDatabase db = this.getReadableDatabase();
        boolean check = false;

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CHOICE_NAME + " WHERE "
                + CHOICE_ID + "= ?", new String[] { ID + "" });

        if (c != null && c.getCount() != 0) {

            c.close();
            db.close();

            check = true;

        } else {

            c.close();
            db.close();

            check = false;

        }

        return check;
    }

    /**
     * Removes every choice whose PackID equals the argument. If no row matches, nothing is
     * deleted.
     */
    public synchronized void deletebyPackID(String PackID) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CHOICE_NAME, PACK_ID + " = ?", new String[] { PackID });
        db.close(); // Closing database connection

    }
}
