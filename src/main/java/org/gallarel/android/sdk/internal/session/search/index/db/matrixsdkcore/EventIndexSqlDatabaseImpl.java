/*
 * Binds the event index queries and transaction support to one FrameworkSqliteDriver, so queries
 * and the transactions opened through this object share that driver.
 */
package org.gallarel.android.sdk.internal.session.search.index.db.matrixsdkcore;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.TransacterImpl;

import org.jetbrains.annotations.NotNull;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;
import org.gallarel.android.sdk.internal.session.search.index.db.EventIndexQueries;

public final class EventIndexSqlDatabaseImpl extends TransacterImpl implements Transacter {

    /**
     * Entry point for index queries, created once with this object.
     */
    public final EventIndexQueries eventIndexQueries;

    public EventIndexSqlDatabaseImpl(@NotNull FrameworkSqliteDriver frameworkSqliteDriver) {
        super(frameworkSqliteDriver);
        eventIndexQueries = new EventIndexQueries(frameworkSqliteDriver);
    }
}
