/*
 * Builds a table from RoomCategoryFilter ordinals to branch numbers 1 to 3, so a switch on a
 * filter can jump straight to a branch without depending on the enum's declaration order.
 */
package org.gallarel.android.sdk.internal.session.room.summary;

import org.gallarel.android.sdk.api.query.RoomCategoryFilter;

public abstract class CompiledRoomFilter$WhenMappings {
    // Maps each RoomCategoryFilter ordinal to its branch index in a when-expression
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RoomCategoryFilter.values().length];
        // Each store is guarded on its own, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            mapping[RoomCategoryFilter.ONLY_DM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RoomCategoryFilter.ONLY_ROOMS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RoomCategoryFilter.ONLY_WITH_NOTIFICATIONS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
