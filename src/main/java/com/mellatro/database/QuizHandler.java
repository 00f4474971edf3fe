/*
 * Stores Quiz records in the Quizzes table of the database opened through DataBaseHandler, mapping
 * each Quiz field to a column by name. add works as an upsert: it asks checkIdExist whether the
 * QuizID is stored, then either inserts a row or hands the quiz to update. Each method opens its
 * own database handle, and all of them are synchronized, so calls on one handler run one at a
 * time. The readers fill different field subsets: getAllBy leaves Media unset, and getByID and
 * getRandome leave PackID, CreateDate and Noq unset.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.Quiz;

import java.util.ArrayList;

public class QuizHandler extends DataBaseHandler implements IdatabaseMethod {

    public QuizHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    /**
     * Rewrites the mapped columns of the row whose QuizID matches; QuizID itself is never changed,
     * and an ID with no row changes nothing.
     */
    public synchronized void update(Quiz s) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("QuizName", s.getQuizName());
        values.put("PackID", s.getPackID());
        values.put("CreateDate", s.getCreatedate());
        values.put("Description", s.getDescription());
        values.put("Media", s.getMedia());
        values.put("Noq", s.getNoq());
        // Author is written only when present, so a quiz without an author keeps whatever author
        // the row already holds.
        if (s.getAuthorName() != null)
            values.put("Author", s.getAuthorName());


        db.update("Quizzes", values, "QuizID = ?",
                new String[]{String.valueOf(s.getQuizID())});
        db.close();
    }


    /**
     * Inserts a new QuizID and updates a known one.
     */
    public synchronized void add(Quiz s) {
        if (!checkIdExist(s.getQuizID())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("QuizID", s.getQuizID());
            values.put("QuizName", s.getQuizName());

            values.put("PackID", s.getPackID());
            values.put("CreateDate", s.getCreatedate());
            values.put("Description", s.getDescription());
            values.put("Media", s.getMedia());
            values.put("Noq", s.getNoq());
            // On insert a missing author is stored as "No name"; the update path instead keeps the
            // old value.
            if (s.getAuthorName() != null)
                values.put("Author", s.getAuthorName());
            else
                values.put("Author", "No name");

            db.insert("Quizzes", null, values);
            db.close();
        } else {
            update(s);
        }
    }


    /**
     * Where and WhereArgs become the selection and its ? bindings, and OrdeyBY is the ORDER BY
     * text; null for all three returns every quiz in unspecified order. Media is not selected.
     */
    public synchronized ArrayList<Quiz> getAllBy(String Where,
                                                 String[] WhereArgs, String OrdeyBY) {
        ArrayList<Quiz> list = new ArrayList<Quiz>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Quizzes", new String[]{"QuizID",
                        "QuizName", "Description", "PackID", "CreateDate",
                        "Author", "Noq"}, Where, WhereArgs, null, null,
                OrdeyBY);

        // moveToFirst is false on an empty result, so the list stays empty instead of reading a
        // missing row.
        if (cursor.moveToFirst()) {
            do {
                Quiz object = new Quiz();
                object.setQuizID(cursor.getString(0));
                object.setQuizName(cursor.getString(1));
                object.setDescription(cursor.getString(2));
                object.setPackID(cursor.getString(3));
                object.setCreatedate(cursor.getString(4));
                object.setAuthorName(cursor.getString(5));
                object.setNoq(cursor.getInt(6));
                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * Returns true only when a row with this QuizID exists. Any exception while opening or
     * querying is swallowed and gives false, so add then takes the insert path.
     */
    public synchronized boolean checkIdExist(String ID) {

        boolean check = false;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c = db.rawQuery(
                    "SELECT * FROM Quizzes WHERE QuizID= ?", new String[]{ID + ""});
            if (c != null) {
                if (c.getCount() == 0) {
                    c.close();
                    db.close();
                } else {
                    c.close();
                    db.close();
                    check = true;
                }
            } else {
                c.close();
                db.close();
            }
        } catch (Exception e) {
        }

        return check;
    }


    /**
     * Expects the ID to exist: with no match, moveToFirst finds no row and the first getString
     * throws.
     */
    public synchronized Quiz getByID(String ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Quizzes", new String[]{"QuizID",
                        "QuizName", "Description", "Media", "Author"},
                "QuizID=?", new String[]{ID + ""}, null, null,
                null);

        cursor.moveToFirst();

        Quiz object = new Quiz();
        object.setQuizID(cursor.getString(0));
        object.setQuizName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        object.setAuthorName(cursor.getString(4));
        cursor.close();
        db.close();
        return object;
    }


    /**
     * PackID is compared as text. The pack must hold at least one quiz, or the
     * column reads throw.
     */
    public synchronized Quiz getRandome(int PackID) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Random ordering limited to one row picks a single random quiz of the pack
        Cursor cursor = db.query("Quizzes", new String[]{"QuizID",
                        "QuizName", "Description", "Media"},
                "PackID=?", new String[]{PackID + ""}, null, null,
                "RANDOM() LIMIT 1");

        cursor.moveToFirst();

        Quiz object = new Quiz();
        object.setQuizID(cursor.getString(0));
        object.setQuizName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        cursor.close();
        db.close();
        return object;

    }


    /**
     * Removes every quiz whose PackID equals this text; a pack with no quizzes changes nothing.
     */
    public synchronized void deletebyPackID(String PackID) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Quizzes", "PackID = ?",
                new String[]{PackID});
        db.close();

    }


    /**
     * Empties the Quizzes table.
     */
    public synchronized void DeleteAllRecords() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Quizzes", null, null);

    }

}
