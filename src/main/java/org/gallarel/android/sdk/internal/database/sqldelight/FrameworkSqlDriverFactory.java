/*
 * Builds SQLDelight drivers over Android SQLite. The static path opens a database file directly
 * and sets up its schema here, while the instance path hands a named database to an open helper
 * built from the stored context. Both narrow the schema version to int.
 */
package org.gallarel.android.sdk.internal.database.sqldelight;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.cash.sqldelight.db.SqlSchema;

import java.io.File;
import java.util.LinkedHashMap;

public final class FrameworkSqlDriverFactory {
    public final Context context;

    public FrameworkSqlDriverFactory(Context context) {
        this.context = context;
    }

    public static FrameworkSqliteDriver create(SqlSchema sqlSchema, File file) {
        LinkedHashMap transactionLocks = FrameworkSqliteDriver.transactionLocks;
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            // Parent directories are created first, since SQLite cannot open a file in a directory
            // that does not exist.
            parentFile.mkdirs();
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, (SQLiteDatabase.CursorFactory) null);
        FrameworkSqliteDriver driver = new FrameworkSqliteDriver(null, database, true);
        int version = (int) sqlSchema.getVersion();
        int currentVersion = database.getVersion();
        // A stored version of 0 marks a freshly created file, so the schema is created and its
        // version stamped; a matching nonzero version skips setup entirely.
        if (currentVersion == 0) {
            sqlSchema.create(driver);
            database.setVersion(version);
        } else if (currentVersion != version) {
            // Schema version changed: wipe and recreate instead of migrating
            DbPagingKt.dropAllContents(database);
            sqlSchema.create(driver);
            database.setVersion(version);
        }
        return driver;
    }

    public final FrameworkSqliteDriver create(SqlSchema sqlSchema, String name) {
        LinkedHashMap transactionLocks = FrameworkSqliteDriver.transactionLocks;
        FrameworkSqliteOpenHelper helper = new FrameworkSqliteOpenHelper(this.context, name, sqlSchema, (int) sqlSchema.getVersion());
        return new FrameworkSqliteDriver(helper, null, false);
    }
}
