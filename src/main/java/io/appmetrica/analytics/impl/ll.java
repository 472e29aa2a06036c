/*
 * Gets the writable SQLite database from the held helper and returns null, rather than throwing,
 * if opening it fails. The overload that takes a database does nothing.
 */
package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

public final class ll implements j6 {

    public final I6 dbHelper;


    public ll(I6 dbHelper) {
        this.dbHelper = dbHelper;
    }


    @Override
    public final void a(SQLiteDatabase database) {
    }


    @Override
    public final SQLiteDatabase a() {
        try {
            return this.dbHelper.getWritableDatabase();
        } catch (Throwable e) {
        }
        return null;
    }

}
