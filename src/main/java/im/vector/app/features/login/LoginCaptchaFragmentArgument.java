/*
 * Parcelable argument carrying one non-null site key, with equality and hashing based on that key
 * alone.
 */
package im.vector.app.features.login;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCaptchaFragmentArgument implements Parcelable {

    /**
     * Reading is done by a shared creator class selected by its constructor argument; it must read
     * back the single string that writeToParcel writes.
     */
    public static final Parcelable.Creator<LoginCaptchaFragmentArgument> CREATOR = new LoginConfig$Creator(12);
    public final String siteKey;

    public LoginCaptchaFragmentArgument(String siteKey) {
        // Null is rejected with an exception, which lets hashCode call siteKey.hashCode without a
        // check.
        Intrinsics.checkNotNullParameter(siteKey, "siteKey");
        this.siteKey = siteKey;
    }

    @Override
    public final String toString() {
        return "LoginCaptchaFragmentArgument(siteKey=" + this.siteKey + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoginCaptchaFragmentArgument) {
            if (Intrinsics.areEqual(this.siteKey, ((LoginCaptchaFragmentArgument)obj).siteKey)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.siteKey.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel holds just this string, in the order the creator reads it.
        out.writeString(this.siteKey);
    }
}
