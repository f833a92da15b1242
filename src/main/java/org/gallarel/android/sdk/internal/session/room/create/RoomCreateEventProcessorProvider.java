package org.gallarel.android.sdk.internal.session.room.create;

import dagger.internal.Provider;

/** The provider of the room creation event processor, as the session graph's set of event processors takes it. */
public abstract class RoomCreateEventProcessorProvider {
    public static final Provider INSTANCE = RoomCreateEventProcessor::new;
}
