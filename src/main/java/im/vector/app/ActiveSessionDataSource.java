/*
 * Exposes the active session, wrapped in Optional, through a BehaviorDataSource whose initial
 * value is null.
 */
package im.vector.app;

import im.vector.app.core.utils.BehaviorDataSource;

import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.util.Optional;

public final class ActiveSessionDataSource
        extends BehaviorDataSource<Optional<Session>> {

    public ActiveSessionDataSource() {
        // The initial value is null itself, not an empty Optional.
        super((Optional) null);
    }
}
