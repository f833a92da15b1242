/*
 * Holds a relation chunk entry made of a type, a key and a count, all required. Equality and
 * hashing use all three fields, and the class is marked for Moshi adapter generation.
 */
package org.gallarel.android.sdk.api.session.events.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class RelationChunkInfo {
    public final String type;
    public final String key;
    public final int count;

    public RelationChunkInfo(String type, String key, int count) {
        this.type = type;
        this.key = key;
        this.count = count;
    }

    /**
     * Combines the fields with the factor 31. For example, type "a" (97), key "b" (98) and count 3
     * give (97*31+98)*31+3 = 96258.
     */
    public final int hashCode() {
        return (this.type.hashCode() * 31 + this.key.hashCode()) * 31 + this.count;
    }

    /**
     * Produces text such as RelationChunkInfo(type=a, key=b, count=3).
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder(
        "RelationChunkInfo(type=").append(this.type).append(", key=").append(this.key).append(", count=");
        return builder.append(this.count).append(")").toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelationChunkInfo)) {
            return false;
        }
        RelationChunkInfo relationChunkInfo = (RelationChunkInfo) obj;
        if (!Intrinsics.areEqual(this.type, relationChunkInfo.type)) {
            return false;
        }
        // The XOR with true flips the key comparison twice, so this is true only when key and
        // count both match.
        return !(Intrinsics.areEqual(this.key, relationChunkInfo.key) ^ true) &&
        this.count == relationChunkInfo.count;
    }
}
