/*
 * A CancellationException with a fixed message, which coroutines treat as cancellation rather than
 * failure.
 */
package org.gallarel.android.sdk.internal.database.sqldelight;

import java.util.concurrent.CancellationException;

public final class SessionDatabaseClosedException extends CancellationException {
    public SessionDatabaseClosedException() {
        super("session database is closed");
    }
}
