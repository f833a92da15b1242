/*
 * Value pair of a device name and identifier, either of which may be null, compared by value.
 * IpswDeviceJsonAdapter reads and writes it.
 */
package im.vector.app.features.settings.useragent.data;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class IpswDevice {
    public final String identifier;
    public final String name;

    /**
     * Takes name first, unlike the field order, and does no null checks, so both fields can be
     * null.
     */
    public IpswDevice(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
    }

    public final String toString() {
        return "IpswDevice(name=" + this.name + ", identifier=" + this.identifier + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IpswDevice)) {
            return false;
        }
        IpswDevice ipswDevice = (IpswDevice) obj;
        if (!Intrinsics.areEqual(this.name, ipswDevice.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.identifier, ipswDevice.identifier);
    }

    public final int hashCode() {
        String name = this.name;
        // A null field counts as 0. For example, a device with both fields null has hash 0.
        int hashCode = (name == null ? 0 : name.hashCode()) * 31;
        String identifier = this.identifier;
        return hashCode + (identifier != null ? identifier.hashCode() : 0);
    }
}
