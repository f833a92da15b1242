package org.gallarel.android.sdk.api.session.room.model;

import com.squareup.moshi.Json;

/**
 * The "info" of a room banner image. Moshi reads and writes its fields by reflection.
 */
public final class BannerImageInfo {
    @Json(name = "mimetype")
    public final String mimeType;
    public final Integer w;
    public final Integer h;
    public final Long size;

    public BannerImageInfo(String mimeType, Integer w, Integer h, Long size) {
        this.mimeType = mimeType;
        this.w = w;
        this.h = h;
        this.size = size;
    }
}
