// Stand-in for the AppMetrica SDK: it keeps reported events in a local database, through ll.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.appmetrica.analytics.impl.I6;
import io.appmetrica.analytics.impl.j6;
import io.appmetrica.analytics.impl.ll;

import java.util.Map;

import org.json.JSONObject;

public final class AppMetrica {

    private static j6 storage;

    public static void activate(Context context, AppMetricaConfig config) {
        storage = new ll(new I6(context));
    }

    public static void reportEvent(String name, Map<String, Object> params) {
        SQLiteDatabase db = storage.a();
        if (db != null) {
            db.execSQL("INSERT INTO events (name, params) VALUES (?, ?)", new Object[] {name, new JSONObject(params).toString()});
            storage.a(db);
        }
    }

    /** The stand-in tracks no activities. */
    public static void enableActivityAutoTracking(Application application) {
    }
}
