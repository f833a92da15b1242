package org.gallarel.android.sdk.api.auth.registration;

import java.util.Map;

public final class Stage$Terms extends Stage {
    /** The policies to accept, as the homeserver lists them. */
    public final Map<?, ?> policies;

    public Stage$Terms(boolean mandatory, Map<?, ?> policies) {
        super(mandatory);
        this.policies = policies;
    }
}
