package org.gallarel.android.sdk.internal.database.global.matrixsdkcore;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.TransacterImpl;

import org.gallarel.android.sdk.internal.database.global.RawCacheQueries;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

/** The queries of this database, all on the driver given to the constructor. */
public final class GlobalSqlDatabaseImpl extends TransacterImpl implements Transacter {
    public final RawCacheQueries rawCacheQueries;
    public final RawCacheQueries knownServerUrlQueries;

    public GlobalSqlDatabaseImpl(FrameworkSqliteDriver driver) {
        super(driver);
        // classId 0 serves raw_cache_entity and 1 known_server_url_entity.
        this.rawCacheQueries = new RawCacheQueries(driver, 0);
        this.knownServerUrlQueries = new RawCacheQueries(driver, 1);
    }
}
