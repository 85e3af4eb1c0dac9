// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.query;

import com.dbflow5.database.DatabaseWrapper;

import java.util.List;

/** SELECT * FROM table. */
public final class From<T> {
    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    /** Every row of the table, as models. */
    public List<T> queryList(DatabaseWrapper db) {
        return db.queryList(table);
    }
}
