/*
 * Wraps one DefaultRoomGetter, held in a public final field; Kotlin's parameter check rejects null
 * before it is stored.
 */
package org.gallarel.android.sdk.internal.session.room;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSpaceGetter {
    public final DefaultRoomGetter roomGetter;

    public DefaultSpaceGetter(DefaultRoomGetter roomGetter) {
        Intrinsics.checkNotNullParameter(roomGetter, "roomGetter");
        this.roomGetter = roomGetter;
    }
}
