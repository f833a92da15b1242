/*
 * Wires the redacted-content database onto a framework SQLite driver. The same driver backs both
 * the inherited transaction support and the query object.
 */
package org.gallarel.android.sdk.internal.session.room.redaction.db.matrixsdkcore;

import app.cash.sqldelight.TransacterImpl;

import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;
import org.gallarel.android.sdk.internal.session.room.redaction.db.RedactedContentQueries;
import org.gallarel.android.sdk.internal.session.room.redaction.db.RedactedContentSqlDatabase;

public final class RedactedContentSqlDatabaseImpl extends TransacterImpl implements RedactedContentSqlDatabase {
    public final RedactedContentQueries redactedContentQueries;

    public RedactedContentSqlDatabaseImpl(FrameworkSqliteDriver driver)
    {
        super(driver);
        // Built once here and exposed as a final field, so every caller shares one query object.
        redactedContentQueries = new RedactedContentQueries(driver);
    }
}
