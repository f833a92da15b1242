/*
 * Wraps the single request_id column of one result row, with value-based equals, hashCode and
 * toString.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class OkrSelectRequestIdsByState {
    public final String request_id;

    public OkrSelectRequestIdsByState(String request_id) {
        this.request_id = request_id;
    }

    public final String toString() {
        return "OkrSelectRequestIdsByState(request_id=" + this.request_id + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkrSelectRequestIdsByState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request_id, ((OkrSelectRequestIdsByState) obj).request_id)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String request_id = this.request_id;
        // A null request_id hashes to 0, which is consistent with equals treating two null ids as
        // equal. Otherwise the result is exactly request_id.hashCode(), so an instance hashes like
        // its bare id string.
        if (request_id == null) {
            return 0;
        }
        return request_id.hashCode();
    }
}
