package org.gallarel.android.sdk.api.session.crypto.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The JSON web key of an encrypted attachment. Moshi reads and writes its fields by reflection.
 */
public final class EncryptedFileKey {
    public final String alg;
    public final Boolean ext;
    @Json(name = "key_ops")
    public final List<String> keyOps;
    public final String kty;
    public final String k;

    public EncryptedFileKey(String alg, Boolean ext, List<String> keyOps, String kty, String k) {
        this.alg = alg;
        this.ext = ext;
        this.keyOps = keyOps;
        this.kty = kty;
        this.k = k;
    }
}
