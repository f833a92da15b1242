package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;

/**
 * The session graph's provider of the crypto store's database dispatcher: one thread, so that the
 * store's writes run one at a time, in the order they were asked for.
 */
public final class CryptoDbDispatcherProvider implements Provider {
    public static final CryptoDbDispatcherProvider INSTANCE = new CryptoDbDispatcherProvider();

    @Override
    public Object get() {
        return DbPagingKt.newDatabaseDispatcher("Crypto-DB");
    }
}
