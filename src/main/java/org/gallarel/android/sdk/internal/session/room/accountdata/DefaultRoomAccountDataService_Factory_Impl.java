/*
 * Stores the DefaultRoomAccountDataService_Factory passed to its constructor as delegateFactory
 * and adds no other behaviour.
 */
package org.gallarel.android.sdk.internal.session.room.accountdata;

public final class DefaultRoomAccountDataService_Factory_Impl {
    public final DefaultRoomAccountDataService_Factory delegateFactory;

    public DefaultRoomAccountDataService_Factory_Impl(DefaultRoomAccountDataService_Factory cacheStrategy) {
        this.delegateFactory = cacheStrategy;
    }
}
