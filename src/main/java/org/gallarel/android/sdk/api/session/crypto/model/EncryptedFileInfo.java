package org.gallarel.android.sdk.api.session.crypto.model;

import com.squareup.moshi.Json;

import java.util.Map;

/**
 * An encrypted attachment: where it is, and the key, iv and hashes that decrypt and check it.
 * Moshi reads and writes its fields by reflection.
 */
public final class EncryptedFileInfo {
    public final String url;
    @Json(name = "mimetype")
    public final String mimetype;
    public final EncryptedFileKey key;
    public final String iv;
    public final Map<String, String> hashes;
    public final String v;

    public EncryptedFileInfo(String url, String mimetype, EncryptedFileKey key, String iv, Map<String, String> hashes, String v) {
        this.url = url;
        this.mimetype = mimetype;
        this.key = key;
        this.iv = iv;
        this.hashes = hashes;
        this.v = v;
    }
}
