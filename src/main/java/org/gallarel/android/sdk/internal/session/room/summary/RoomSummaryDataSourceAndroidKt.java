package org.gallarel.android.sdk.internal.session.room.summary;

import dagger.internal.Provider;

/**
 * The room summaries' providers that take no dependency, told apart by classId: the cache of
 * direct rooms and the preview invalidation signal.
 */
public final class RoomSummaryDataSourceAndroidKt implements Provider {
    public static final RoomSummaryDataSourceAndroidKt INSTANCE = new RoomSummaryDataSourceAndroidKt(0);
    public static final RoomSummaryDataSourceAndroidKt INSTANCE$1 = new RoomSummaryDataSourceAndroidKt(1);

    public final int classId;

    public RoomSummaryDataSourceAndroidKt(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new DirectRoomsCache();
            default:
                return new RoomSummaryPreviewInvalidation();
        }
    }
}
