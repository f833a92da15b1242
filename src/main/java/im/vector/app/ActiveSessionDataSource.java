package im.vector.app;

import im.vector.app.core.utils.BehaviorDataSource;

import org.gallarel.android.sdk.api.util.Optional;

public final class ActiveSessionDataSource
        extends BehaviorDataSource {

    public ActiveSessionDataSource() {
        super((Optional) null);
    }
}
