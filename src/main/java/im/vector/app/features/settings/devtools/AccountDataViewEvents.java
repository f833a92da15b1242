/*
 * One-off view events for the account-data screen: a key is needed before a pending update can
 * run, an operation failed, or an update succeeded. AdkRequired holds the same UpdateAccountData
 * type that AccountDataAction.GotAdkFromSsss carries as `thenUpdate`. The classes with fields
 * define equality over those fields.
 */
package im.vector.app.features.settings.devtools;

import kotlin.jvm.internal.Intrinsics;
import im.vector.app.core.platform.VectorViewEvents;

public abstract class AccountDataViewEvents implements VectorViewEvents {

    /**
     * Carries the update that is waiting for a key; `pending` must be non-null.
     */
    public static final class AdkRequired extends AccountDataViewEvents {

        public final AccountDataAction.UpdateAccountData pending;

        public AdkRequired(AccountDataAction.UpdateAccountData pending) {
            super();
            Intrinsics.checkNotNullParameter(pending, "pending");
            this.pending = pending;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdkRequired)) {
                return false;
            }
            AdkRequired adkRequired = (AdkRequired) obj;
            // Equality follows UpdateAccountData's field-by-field comparison, so two events
            // holding equal updates are equal.
            return Intrinsics.areEqual(this.pending, adkRequired.pending);
        }

        public final int hashCode() {
            return this.pending.hashCode();
        }

        public final String toString() {
            return "AdkRequired(pending=" + this.pending + ")";
        }
    }

    /**
     * Wraps the error from a failed operation; equality compares the throwable objects.
     */
    public static final class Failure extends AccountDataViewEvents {

        public final Throwable throwable;

        public Failure(Throwable throwable) {
            super();
            this.throwable = throwable;
        }

        public final String toString() {
            return "Failure(throwable=" + this.throwable + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            return Intrinsics.areEqual(this.throwable, failure.throwable);
        }

        public final int hashCode() {
            return this.throwable.hashCode();
        }
    }

    /**
     * Fieldless success signal, used through its single shared instance.
     */
    public static final class UpdateSuccess extends AccountDataViewEvents {
        public static final UpdateSuccess INSTANCE = new UpdateSuccess();
    }
}
