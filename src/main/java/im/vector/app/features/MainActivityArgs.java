/*
 * Holds seven boolean flags as an immutable value with field-by-field equality and Parcel support.
 * equals, hashCode, toString and writeToParcel all take the flags in constructor parameter order,
 * which differs from the field declaration order, and the masked constructor fills in defaults for
 * flags it omits.
 */
package im.vector.app.features;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class MainActivityArgs implements Parcelable {
    public static final Parcelable.Creator<MainActivityArgs> CREATOR = new ArgsCreator(11);
    public final boolean clearCache;
    public final boolean clearCredentials;
    public final boolean ignoreLogoutServerError;
    public final boolean isAccountDeactivated;
    public final boolean isSoftLogout;
    public final boolean isUserLoggedOut;
    public final boolean keepServerSession;

    public MainActivityArgs(boolean clearCache, boolean clearCredentials, boolean ignoreLogoutServerError, boolean keepServerSession, boolean isUserLoggedOut, boolean isAccountDeactivated, boolean isSoftLogout) {
        this.clearCache = clearCache;
        this.clearCredentials = clearCredentials;
        this.ignoreLogoutServerError = ignoreLogoutServerError;
        this.keepServerSession = keepServerSession;
        this.isUserLoggedOut = isUserLoggedOut;
        this.isAccountDeactivated = isAccountDeactivated;
        this.isSoftLogout = isSoftLogout;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel carries only ints and no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainActivityArgs)) {
            return false;
        }
        MainActivityArgs mainActivityArgs = (MainActivityArgs) obj;
        // All seven flags must match; null and objects of other types fail the instanceof test
        // first.
        return this.clearCache == mainActivityArgs.clearCache && this.clearCredentials == mainActivityArgs.clearCredentials && this.ignoreLogoutServerError == mainActivityArgs.ignoreLogoutServerError && this.keepServerSession == mainActivityArgs.keepServerSession && this.isUserLoggedOut == mainActivityArgs.isUserLoggedOut && this.isAccountDeactivated == mainActivityArgs.isAccountDeactivated && this.isSoftLogout == mainActivityArgs.isSoftLogout;
    }

    @Override
    public final int hashCode() {
        // Combines the flags in constructor order, using 1231 for true and 1237 for false as
        // Boolean.hashCode does, with int overflow wrapping; all seven false gives 565422325.
        return ((((((this.clearCache ? 1231 : 1237) * 31 + (this.clearCredentials ? 1231 : 1237)) * 31 + (this.ignoreLogoutServerError ? 1231 : 1237)) * 31 + (this.keepServerSession ? 1231 : 1237)) * 31 + (this.isUserLoggedOut ? 1231 : 1237)) * 31 + (this.isAccountDeactivated ? 1231 : 1237)) * 31 + (this.isSoftLogout ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MainActivityArgs(clearCache=");
        sb.append(this.clearCache);
        sb.append(", clearCredentials=");
        sb.append(this.clearCredentials);
        sb.append(", ignoreLogoutServerError=");
        sb.append(this.ignoreLogoutServerError);
        sb.append(", keepServerSession=");
        sb.append(this.keepServerSession);
        sb.append(", isUserLoggedOut=");
        sb.append(this.isUserLoggedOut);
        sb.append(", isAccountDeactivated=");
        sb.append(this.isAccountDeactivated);
        sb.append(", isSoftLogout=");
        return sb.append(this.isSoftLogout).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fails fast on a null parcel before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Seven ints, 1 for true and 0 for false, in constructor order; a reader has to take them
        // back in this same order.
        parcel.writeInt(this.clearCache ? 1 : 0);
        parcel.writeInt(this.clearCredentials ? 1 : 0);
        parcel.writeInt(this.ignoreLogoutServerError ? 1 : 0);
        parcel.writeInt(this.keepServerSession ? 1 : 0);
        parcel.writeInt(this.isUserLoggedOut ? 1 : 0);
        parcel.writeInt(this.isAccountDeactivated ? 1 : 0);
        parcel.writeInt(this.isSoftLogout ? 1 : 0);
    }

    // Each set bit in mask makes the matching argument take its default value.
    public MainActivityArgs(boolean clearCache, boolean clearCredentials, boolean keepServerSession, boolean isSoftLogout, int mask) {
        // ignoreLogoutServerError, isUserLoggedOut and isAccountDeactivated have no parameter
        // here: bits 4, 0x10 and 0x20 make them false, and they are true otherwise. The other four
        // flags default to false. Example: mask 0 with clearCache true gives clearCache,
        // ignoreLogoutServerError, isUserLoggedOut and isAccountDeactivated true; mask 0x7F gives
        // all seven false.
        this((mask & 1) != 0 ? false : clearCache, (mask & 2) != 0 ? false : clearCredentials, (mask & 4) == 0, (mask & 8) != 0 ? false : keepServerSession, (mask & 0x10) == 0, (mask & 0x20) == 0, (mask & 0x40) != 0 ? false : isSoftLogout);
    }
}
