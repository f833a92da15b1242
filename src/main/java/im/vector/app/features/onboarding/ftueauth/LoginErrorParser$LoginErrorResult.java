/*
 * Immutable value describing a failed login: the throwable that caused it, plus optional error
 * texts for the username or id field and for the password field. Equality and hashing cover all
 * three fields.
 */
package im.vector.app.features.onboarding.ftueauth;

import kotlin.jvm.internal.Intrinsics;

public final class LoginErrorParser$LoginErrorResult {
    public final Throwable cause;
    public final String usernameOrIdError;
    public final String passwordError;

    // Bits 2 and 4 of defaultsMask mark the error texts that fall back to null.
    public LoginErrorParser$LoginErrorResult(int defaultsMask, String usernameOrIdError, String passwordError, Throwable cause) {
        // Example: a mask of 6 sets both bits, so both texts become null whatever was passed. A
        // mask of 2 clears only the username text and keeps passwordError as given.
        if ((defaultsMask & 2) != 0) {
            usernameOrIdError = null;
        }

        if ((defaultsMask & 4) != 0) {
            passwordError = null;
        }

        this.cause = cause;
        this.usernameOrIdError = usernameOrIdError;
        this.passwordError = passwordError;
    }


    @Override
    public final String toString() {
        // Includes all three fields. Null texts print as "null".
        return "LoginErrorResult(cause=" + this.cause + ", usernameOrIdError=" + this.usernameOrIdError + ", passwordError=" + this.passwordError + ")";
    }


    @Override
    public final boolean equals(Object o) {
        // Equal when the same instance, or when cause and both texts all match under
        // Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof LoginErrorParser$LoginErrorResult) {
                LoginErrorParser$LoginErrorResult result = (LoginErrorParser$LoginErrorResult) o;
                // Null-aware comparison, so two results whose texts are both null still count as
                // equal.
                if (Intrinsics.areEqual(this.cause, result.cause) && Intrinsics.areEqual(this.usernameOrIdError, result.usernameOrIdError) && Intrinsics.areEqual(this.passwordError, result.passwordError)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public final int hashCode() {

        // Combines the fields with the multiply-by-31 scheme, counting a null text as 0. Results
        // that are equal under equals therefore share a hash.
        int causeHash = this.cause.hashCode();


        return (causeHash * 31 + (this.usernameOrIdError == null ? 0 : this.usernameOrIdError.hashCode())) * 31 + (this.passwordError == null ? 0 : this.passwordError.hashCode());
    }
}
