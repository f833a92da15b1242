/*
 * View event that carries the throwable from a failed search.
 */
package im.vector.app.features.home.room.detail.search;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.core.platform.VectorViewEvents;

public final class SearchViewEvents$Failure implements VectorViewEvents {
    public final Throwable throwable;

    public SearchViewEvents$Failure(Throwable throwable) {
        this.throwable = throwable;
    }

    public final String toString() {
        return "Failure(throwable=" + this.throwable + ")";
    }

    /**
     * Throwables are compared with areEqual, which falls back to Throwable.equals, meaning
     * identity unless a subclass overrides it.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchViewEvents$Failure)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.throwable, ((SearchViewEvents$Failure) obj).throwable)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the throwable's own hash, in line with equals above.
     */
    public final int hashCode() {
        return this.throwable.hashCode();
    }
}
