/*
 * A shared provider that builds a new RoomTombstoneEventProcessor, with no arguments, on every
 * call.
 */
package org.gallarel.android.sdk.internal.session.room.tombstone;

import dagger.internal.Provider;

public abstract class RoomTombstoneEventProcessor_Factory$InstanceHolder {
    public static final Provider INSTANCE = RoomTombstoneEventProcessor::new;
}
