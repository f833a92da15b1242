package org.gallarel.android.sdk.internal.session.media;

import com.squareup.moshi.Json;

/** GET media/config: the largest upload the server takes, in bytes. Moshi reads its field by reflection. */
public final class GetMediaConfigResult {
    @Json(name = "m.upload.size")
    public final Long maxUploadSize;

    public GetMediaConfigResult(Long maxUploadSize) {
        this.maxUploadSize = maxUploadSize;
    }
}
