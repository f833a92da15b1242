package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

/**
 * Equality compares throwable, and the hash is the throwable's own hashCode.
 */
public final class AccountDataViewEvents$Failure extends AccountDataViewEvents {

    public final Throwable throwable;

    public AccountDataViewEvents$Failure(Throwable throwable) {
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
        if (!(obj instanceof AccountDataViewEvents$Failure)) {
            return false;
        }
        AccountDataViewEvents$Failure failure = (AccountDataViewEvents$Failure) obj;
        return ZipUtil.areEqual(this.throwable, failure.throwable);
    }

    public final int hashCode() {
        return this.throwable.hashCode();
    }
}
