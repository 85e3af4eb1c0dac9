// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.query;

/** SELECT * ... */
public final class Select {
    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
