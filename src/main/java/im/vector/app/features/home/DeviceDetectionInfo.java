/*
 * Immutable value object that pairs a device's info with two flags: whether the device is new and
 * the current session's trust. Equality, hashing and the string form each cover all three fields.
 */
package im.vector.app.features.home;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo;

public final class DeviceDetectionInfo {
    public final DeviceInfo deviceInfo;
    public final boolean isNew;
    public final boolean currentSessionTrust;

    public DeviceDetectionInfo(DeviceInfo deviceInfo, boolean isNew, boolean currentSessionTrust) {
        this.deviceInfo = deviceInfo;
        this.isNew = isNew;
        this.currentSessionTrust = currentSessionTrust;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof DeviceDetectionInfo)) {
                return false;
            }
        }

        DeviceDetectionInfo info = (DeviceDetectionInfo) other;
        // Device info is compared null-aware first, then each flag in turn, and any mismatch
        // returns false at once.
        if (!Intrinsics.areEqual(this.deviceInfo, info.deviceInfo)) {
            return false;
        }
        if (this.isNew != info.isNew) {
            return false;
        }
        if (this.currentSessionTrust != info.currentSessionTrust) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int prime = 31;
        // Booleans hash as 1231 for true and 1237 for false, the same values as Boolean.hashCode.
        // For example, device hash 1 with isNew true and trust false gives (1*31+1231)*31+1237 =
        // 40359. deviceInfo must be non-null here.
        return  ((this.deviceInfo.hashCode() + 0) * prime + (this.isNew ? 1231 : 1237)) * prime + (this.currentSessionTrust ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Appends each field in declaration order, producing for example
        // DeviceDetectionInfo(deviceInfo=..., isNew=true, currentSessionTrust=false).
        StringBuilder builder = new StringBuilder("DeviceDetectionInfo(deviceInfo=");
        builder.append(this.deviceInfo);
        builder.append(", isNew=");
        builder.append(this.isNew);
        builder.append(", currentSessionTrust=");
        builder.append(this.currentSessionTrust);
        builder.append(")");
        return builder.toString();
    }
}
