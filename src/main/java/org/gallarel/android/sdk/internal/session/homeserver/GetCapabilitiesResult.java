package org.gallarel.android.sdk.internal.session.homeserver;

import com.squareup.moshi.Json;

import java.util.Map;

/** GET capabilities: each capability by its name, with its fields (for most, "enabled"). Moshi reads its field by reflection. */
public final class GetCapabilitiesResult {
    @Json(name = "capabilities")
    public final Map<String, Map<String, Object>> capabilities;

    public GetCapabilitiesResult(Map<String, Map<String, Object>> capabilities) {
        this.capabilities = capabilities;
    }
}
