/*
 * Persists card sets in the Sets table, writing from CardSet or MCardSet objects and reading rows
 * back as plain CardSet objects. add looks up the SetsID with checkIdExist and inserts only new
 * IDs, otherwise passing the object to update, so repeated adds of one set keep one row. getAllBy
 * and getByID share one column list and one row-to-object mapping. countAllBy runs the same kind
 * of filtered query but only counts rows. Every method takes its own database handle and is
 * synchronized.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.CardSet;
import com.mellatro.entity_display.MCardSet;

import java.util.ArrayList;
import java.util.List;

public class SetsHandler extends DataBaseHandler implements IdatabaseMethod {

    public SetsHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
                       int version) {
        super(context, name, factory, version);
    }


    /**
     * Finds the row by getId() rendered with String.valueOf. SetsID and SetKeyword are not
     * written, so a set re-added through add keeps the keyword stored at first insert.
     * getTerm_count() must be non-null because intValue() is called on it.
     */
    public synchronized void update(CardSet s) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("SetsCreatedBy", s.getCreated_by());
        values.put("SetsTermsCount", s.getTerm_count().intValue());
        values.put("SetTitle", s.getTitle());
        values.put("SetsUrl", s.getUrl());
        values.put("SetsDescription", s.getDescription());
        values.put("SetsHasImage", s.getHas_images());
        values.put("SetsLangTerms", s.getLang_terms());
        values.put("SetLangDefinitions", s.getLang_definitions());

        values.put("Mark", s.getMark());


        db.update("Sets", values, "SetsID = ?",
                new String[]{String.valueOf(s.getId())});
        db.close();
    }


    /**
     * SetsID is stored as an int from getId().intValue(); a null id or term count throws before
     * anything is written.
     */
    public synchronized void add(MCardSet s) {
        if (!checkIdExist(s.getId().intValue())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SetsID", s.getId().intValue());
            values.put("SetsCreatedBy", s.getCreated_by());
            values.put("SetsTermsCount", s.getTerm_count().intValue());
            values.put("SetTitle", s.getTitle());
            values.put("SetsUrl", s.getUrl());
            values.put("SetsDescription", s.getDescription());
            values.put("SetsHasImage", s.getHas_images());
            values.put("SetsLangTerms", s.getLang_terms());
            values.put("SetLangDefinitions", s.getLang_definitions());

            values.put("Mark", s.getMark());
            values.put("SetKeyword", s.getKeyword());


            db.insert("Sets", null, values);
            db.close();
        } else {
            update(s);
        }
    }


    /**
     * Mark is not selected, so returned sets carry no stored mark. SetsID and SetsTermsCount are
     * read as text and parsed, so a NULL in either column throws NumberFormatException.
     */
    public synchronized List<CardSet> getAllBy(String Where,
                                               String[] WhereArgs, String OrdeyBY) {
        List<CardSet> list = new ArrayList<CardSet>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Sets", new String[]{"SetsCreatedBy",
                        "SetsID", "SetsTermsCount", "SetTitle", "SetsUrl", "SetsDescription",
                        "SetsHasImage", "SetsLangTerms", "SetLangDefinitions"}, Where, WhereArgs, null, null,
                OrdeyBY);


        if (cursor.moveToFirst()) {
            do {
                CardSet object = new CardSet();
                object.setCreated_by(cursor.getString(0));
                object.setId(Integer.parseInt(cursor.getString(1)));
                object.setTerm_count(Integer.parseInt(cursor.getString(2)));
                object.setTitle(cursor.getString(3));
                object.setUrl(cursor.getString(4));
                object.setDescription(cursor.getString(5));
                // Has-images is true only when the column reads as the text "1"; "0", null or any
                // other value gives false.
                object.setHas_images("1".equals(cursor.getString(6)));
                object.setLang_terms(cursor.getString(7));
                object.setLang_definitions(cursor.getString(8));

                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * Counts the Sets rows matching Where and WhereArgs, with null for both counting the whole
     * table. OrdeyBY is passed to the query but cannot change the count.
     */
    public synchronized int countAllBy(String Where,
                                       String[] WhereArgs, String OrdeyBY) {
        int count=0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Sets", new String[]{"SetsID"}, Where, WhereArgs, null, null,
                OrdeyBY);

        if (cursor != null)
            count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * True when at least one Sets row has this ID, bound as its decimal text.
     */
    public synchronized boolean checkIdExist(int ID) {

        SQLiteDatabase db = this.getReadableDatabase();
        boolean check = false;
        Cursor c = db.rawQuery(
                "SELECT * FROM Sets WHERE SetsID= ?", new String[]{ID + ""});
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
     * Only the set row is removed; cards with this SetsID stay in Cards until
     * TermsHandler.deletebySetsID removes them.
     */
    public synchronized void delete(int setsID) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Sets", "SetsID = ?",
                new String[]{setsID + ""});
        db.close();

    }

    /**
     * Same mapping as getAllBy for one ID; with no matching row the first getString throws after
     * moveToFirst fails.
     */
    public synchronized CardSet getByID(int ID) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Sets", new String[]{"SetsCreatedBy",
                        "SetsID", "SetsTermsCount", "SetTitle", "SetsUrl", "SetsDescription",
                        "SetsHasImage", "SetsLangTerms", "SetLangDefinitions"},
                "SetsID=?", new String[]{ID + ""}, null, null,
                null);

        cursor.moveToFirst();

        CardSet object = new CardSet();
        object.setCreated_by(cursor.getString(0));
        object.setId(Integer.parseInt(cursor.getString(1)));
        object.setTerm_count(Integer.parseInt(cursor.getString(2)));
        object.setTitle(cursor.getString(3));
        object.setUrl(cursor.getString(4));
        object.setDescription(cursor.getString(5));
        object.setHas_images("1".equals(cursor.getString(6)));
        object.setLang_terms(cursor.getString(7));
        object.setLang_definitions(cursor.getString(8));
        cursor.close();
        db.close();
        return object;
    }


    /**
     * Deletes every row of Sets and leaves the Cards table as it is.
     */
    public synchronized void DeleteAllRecords() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Sets", null, null);

    }

}
