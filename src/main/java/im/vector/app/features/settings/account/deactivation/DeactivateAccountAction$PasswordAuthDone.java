/*
 * An action that carries the password the user entered. Equality is by password value and handles
 * null; the hash is the password's own hash.
 */
package im.vector.app.features.settings.account.deactivation;

import kotlin.jvm.internal.Intrinsics;

public final class DeactivateAccountAction$PasswordAuthDone extends DeactivateAccountAction {
    public final String password;

    public DeactivateAccountAction$PasswordAuthDone(String password) {
        this.password = password;
    }

    @Override
    public final String toString() {
        return "PasswordAuthDone(password=" + password + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeactivateAccountAction$PasswordAuthDone)) {
            return false;
        }
        DeactivateAccountAction$PasswordAuthDone done = (DeactivateAccountAction$PasswordAuthDone) o;
        // Intrinsics.areEqual returns true when both passwords are null and otherwise delegates to
        // String.equals.
        if (!Intrinsics.areEqual(password, done.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return password.hashCode();
    }
}
