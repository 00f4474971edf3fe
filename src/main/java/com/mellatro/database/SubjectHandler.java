/*
 * Keeps Subject records (ID, name, category ID) in the Subjects table. Single writes go through
 * add, which checks the SubjectID with checkIdExist and then inserts or updates. addlist
 * bulk-inserts a whole list inside one transaction without that check. Readers parse SubjectID and
 * CategoryID from text into ints; getAll is getAllBy with no filter and no order. Each call opens
 * and closes its own database handle.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.Subject;

import java.util.ArrayList;

public class SubjectHandler extends DataBaseHandler implements IdatabaseMethod {

    public SubjectHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }


    /**
     * setTransactionSuccessful is reached only when the loop finishes, so an exception from any
     * element makes endTransaction roll back the whole batch. db.insert reports a rejected row by
     * returning -1 rather than throwing, so that row is skipped while the rest commit. An empty
     * list commits an empty transaction.
     */
    public synchronized void addlist(ArrayList<Subject> list) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            for (Subject object : list) {
                ContentValues values = new ContentValues();
                values.put("SubjectID", object.getSubjectID());
                values.put("SubjectName", object.getSubjectName());
                values.put("CategoryID", object.getCategoryID());
                db.insert("Subjects", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction runs before close, so the batch is committed or rolled back before
            // the handle is released, even when the loop throws.
            db.endTransaction();
            db.close();
        }

    }


    /**
     * Upsert by SubjectID: unlike addlist, an existing ID is updated rather than inserted a second
     * time.
     */
    public synchronized void add(Subject s) {

        if (!checkIdExist(s.getSubjectID())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SubjectID", s.getSubjectID());
            values.put("SubjectName", s.getSubjectName());
            values.put("CategoryID", s.getCategoryID());
            db.insert("Subjects", null, values);
            db.close();
        } else {
            update(s);
        }
    }


    /**
     * SubjectID selects the row and is never rewritten; an unknown ID updates nothing.
     */
    public synchronized void update(Subject object) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("SubjectName", object.getSubjectName());
        values.put("CategoryID", object.getCategoryID());

        db.update("Subjects", values, "SubjectID = ?",
                new String[]{String.valueOf(object.getSubjectID())});
        db.close();
    }

    public synchronized void delete(Subject s) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Subjects", "SubjectID = ?",
                new String[]{String.valueOf(s.getSubjectID())});
        db.close();
    }


    /**
     * A NULL SubjectID or CategoryID makes parseInt throw. An empty result returns an empty list.
     */
    public synchronized ArrayList<Subject> getAllBy(String WHERE,
                                                    String[] WhereArgs, String ORDER_BY) {
        ArrayList<Subject> list = new ArrayList<Subject>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Subjects", new String[]{"SubjectID",
                "SubjectName", "CategoryID"}, WHERE, WhereArgs, null, null, ORDER_BY);
        if (cursor.moveToFirst()) {
            do {
                Subject object = new Subject();
                object.setSubjectID(Integer.parseInt(cursor.getString(0)));
                object.setSubjectName(cursor.getString(1));
                object.setCategoryID(Integer.parseInt(cursor.getString(2)));
                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * Same rows and mapping as getAllBy(null, null, null).
     */
    public synchronized ArrayList<Subject> getAll() {
        ArrayList<Subject> list = new ArrayList<Subject>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Subjects", new String[]{"SubjectID",
                "SubjectName", "CategoryID"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Subject object = new Subject();
                object.setSubjectID(Integer.parseInt(cursor.getString(0)));
                object.setSubjectName(cursor.getString(1));
                object.setCategoryID(Integer.parseInt(cursor.getString(2)));
                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * True when some Subjects row has this ID, bound as its decimal text.
     */
    public synchronized boolean checkIdExist(int ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean check = false;
        Cursor c = db.rawQuery(
                "SELECT * FROM Subjects WHERE SubjectID= ?", new String[]{ID + ""});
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
        return check;
    }


    /**
     * Read failures are caught here. For an unknown ID the cursor has no row, the first getString
     * throws, and the caller gets a Subject with its default field values instead of an exception.
     * A failure partway through leaves the fields read before it set.
     */
    public synchronized Subject getByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Subjects", new String[]{"SubjectID",
                        "SubjectName", "CategoryID"},
                "SubjectID=?", new String[]{id + ""}, null, null,
                null);

        cursor.moveToFirst();

        Subject object = new Subject();
        try {
            object.setSubjectID(Integer.parseInt(cursor.getString(0)));
            object.setSubjectName(cursor.getString(1));
            object.setCategoryID(Integer.parseInt(cursor.getString(2)));
        } catch (Exception ex) {

        }

        cursor.close();
        db.close();
        return object;
    }


    public void DeleteAllRecords() {
    }

}
