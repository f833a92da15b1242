/*
 * Gives each PresenceEnum constant a branch number for switch statements over presence, indexed by
 * ordinal: ONLINE 1, OFFLINE 2, BUSY 3, UNAVAILABLE 4.
 */
package org.gallarel.android.sdk.internal.session.sync;

import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum;

public abstract class SyncPresence$Companion$WhenMappings {
    // Maps PresenceEnum ordinals to switch branch indices
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the current PresenceEnum, so any constant not assigned below
        // keeps 0 and matches no numbered branch.
        int[] mapping = new int[PresenceEnum.values().length];
        // Each assignment sits in its own try, so a constant absent at runtime throws
        // NoSuchFieldError, is skipped, and the others stay mapped.
        try {
            mapping[PresenceEnum.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PresenceEnum.OFFLINE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PresenceEnum.BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PresenceEnum.UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
