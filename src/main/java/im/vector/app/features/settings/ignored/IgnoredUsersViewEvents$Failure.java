/*
 * View event that reports a failure together with its throwable. equals and hashCode delegate to
 * that throwable, so two events match only when their throwables are equal.
 */
package im.vector.app.features.settings.ignored;

import kotlin.jvm.internal.Intrinsics;

public final class IgnoredUsersViewEvents$Failure extends IgnoredUsersViewEvents {
    public final Throwable throwable;

    public IgnoredUsersViewEvents$Failure(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IgnoredUsersViewEvents$Failure) && Intrinsics.areEqual(this.throwable, ((IgnoredUsersViewEvents$Failure) obj).throwable);
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(throwable=" + this.throwable + ")";
    }
}
