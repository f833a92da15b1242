/*
 * Holds the homeserver's versions answer: Moshi fills supportedVersions from "versions" and
 * unstableFeatures from "unstable_features". The version checks in this package test
 * supportedVersions and treat null as empty.
 */
package org.gallarel.android.sdk.internal.auth.version;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

/** The client-server API versions and unstable features a homeserver declares. */
public final class Versions {
    @Json(name = "versions")
    public final List<String> supportedVersions;
    @Json(name = "unstable_features")
    public final Map<String, Boolean> unstableFeatures;

    public Versions(List<String> supportedVersions, Map<String, Boolean> unstableFeatures) {
        this.supportedVersions = supportedVersions;
        this.unstableFeatures = unstableFeatures;
    }
}
