/*
 * Stores flashcard terms in the Cards table, keyed by CardID and linked to their set by SetsID.
 * add inserts new IDs with Mark reset to 0 and passes known IDs to update. update rewrites
 * definition, term and mark, plus the image URL and size when an image is present. Readers rebuild
 * MTerms objects with an Image built from the three image columns; SetsID is written but never
 * read back. deletebySetsID clears every card of one set, the counterpart of SetsHandler.delete.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.entity.Image;
import com.mellatro.entity_display.MTerms;

import java.util.ArrayList;
import java.util.List;

public class TermsHandler extends DataBaseHandler implements IdatabaseMethod {

    public TermsHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);
    }


    /**
     * CardID selects the row; CardID and SetsID are never changed here.
     */
    public synchronized void update(MTerms s) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CardDefinition", s.getDefinition());
        values.put("CardTerm", s.getTerm());
        values.put("Mark", s.getMark());
        // Image columns are rewritten only when the term has an image, so a term without one keeps
        // the stored image.
        if (s.getImage() != null) {
            values.put("CardImage", s.getImage().getUrl());
            values.put("CardWidth", s.getImage().getWidth());
            values.put("CardHeight", s.getImage().getHeight());
        }


        db.update("Cards", values, "CardID = ?",
                new String[]{String.valueOf(s.getId())});
        db.close();
    }


    /**
     * Removes every card whose SetsID matches; a set with no cards changes nothing.
     */
    public synchronized void deletebySetsID(int setsID) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Cards", "SetsID = ?",
                new String[]{setsID + ""});
        db.close();
    }

    /**
     * A new card always starts with Mark 0, whatever getMark() returns; for a known ID, update
     * writes getMark() instead.
     */
    public synchronized void add(MTerms s) {

        if (!checkIdExist(s.getId().intValue())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("CardDefinition", s.getDefinition());
            values.put("CardID", s.getId().intValue());
            values.put("CardTerm", s.getTerm());
            values.put("SetsID", s.getSetsID());
            values.put("Mark", 0);
            if (s.getImage() != null) {
                values.put("CardImage", s.getImage().getUrl());
                values.put("CardWidth", s.getImage().getWidth());
                values.put("CardHeight", s.getImage().getHeight());
            }
            db.insert("Cards", null, values);
            db.close();
        } else {
            update(s);
        }

    }


    /**
     * Mark is parsed from text, so a NULL Mark would throw. The try block keeps a failure while
     * reading the image columns from losing the card: the card is then added without an image.
     */
    public synchronized List<MTerms> getAllBy(String Where,
                                              String[] WhereArgs, String OrdeyBY) {
        List<MTerms> list = new ArrayList<MTerms>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Cards", new String[]{"CardDefinition",
                        "CardID", "CardTerm", "Mark", "CardImage", "CardWidth", "CardHeight"}, Where, WhereArgs, null, null,
                OrdeyBY);
        if (cursor.moveToFirst()) {
            do {
                MTerms object = new MTerms();
                object.setDefinition(cursor.getString(0));
                object.setId(Integer.parseInt(cursor.getString(1)));
                object.setTerm(cursor.getString(2));
                object.setMark(Integer.parseInt(cursor.getString(3)));
                try {
                    Image image = new Image();
                    image.setUrl(cursor.getString(4));
                    image.setWidth(cursor.getString(5));
                    image.setHeight(cursor.getString(6));
                    object.setImage(image);
                } catch (Exception e) {
                }

                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * True when some Cards row has this CardID.
     */
    public synchronized boolean checkIdExist(int ID) {

        SQLiteDatabase db = this.getReadableDatabase();
        boolean check = false;
        Cursor c = db.rawQuery(
                "SELECT * FROM Cards WHERE CardID= ?", new String[]{ID + ""});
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
     * Expects an existing CardID. The non-image reads run outside any try, so a missing row throws
     * there, while image read failures are caught.
     */
    public synchronized MTerms getByID(int ID) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Cards", new String[]{"CardDefinition",
                        "CardID", "CardTerm", "Mark", "CardImage", "CardWidth", "CardHeight"},
                "CardID=?", new String[]{ID + ""}, null, null,
                null);

        cursor.moveToFirst();

        MTerms object = new MTerms();
        object.setDefinition(cursor.getString(0));
        object.setId(Integer.parseInt(cursor.getString(1)));
        object.setTerm(cursor.getString(2));
        object.setMark(Integer.parseInt(cursor.getString(3)));


        try {
            Image image = new Image();
            image.setUrl(cursor.getString(4));
            image.setWidth(cursor.getString(5));
            image.setHeight(cursor.getString(6));
            object.setImage(image);
        } catch (Exception e) {
        }

        cursor.close();
        db.close();
        return object;
    }


    /**
     * Deletes every card of every set.
     */
    public synchronized void DeleteAllRecords() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Cards", null, null);

    }

}
