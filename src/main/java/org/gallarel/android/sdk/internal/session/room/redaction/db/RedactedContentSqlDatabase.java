/*
 * Names the redacted-content database type; it adds nothing to Transacter's transaction methods.
 */
package org.gallarel.android.sdk.internal.session.room.redaction.db;

import app.cash.sqldelight.Transacter;

public interface RedactedContentSqlDatabase extends Transacter {
}
