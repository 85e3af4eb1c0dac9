// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.database;

import java.util.List;

/** What models and queries are run against (a DBFlowDatabase). */
public interface DatabaseWrapper {
    /** Inserts the model, or replaces the row with the same primary key. */
    boolean save(Object model);

    boolean delete(Object model);

    <T> List<T> queryList(Class<T> table);
}
