/*
 * Wraps the single HashMap argument of the one-time-key claim task as a value object. equals,
 * hashCode and toString each delegate to that map, so two Params holding equal maps compare equal
 * and hash alike.
 */
package org.gallarel.android.sdk.internal.crypto.tasks;

import java.util.HashMap;

public final class ClaimOneTimeKeysForUsersDeviceTask$Params {
    /**
     * The stored reference is the caller's map itself, so later changes to that map show through
     * here and change hashCode.
     */
    public final HashMap usersDevicesKeyTypesMap;

    public ClaimOneTimeKeysForUsersDeviceTask$Params(HashMap usersDevicesKeyTypesMap) {
        this.usersDevicesKeyTypesMap = usersDevicesKeyTypesMap;
    }

    public final boolean equals(Object obj) {
        // The same reference always counts as equal; any other object must be a Params whose map
        // is equal to this one.
        if (this != obj) {
            if (!(obj instanceof ClaimOneTimeKeysForUsersDeviceTask$Params) || !this.usersDevicesKeyTypesMap.equals(((ClaimOneTimeKeysForUsersDeviceTask$Params) obj).usersDevicesKeyTypesMap)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.usersDevicesKeyTypesMap.hashCode();
    }

    public final String toString() {
        return "Params(usersDevicesKeyTypesMap=" + this.usersDevicesKeyTypesMap + ")";
    }
}
