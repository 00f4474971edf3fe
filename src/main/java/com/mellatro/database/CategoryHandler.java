/*
 * Stores and reads Category rows in the Categories table that DataBaseHandler creates. Each data
 * method is synchronized on the handler, opens the database through the SQLiteOpenHelper getters,
 * runs one query or batch, and closes the connection before it returns. Categories are written in
 * batches through addlist, and each read builds new Category objects from the ID, name and type
 * columns.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.Category;

import java.util.ArrayList;

public class CategoryHandler extends DataBaseHandler implements IdatabaseMethod {

    public CategoryHandler(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void DeleteAllRecords() {

    }

    /**
     * Inserts every category in one transaction, so the whole batch commits together at
     * setTransactionSuccessful. CategoryID is the primary key, and insert reports a clash by
     * returning -1 rather than throwing, so a duplicate ID is skipped and the rest of the batch
     * still commits.
     */
    public synchronized void addlist(ArrayList<Category> list) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.beginTransaction();
            for (Category object : list) {
                ContentValues values = new ContentValues();
                values.put(CATEGORY_ID, object.getCategoryID());
                values.put(CATEGORY_NAME, object.getCategoryName());
                values.put(CATEGORY_TYPE, object.getType());

                db.insert(TABLE_CATEGORY_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction has to run before close. It commits if setTransactionSuccessful was
            // reached and rolls back otherwise, for example when a getter throws partway through
            // the loop; that exception then still reaches the caller.
            db.endTransaction();
            db.close(); // Don't forget to close database connection
        }

    }

    /**
     * Only the category's ID is used, bound as text (7 becomes "7"). If no row has that ID,
     * nothing is deleted.
     */
    public synchronized void delete(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CATEGORY_NAME, CATEGORY_ID + " = ?",
                new String[] { String.valueOf(category.getCategoryID()) });
        db.close(); // Closing database connection
    }

    /**
     * selection, its ? arguments and orderBy go straight to SQLiteDatabase.query, so passing null
     * for all three returns every row in table order.
     */
    @Override
    public synchronized ArrayList<Category> getAllBy(String selection,
            String[] selectionArgs, String orderBy) {
        ArrayList<Category> list = new ArrayList<Category>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(TABLE_CATEGORY_NAME, new String[] {
                CATEGORY_ID, CATEGORY_NAME, CATEGORY_TYPE }, selection,
                selectionArgs, null, null, orderBy);
        if (cursor.moveToFirst()) {
            do {
                Category object = new Category();

                // ID and type are TEXT columns, so they come back as strings and must hold decimal
                // integers: "3" parses to 3, and anything else makes parseInt throw.
                object.setCategoryID(Integer.parseInt(cursor.getString(0)));
                object.setCategoryName(cursor.getString(1));
                object.setType(Integer.parseInt(cursor.getString(2)));

                // Adding to list
                list.add(object);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Maps rows the same way as getAllBy, but with no filter or ordering. An empty table gives an
     * empty list.
     */
    public synchronized ArrayList<Category> getAll() {
        ArrayList<Category> list = new ArrayList<Category>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CATEGORY_NAME, new String[] {
                CATEGORY_ID, CATEGORY_NAME, CATEGORY_TYPE }, null, null, null,
                null, null);

        if (cursor.moveToFirst()) {
            do {
                Category object = new Category();

                object.setCategoryID(Integer.parseInt(cursor.getString(0)));
                object.setCategoryName(cursor.getString(1));
                object.setType(Integer.parseInt(cursor.getString(2)));

                // Adding to list
                list.add(object);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * True when one or more rows have this ID. The int is bound as its decimal string, so 42
     * becomes "42".
     */
    public synchronized boolean checkIdExist(int ID) {

        SQLiteDatabase db = this.getReadableDatabase();
        boolean check = false;

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CATEGORY_NAME + " WHERE "
                + CATEGORY_ID + "= ?", new String[] { ID + "" });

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
     * The result of moveToFirst is not checked. With no matching row, the first getString throws,
     * the catch absorbs it, and the caller gets a Category with only its constructor values. If
     * only the type is non-numeric, the returned object already has its ID and name set.
     */
    public synchronized Category getByID(int ID) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CATEGORY_NAME, new String[] { CATEGORY_ID,
                CATEGORY_NAME, CATEGORY_TYPE },CATEGORY_ID+"=?", new String[]{ID+""}, null,null,null);

        cursor.moveToFirst();

        Category object = new Category();
        try {
        object.setCategoryID(Integer.parseInt(cursor.getString(0)));
        object.setCategoryName(cursor.getString(1));
        object.setType(Integer.parseInt(cursor.getString(2)));
        } catch (Exception e) {

        }
        cursor.close();
        db.close();

        return object;
    }

}
