/*
 * Builds one of eleven objects from three injected providers, with the case chosen by classId and
 * each provider's value cast to the type that case needs. Slot types vary by case: the String slot
 * is third in cases 4, 7 and 8 but first in case 9. Every get() resolves the providers again and
 * either constructs a new object or calls a static module method, so instance sharing comes only
 * from the providers given.
 */
package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.di.NetworkModule;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.network.ApiInterceptor;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.UserAgentInterceptor;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported;
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker;
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache;
import org.gallarel.android.sdk.internal.session.account.AccountAPI;
import org.gallarel.android.sdk.internal.session.account.DefaultChangePasswordTask;

/**
 * One factory class for the bindings of both SDK graphs that take three providers; classId picks
 * what get() builds from them.
 */
public final class MyDeviceInfoHolder_Factory implements Provider {
    /**
     * Read on each get(). A value outside zero to ten fails only then, not at construction.
     */
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;

    /**
     * This is the only constructor, and it takes classId last. The providers are stored unchecked,
     * so a null one fails when its case calls get() on it.
     */
    public MyDeviceInfoHolder_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    @Override
    public Object get() {
        // Arguments resolve left to right, so provider1 is asked first. A provider bound to
        // another type fails here with a ClassCastException.
        switch (this.classId) {
            case 0:
                // Building MyDeviceInfoHolder also writes this device into the store's device list
                // if it is missing there, so this case has that side effect.
                return new MyDeviceInfoHolder((Credentials) this.provider1.get(), (IMXCryptoStore) this.provider2.get(), (MXOlmDevice) this.provider3.get());
            case 1:
                return new InboundGroupSessionStore((IMXCryptoStore) this.provider1.get(), (CoroutineScope) this.provider2.get(), (MatrixCoroutineDispatchers) this.provider3.get());
            case 2:
                return new TimelineEventMapper((ReadReceiptsSummaryMapper) this.provider1.get(), (RoomMemberColorCache) this.provider2.get(), (AmbiguousDisplayNameCache) this.provider3.get());
            case 3:
                // Calls a static module method instead of a constructor, passing the three
                // provider values as its arguments in order.
                return NetworkModule.providesOkHttpClient((MatrixConfiguration) this.provider1.get(), (UserAgentInterceptor) this.provider2.get(), (ApiInterceptor) this.provider3.get());
            case 4:
                return new DefaultChangePasswordTask((AccountAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(), (String) this.provider3.get());
            case 5:
                return new DefaultContentUrlResolver((HomeServerConnectionConfig) this.provider1.get(), (DisabledContentScannerService) this.provider2.get(), (DefaultIsAuthenticatedMediaSupported) this.provider3.get());
            case 6:
                // The dispatcher slot here takes a plain CoroutineDispatcher, unlike case 1, which
                // takes a scope and the SDK's dispatcher set.
                return new HomeServerCapabilitiesDataSource((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 7:
                // Cases 7 and 8 read the same three slot types in the same order and differ only
                // in the task they build.
                return new org.gallarel.android.sdk.internal.session.identity.DefaultIdentityBulkLookupTask((org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider) this.provider1.get(), (org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore) this.provider2.get(), (String) this.provider3.get());
            case 8:
                return new org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRequestTokenForBindingTask((org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider) this.provider1.get(), (org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore) this.provider2.get(), (String) this.provider3.get());
            case 9:
                // Here the String slot is first, while cases 4, 7 and 8 read their String from the
                // third provider.
                return new RoomAliasAvailabilityChecker((String) this.provider1.get(), (DirectoryAPI) this.provider2.get(), (GlobalErrorHandler) this.provider3.get());
            case 10:
                // The session stores, the third provider, are not used by the server search.
                return new org.gallarel.android.sdk.internal.session.search.DefaultSearchTask((org.gallarel.android.sdk.internal.session.search.SearchAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            default:
                // Any other id, negative ones included, ends here with the id in the message.
                throw new IllegalStateException("MyDeviceInfoHolder_Factory has no binding " + this.classId);
        }
    }
}
