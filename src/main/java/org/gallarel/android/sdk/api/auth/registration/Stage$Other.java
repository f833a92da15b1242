package org.gallarel.android.sdk.api.auth.registration;

import java.util.Map;

/** A stage this SDK cannot complete by itself. */
public final class Stage$Other extends Stage {
    public final String type;
    public final Map<?, ?> params;

    public Stage$Other(boolean mandatory, String type, Map<?, ?> params) {
        super(mandatory);
        this.type = type;
        this.params = params;
    }
}
