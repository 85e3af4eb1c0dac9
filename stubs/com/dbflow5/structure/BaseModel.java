// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.structure;

import com.dbflow5.database.DatabaseWrapper;

/** Base of a @Table model. */
public class BaseModel {
    public boolean save(DatabaseWrapper db) {
        return db.save(this);
    }

    public boolean delete(DatabaseWrapper db) {
        return db.delete(this);
    }
}
