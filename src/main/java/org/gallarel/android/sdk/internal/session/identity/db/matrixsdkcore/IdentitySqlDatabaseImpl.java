/*
 * Opens the identity database on a FrameworkSqliteDriver. TransacterImpl gives it transactions,
 * and a single IdentityDataQueries instance serves both tables through SqlIdentityStore.
 */
package org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.TransacterImpl;

import org.gallarel.android.sdk.internal.session.identity.db.IdentityDataQueries;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

/** The queries of this database, all on the driver given to the constructor. */
public final class IdentitySqlDatabaseImpl extends TransacterImpl implements Transacter {
    public final IdentityDataQueries identityDataQueries;

    public IdentitySqlDatabaseImpl(FrameworkSqliteDriver driver) {
        super(driver);
        // Created once here, so all callers share the same queries object.
        this.identityDataQueries = new IdentityDataQueries(driver);
    }
}
