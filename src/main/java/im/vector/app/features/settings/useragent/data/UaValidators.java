/*
 * Value holder for an etag and a last-modified string, either of which may be null, with
 * value-based equality, hashing and a readable toString.
 */
package im.vector.app.features.settings.useragent.data;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

/**
 * Asks Moshi to generate the adapter for this class, which is UaValidatorsJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class UaValidators {
    public final String etag;
    public final String lastModified;

    public UaValidators(String etag, String lastModified) {
        this.etag = etag;
        this.lastModified = lastModified;
    }

    public final String toString() {
        return "UaValidators(etag=" + this.etag + ", lastModified=" + this.lastModified + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UaValidators)) {
            return false;
        }
        UaValidators uaValidators = (UaValidators) obj;
        // Intrinsics.areEqual compares null-safely, so two instances whose fields are both null
        // are equal.
        return Intrinsics.areEqual(this.etag, uaValidators.etag) && Intrinsics.areEqual(this.lastModified, uaValidators.lastModified);
    }

    public final int hashCode() {
        String etag = this.etag;
        // A null field hashes to 0; with both fields null the result is 0 * 31 + 0 = 0.
        int hashCode = (etag == null ? 0 : etag.hashCode()) * 31;
        String lastModified = this.lastModified;
        return hashCode + (lastModified != null ? lastModified.hashCode() : 0);
    }
}
