/*
 * Immutable wrapper around one RegistrationParams for a register task. Equality and hashing
 * delegate entirely to that wrapped object, so two wrappers match exactly when their
 * RegistrationParams do.
 */
package org.gallarel.android.sdk.internal.auth.registration;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTask$Params {
    public final RegistrationParams registrationParams;

    /**
     * The null check means the wrapped value is always present, which hashCode relies on.
     */
    public RegisterTask$Params(final RegistrationParams registrationParams) {
        Intrinsics.checkNotNullParameter(registrationParams, "registrationParams");
        this.registrationParams = registrationParams;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegisterTask$Params)) {
            return false;
        }
        final RegisterTask$Params params = (RegisterTask$Params) o;
        // Delegates to the wrapped object's equals, which keeps it consistent with the delegated
        // hashCode.
        return Intrinsics.areEqual(this.registrationParams, params.registrationParams);
    }

    @Override
    public final int hashCode() {
        return this.registrationParams.hashCode();
    }

    @Override
    public final String toString() {
        return "Params(registrationParams=" + this.registrationParams + ")";
    }
}
