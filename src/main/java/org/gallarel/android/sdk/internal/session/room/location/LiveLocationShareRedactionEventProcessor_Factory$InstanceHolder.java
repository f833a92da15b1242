/*
 * Holds one static provider whose each get() call constructs a new
 * LiveLocationShareRedactionEventProcessor.
 */
package org.gallarel.android.sdk.internal.session.room.location;

import dagger.internal.Provider;

public abstract class LiveLocationShareRedactionEventProcessor_Factory$InstanceHolder {
    public static final Provider INSTANCE = LiveLocationShareRedactionEventProcessor::new;
}
