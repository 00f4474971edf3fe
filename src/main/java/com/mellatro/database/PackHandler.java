/*
 * Keeps pack records in the Packs table and also reads the Test table to list recently tested
 * packs. add works as an upsert: it inserts a new ID and passes an existing one to update. Reads
 * build new Pack objects, but each read fills a different set of fields. Each data method is
 * synchronized on the handler and opens and closes its own connection. Java locks are reentrant,
 * so add can call checkIdExist and update while holding the same lock.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity.Pack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;

public class PackHandler extends DataBaseHandler implements IdatabaseMethod {
    public PackHandler(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Upsert keyed on PackID. checkIdExist opens and closes its own connection before this one
     * opens. The insert writes PackKeyword but update does not, so a keyword is stored only when
     * the pack is first added.
     */
    public synchronized void add(Pack object) {
        if (!checkIdExist(object.getID())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(PACK_ID, object.getID());
            values.put(PACK_NAME, object.getName());
            values.put(PACK_TYPE, object.getType());
            values.put(DESCRIPTION, object.getDescription());
            values.put(MORE, object.getMore());
            values.put(AUTHOR, object.getAuthorName());
            values.put(SETS_TERMS_COUNT,object.getNumberOfItems());
            values.put(PACK_KEYWORD, object.getKeyword());
            db.insert(TABLE_PACK_NAME, null, values);
            db.close(); // Closing database connection
        } else {
            update(object);
        }
    }

    /**
     * Rewrites name, type, description, more, author and item count for this ID, leaving
     * PackKeyword and Mark untouched. If no row matches, nothing changes and no row is added.
     */
    public synchronized void update(Pack object) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PACK_NAME, object.getName());
        values.put(PACK_TYPE, object.getType());
        values.put(DESCRIPTION, object.getDescription());
        values.put(MORE, object.getMore());
        values.put(AUTHOR, object.getAuthorName());
        values.put(SETS_TERMS_COUNT,object.getNumberOfItems());
        db.update(TABLE_PACK_NAME, values, PACK_ID + " = ?",
                new String[] { String.valueOf(object.getID()) });
        db.close(); // Closing database connection
    }

    /**
     * Counts matching rows by fetching only PackID. orderBy has no effect on the count, and a null
     * selection counts the whole table.
     */
    public synchronized int countAllBy(String selection,
            String[] selectionArgs, String orderBy) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_PACK_NAME, new String[] { PACK_ID },
                selection, selectionArgs, null, null, orderBy);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Removes the pack row with this ID. The pack's choices stay in Choices unless they are
     * removed separately.
     */
    public synchronized void delete(String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PACK_NAME, PACK_ID + " = ?",
                new String[] { ID });
        db.close(); // Closing database connection
    }

    /**
     * Fills only ID and name. Other Pack fields keep whatever the Pack constructor set.
     */
    public synchronized ArrayList<Pack> getAll() {

        ArrayList<Pack> list = new ArrayList<Pack>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(TABLE_PACK_NAME, new String[] {
                PACK_ID,PACK_NAME }, null, null, null, null,
                null);
        if (cursor.moveToFirst()) {
            do {

                Pack object = new Pack();

                object.setID(cursor.getString(0));
                object.setName(cursor.getString(1));

                list.add(object);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Fills ID, name, type, description, author and item count, but not More or the keyword.
     */
    @Override
    public synchronized ArrayList<Pack> getAllBy(String selection,
            String[] selectionArgs, String orderBy) {
        ArrayList<Pack> list = new ArrayList<Pack>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(TABLE_PACK_NAME, new String[] { PACK_ID,
                PACK_NAME, PACK_TYPE,DESCRIPTION,AUTHOR,SETS_TERMS_COUNT}, selection, selectionArgs,
                null, null, orderBy);
        if (cursor.moveToFirst()) {
            do {
                Pack object = new Pack();

                object.setID(cursor.getString(0));
                object.setName(cursor.getString(1));
                // PackType is stored as TEXT and must parse as an integer, or the
                // NumberFormatException ends the call.
                object.setType(Integer.parseInt(cursor.getString(2)));
                object.setDescription(cursor.getString(3));
                object.setAuthorName(cursor.getString(4));
                // A null or non-numeric SetsTermsCount makes parseInt throw, so the count falls
                // back to 0.
                try {
                    object.setNumberOfItems(Integer.parseInt(cursor.getString(5)));
                } catch (Exception e) {
                    object.setNumberOfItems(0);
                }
                list.add(object);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * True when one or more rows have this PackID. ID + "" turns a null ID into the string "null".
     */
    public synchronized boolean checkIdExist(String ID) {

        SQLiteDatabase db = this.getReadableDatabase();
        boolean check = false;

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_PACK_NAME + " WHERE "
                + PACK_ID + "= ?", new String[] { ID + "" });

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
     * The ID must exist: moveToFirst's result is not checked, so with no row the first getString
     * throws. Unlike getAllBy, this fills More and leaves the item count unset.
     */
    public synchronized Pack getByID(String ID) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PACK_NAME, new String[] { PACK_ID,
                PACK_NAME, PACK_TYPE, DESCRIPTION, MORE, AUTHOR },
                PACK_ID + "=?", new String[] { ID + "" }, null, null, null);

        cursor.moveToFirst();

        Pack object = new Pack();
        object.setID(cursor.getString(0));
        object.setName(cursor.getString(1));
        object.setType(Integer.parseInt(cursor.getString(2)));
        object.setDescription(cursor.getString(3));
        object.setMore(cursor.getString(4));
        object.setAuthorName(cursor.getString(5));
        cursor.close();
        db.close();

        return object;
    }

    /**
     * The null where clause deletes every pack row.
     */
    @Override
    public synchronized void DeleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PACK_NAME, null, null);
    }

    /**
     * Returns the distinct pack IDs of the newest tests, most recent first. The learning feed
     * entry named by MyGlobal.learning_feed_name is left out.
     */
    public synchronized Queue<String> getRecentTakingPacks(int NumberOfTest) {
        Queue<String> list = new LinkedList<String>();
        HashSet<String> hash = new HashSet<String>();
        SQLiteDatabase db = this.getWritableDatabase();

        // != also drops tests whose pack ID is NULL, because comparing with NULL yields NULL in
        // SQL. The limit is appended to the orderBy text, giving ORDER BY TestID desc limit N, so
        // it caps tests, not distinct packs.
        Cursor cursor = db.query(TABLE_TEST_NAME, new String[] {
                 TEST_PACK_ID }, TEST_PACK_ID + "!=?",
                new String[] { MyGlobal.learning_feed_name }, null, null,
                TEST_ID + " desc " + "limit " + NumberOfTest);
        if (cursor.moveToFirst()) {
            do {
                // The HashSet keeps only the first, and so newest, occurrence of each pack. With
                // NumberOfTest 4 and tests newest first on packs A, B, A, C, the queue is A, B, C:
                // three entries, fewer than 4.
                if (!hash.contains(cursor.getString(0))) {
                    hash.add(cursor.getString(0));
                    list.add(cursor.getString(0));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

}
