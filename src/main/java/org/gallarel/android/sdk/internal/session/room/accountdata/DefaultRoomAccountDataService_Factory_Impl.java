package org.gallarel.android.sdk.internal.session.room.accountdata;

import okhttp3.internal.cache.CacheStrategy;

/**
 * Only holds the delegate factory and adds no behaviour.
 */
public final class DefaultRoomAccountDataService_Factory_Impl {
    public final CacheStrategy delegateFactory;

    public DefaultRoomAccountDataService_Factory_Impl(CacheStrategy cacheStrategy) {
        this.delegateFactory = cacheStrategy;
    }
}
