package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

/**
 * Equality and hash both delegate to pending, so events carrying equal updates are equal.
 */
public final class AccountDataViewEvents$AdkRequired extends AccountDataViewEvents {

    public final AccountDataAction$UpdateAccountData pending;

    public AccountDataViewEvents$AdkRequired(AccountDataAction$UpdateAccountData pending) {
        super();
        ZipUtil.checkNotNullParameter(pending, "pending");
        this.pending = pending;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataViewEvents$AdkRequired)) {
            return false;
        }
        AccountDataViewEvents$AdkRequired adkRequired = (AccountDataViewEvents$AdkRequired) obj;
        return ZipUtil.areEqual(this.pending, adkRequired.pending);
    }

    public final int hashCode() {
        return this.pending.hashCode();
    }

    public final String toString() {
        return "AdkRequired(pending=" + this.pending + ")";
    }
}
