package org.gallarel.android.sdk.internal.session.pushers;

import java.util.List;

/** GET /pushers. Moshi reads its field by reflection. */
public final class GetPushersResponse {
    public final List<JsonPusher> pushers;

    public GetPushersResponse(List<JsonPusher> pushers) {
        this.pushers = pushers;
    }
}
