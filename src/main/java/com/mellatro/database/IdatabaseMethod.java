/*
 * Two operations every table handler supplies: delete all rows, and fetch rows by a selection, its
 * arguments and an order.
 */
package com.mellatro.database;

import java.util.List;

/**
 * Common to every table handler.
 */
public interface IdatabaseMethod {

    void DeleteAllRecords();

    List<?> getAllBy(String selection, String[] selectionArgs, String orderBy);
}
