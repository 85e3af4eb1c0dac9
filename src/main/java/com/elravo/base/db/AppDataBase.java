/*
 * Declares the DBFlow database by its name and schema version 1; tables attach to it through their
 * own annotation.
 */
package com.elravo.base.db;

import com.dbflow5.annotation.Database;
import com.dbflow5.config.DBFlowDatabase;

/**
 * The app's local database.
 */
@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public abstract class AppDataBase extends DBFlowDatabase {
    public static final String NAME = "AppDataBase";
    public static final int VERSION = 1;
}
