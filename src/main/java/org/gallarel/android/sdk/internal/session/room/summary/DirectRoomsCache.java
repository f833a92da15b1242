/*
 * Holds one map reference, marked volatile so every thread reads the latest assigned map.
 */
package org.gallarel.android.sdk.internal.session.room.summary;

import java.util.Map;

public final class DirectRoomsCache {
    public volatile Map byRoomId;
}
