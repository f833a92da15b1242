package im.vector.app.features.settings.devices.verification;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable value holding a device id and two cross-signing flags, with equality and hashing over
 * all three fields.
 */
public final class CurrentSessionCrossSigningInfo {

    public final String deviceId;
    public final boolean isCrossSigningInitialized;
    public final boolean isCrossSigningVerified;

    public CurrentSessionCrossSigningInfo(String deviceId, boolean isCrossSigningInitialized, boolean isCrossSigningVerified) {
        // The device id must be non-null; `hashCode` and `equals` depend on that.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.deviceId = deviceId;
        this.isCrossSigningInitialized = isCrossSigningInitialized;
        this.isCrossSigningVerified = isCrossSigningVerified;
    }

    public final int hashCode() {
        // Uses Boolean hash values 1231 for true and 1237 for false; with a device id hash h,
        // initialized true and verified false give ((h*31)+1231)*31+1237.
        return (((this.deviceId.hashCode() * 31) + (this.isCrossSigningInitialized ? 1231 : 1237)) * 31) + (this.isCrossSigningVerified ? 1231 : 1237);
    }

    public final String toString() {
        return "CurrentSessionCrossSigningInfo(deviceId=" + this.deviceId + ", isCrossSigningInitialized=" + this.isCrossSigningInitialized + ", isCrossSigningVerified=" + this.isCrossSigningVerified + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentSessionCrossSigningInfo)) {
            return false;
        }
        CurrentSessionCrossSigningInfo currentSessionCrossSigningInfo = (CurrentSessionCrossSigningInfo) obj;
        // Compares the id first and stops early on a mismatch in either the id or the initialized
        // flag.
        if (!Intrinsics.areEqual(this.deviceId, currentSessionCrossSigningInfo.deviceId) || this.isCrossSigningInitialized != currentSessionCrossSigningInfo.isCrossSigningInitialized) {
            return false;
        }
        return this.isCrossSigningVerified == currentSessionCrossSigningInfo.isCrossSigningVerified;
    }
}
