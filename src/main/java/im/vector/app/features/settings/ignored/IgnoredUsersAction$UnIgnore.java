/*
 * Value carrying the id of a user to stop ignoring. Equality, hash code and text form all come
 * from that id, so two instances with the same id compare equal.
 */
package im.vector.app.features.settings.ignored;

import kotlin.jvm.internal.Intrinsics;

public final class IgnoredUsersAction$UnIgnore {
    public final String userId;

    public IgnoredUsersAction$UnIgnore(String userId) {
        // userId goes through Intrinsics.checkNotNullParameter before storing, and hashCode relies on
        // it being non-null.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IgnoredUsersAction$UnIgnore) && Intrinsics.areEqual(this.userId, ((IgnoredUsersAction$UnIgnore) obj).userId);
    }

    @Override
    public final int hashCode() {
        return this.userId.hashCode();
    }

    @Override
    public final String toString() {
        return "UnIgnore(userId=" + this.userId + ")";
    }
}
