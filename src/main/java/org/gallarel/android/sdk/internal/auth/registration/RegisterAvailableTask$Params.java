/*
 * Immutable holder for the user name passed to a register-available task. Equality, hashing and
 * the string form depend only on that name.
 */
package org.gallarel.android.sdk.internal.auth.registration;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterAvailableTask$Params {
    public final String userName;

    /**
     * Null is refused here, so the name is never null and hashCode can call userName.hashCode()
     * directly.
     */
    public RegisterAvailableTask$Params(final String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.userName = userName;
    }

    @Override
    public final String toString() {
        return "Params(userName=" + this.userName + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegisterAvailableTask$Params)) {
            return false;
        }
        final RegisterAvailableTask$Params params = (RegisterAvailableTask$Params) o;
        // Equal only to another instance of this type with an equal name. Any other type gives
        // false.
        return Intrinsics.areEqual(this.userName, params.userName);
    }

    @Override
    public final int hashCode() {
        return this.userName.hashCode();
    }
}
