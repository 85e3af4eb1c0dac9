// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DBFlowDatabase> databases = new HashMap<>();

    private FlowManager() {
    }

    /** Called once by the Application; a new init closes the databases opened before. */
    public static synchronized void init(Context ctx) {
        for (DBFlowDatabase db : databases.values()) db.close();
        databases.clear();
        context = ctx.getApplicationContext();
    }

    /** The database that the @Database class names, opened on first use. */
    public static synchronized DBFlowDatabase getDatabase(Class<?> definition) {
        if (context == null) throw new IllegalStateException("FlowManager.init(context) was not called");
        DBFlowDatabase db = databases.get(definition);
        if (db == null) {
            db = new DBFlowDatabase();
            db.open(context, definition);
            databases.put(definition, db);
        }
        return db;
    }
}
