/*
 * Immutable value object for one sync request; equality, hashing and text are all derived from its
 * three fields.
 */
package org.gallarel.android.sdk.internal.session.sync;

public final class SyncTask$Params {
    public final boolean afterPause;
    public final SyncPresence presence;
    public final long timeout;

    public SyncTask$Params(long timeout, SyncPresence presence, boolean afterPause) {
        this.timeout = timeout;
        this.presence = presence;
        this.afterPause = afterPause;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncTask$Params)) {
            return false;
        }
        SyncTask$Params params = (SyncTask$Params) obj;
        // Presence is compared with ==, which is enough for enum constants and also treats two
        // null presences as equal.
        return this.timeout == params.timeout && this.presence == params.presence && this.afterPause == params.afterPause;
    }

    public final int hashCode() {
        // A null presence hashes as 0. Example: timeout 0, presence null and afterPause true give
        // (0*31+0)*31 = 0, and adding 1231 returns 1231.
        int hash = ((Long.hashCode(this.timeout) * 31) + (this.presence == null ? 0 : this.presence.hashCode())) * 31;
        return (this.afterPause ? 1231 : 1237) + hash;
    }

    public final String toString() {
        return "Params(timeout=" + this.timeout + ", presence=" + this.presence + ", afterPause=" + this.afterPause + ")";
    }
}
