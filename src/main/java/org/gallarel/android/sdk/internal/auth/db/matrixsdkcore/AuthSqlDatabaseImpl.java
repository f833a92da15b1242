package org.gallarel.android.sdk.internal.auth.db.matrixsdkcore;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.TransacterImpl;

import org.gallarel.android.sdk.internal.auth.db.SessionParamsQueries;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

/** The queries of this database, all on the driver given to the constructor. */
public final class AuthSqlDatabaseImpl extends TransacterImpl implements Transacter {
    public final SessionParamsQueries sessionParamsQueries;

    public AuthSqlDatabaseImpl(FrameworkSqliteDriver driver) {
        super(driver);
        this.sessionParamsQueries = new SessionParamsQueries(driver);
    }
}
