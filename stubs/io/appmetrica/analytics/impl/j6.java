// Stand-in for the AppMetrica SDK: the provider of its database, which ll implements.
package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

public interface j6 {

    SQLiteDatabase a();

    void a(SQLiteDatabase database);
}
