package org.gallarel.android.sdk.internal.auth.db.matrixsdkcore;

import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

/** Creates the tables of a new AuthSqlDatabaseImpl file. */
public final class AuthSqlDatabaseImpl$Schema implements SqlSchema {
    public static final AuthSqlDatabaseImpl$Schema INSTANCE = new AuthSqlDatabaseImpl$Schema();

    public final QueryResult create(FrameworkSqliteDriver driver) {
        // upsert resolves conflicts on user_id, so user_id is unique: one session per user.
        driver.execute(null, "CREATE TABLE session_params_entity (\n    session_id TEXT NOT NULL PRIMARY KEY,\n    user_id TEXT NOT NULL UNIQUE,\n    credentials_json TEXT NOT NULL,\n    home_server_connection_config_json TEXT NOT NULL,\n    is_token_valid INTEGER NOT NULL DEFAULT 1,\n    login_type TEXT NOT NULL\n)", null);
        return FrameworkSqliteDriver.unitResult;
    }

    @Override // app.cash.sqldelight.db.SqlSchema
    public final long getVersion() {
        return 1;
    }

    /** The driver is always a FrameworkSqliteDriver. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult create(SqlDriver driver) {
        return create((FrameworkSqliteDriver) driver);
    }

    /** Another version is not migrated: every table is dropped and the schema created again. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
        DbPagingKt.dropAllContents(((FrameworkSqliteDriver) driver).getDatabase());
        return create(driver);
    }
}
