// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.query;

public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select();
    }
}
