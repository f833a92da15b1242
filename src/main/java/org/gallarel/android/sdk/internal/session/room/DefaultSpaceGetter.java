package org.gallarel.android.sdk.internal.session.room;

import androidx.multidex.ZipUtil;

public final class DefaultSpaceGetter {
    public final DefaultRoomGetter roomGetter;

    public DefaultSpaceGetter(DefaultRoomGetter roomGetter) {
        // The check runs first; the final field is assigned only afterwards.
        ZipUtil.checkNotNullParameter(roomGetter, "roomGetter");
        this.roomGetter = roomGetter;
    }
}
