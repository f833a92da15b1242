/*
 * Builds either a sync task or an identity service on each get call, according to which
 * constructor made the factory; it caches nothing itself. The first constructor takes named
 * providers and fixes classId 0. Its third slot is typed as the response handler's factory but
 * stored as a plain provider. The second constructor takes nineteen untyped slots and fixes
 * classId 1. get casts each slot's result to the type its target constructor expects, so a
 * provider in the wrong slot fails only at get, or goes unnoticed when both types match.
 */
package org.gallarel.android.sdk.internal.session.sync;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.session.SessionListeners;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityService;
import org.gallarel.android.sdk.internal.session.identity.DefaultBindThreePidsTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityBulkLookupTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRequestTokenForBindingTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentitySubmitTokenForBindingTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultSign3pidInvitationTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultUnbindThreePidsTask;
import org.gallarel.android.sdk.internal.session.identity.EnsureIdentityTokenTask;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider;
import org.gallarel.android.sdk.internal.session.identity.IdentityDisconnectTask;
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTask;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * One factory class for the session graph's two bindings of nineteen providers, told apart by the
 * constructor the graph calls: classId 0 the sync task (its third provider is the response
 * handler's factory), 1 the identity service, built from the identity store and the identity token
 * task, the lookup, binding and signing tasks and what they share, in the graph's order.
 */
public final class DefaultSyncTask_Factory implements Provider {
    /**
     * Set only by the constructors, to 0 or 1; get treats every value but 1 as the sync task.
     */
    public final int classId;
    /**
     * Slots are shared by both bindings: provider1 yields the SyncAPI for the sync task but the
     * identity store for the identity service.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;
    /**
     * provider8 is the session listeners for the sync task; for the identity service it is wrapped
     * lazily, like provider7 and provider17.
     */
    public final javax.inject.Provider provider8;
    public final javax.inject.Provider provider9;
    public final javax.inject.Provider provider10;
    public final javax.inject.Provider provider11;
    public final javax.inject.Provider provider12;
    public final javax.inject.Provider provider13;
    public final javax.inject.Provider provider14;
    public final javax.inject.Provider provider15;
    public final javax.inject.Provider provider16;
    public final javax.inject.Provider provider17;
    public final javax.inject.Provider provider18;
    /**
     * provider19 is the sync state holder or the session params, by classId.
     */
    public final javax.inject.Provider provider19;

    /**
     * Slot order follows DefaultSyncTask's parameters except for the clock, which has no slot. Up
     * to the ephemeral store in slot 13 the positions match; from the capabilities task in slot 14
     * on, each argument sits one position later in the call.
     */
    public DefaultSyncTask_Factory(javax.inject.Provider syncAPIProvider, javax.inject.Provider userIdProvider, SyncResponseHandler_Factory syncResponseHandlerProvider, javax.inject.Provider syncRequestStateTrackerProvider, javax.inject.Provider syncTokenStoreProvider, javax.inject.Provider userStoreProvider, javax.inject.Provider sessionProvider, javax.inject.Provider sessionListenersProvider, javax.inject.Provider syncTaskSequencerProvider, javax.inject.Provider globalErrorHandlerProvider, javax.inject.Provider fileDirectoryProvider, javax.inject.Provider initialSyncResponseParserProvider, javax.inject.Provider roomSyncEphemeralTemporaryStoreProvider, javax.inject.Provider getHomeServerCapabilitiesTaskProvider, javax.inject.Provider getCurrentFilterTaskProvider, javax.inject.Provider homeServerCapabilitiesDataSourceProvider, javax.inject.Provider lightweightSettingsStorageProvider, javax.inject.Provider slidingSyncTaskProvider, javax.inject.Provider syncStateHolderProvider) {
        // Fixed here, so a factory built this way always yields sync tasks.
        this.classId = 0;
        this.provider1 = syncAPIProvider;
        this.provider2 = userIdProvider;
        // SyncResponseHandler_Factory is stored as a plain provider; get casts what it yields to
        // SyncResponseHandler.
        this.provider3 = syncResponseHandlerProvider;
        this.provider4 = syncRequestStateTrackerProvider;
        this.provider5 = syncTokenStoreProvider;
        this.provider6 = userStoreProvider;
        this.provider7 = sessionProvider;
        this.provider8 = sessionListenersProvider;
        this.provider9 = syncTaskSequencerProvider;
        this.provider10 = globalErrorHandlerProvider;
        this.provider11 = fileDirectoryProvider;
        this.provider12 = initialSyncResponseParserProvider;
        this.provider13 = roomSyncEphemeralTemporaryStoreProvider;
        this.provider14 = getHomeServerCapabilitiesTaskProvider;
        this.provider15 = getCurrentFilterTaskProvider;
        this.provider16 = homeServerCapabilitiesDataSourceProvider;
        this.provider17 = lightweightSettingsStorageProvider;
        this.provider18 = slidingSyncTaskProvider;
        this.provider19 = syncStateHolderProvider;
    }

    /**
     * Nothing in this signature tells the slots apart; the caller must pass them in
     * DefaultIdentityService's parameter order.
     */
    public DefaultSyncTask_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17, javax.inject.Provider provider18, javax.inject.Provider provider19) {
        this.classId = 1;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
        this.provider12 = provider12;
        this.provider13 = provider13;
        this.provider14 = provider14;
        this.provider15 = provider15;
        this.provider16 = provider16;
        this.provider17 = provider17;
        this.provider18 = provider18;
        this.provider19 = provider19;
    }

    @Override
    public final Object get() {
        // Only classId 1 is tested; classId 0, or any other value, falls through to the sync task.
        if (this.classId == 1) {
            // Slots 7, 8 and 17 go in as DoubleCheck lazies, so they are resolved on first use and
            // then memoized rather than during construction. The other sixteen are resolved now,
            // in argument order, once per get call.
            return new DefaultIdentityService((SqlIdentityStore) this.provider1.get(), (EnsureIdentityTokenTask) this.provider2.get(), (DefaultGetOpenIdTokenTask) this.provider3.get(), (DefaultIdentityBulkLookupTask) this.provider4.get(), (IdentityDisconnectTask) this.provider5.get(), (DefaultIdentityRequestTokenForBindingTask) this.provider6.get(), DoubleCheck.lazy(this.provider7), DoubleCheck.lazy(this.provider8), (RetrofitFactory) this.provider9.get(), (MatrixCoroutineDispatchers) this.provider10.get(), (DefaultUpdateUserAccountDataTask) this.provider11.get(), (DefaultBindThreePidsTask) this.provider12.get(), (DefaultIdentitySubmitTokenForBindingTask) this.provider13.get(), (DefaultUnbindThreePidsTask) this.provider14.get(), (IdentityApiProvider) this.provider15.get(), (UserAccountDataDataSource) this.provider16.get(), DoubleCheck.lazy(this.provider17), (DefaultSign3pidInvitationTask) this.provider18.get(), (SessionParams) this.provider19.get());
        }
        // The sync task gets a new DefaultClock, made here and not taken from a provider.
        return new DefaultSyncTask((SyncAPI) this.provider1.get(), (String) this.provider2.get(), (SyncResponseHandler) this.provider3.get(), (SyncRequestStateTracker) this.provider4.get(), (SyncTokenStore) this.provider5.get(), (RealmUserStore) this.provider6.get(), (Session) this.provider7.get(), (SessionListeners) this.provider8.get(), (SyncTaskSequencer) this.provider9.get(), (GlobalErrorHandler) this.provider10.get(), (File) this.provider11.get(), (InitialSyncResponseParser) this.provider12.get(), (RoomSyncEphemeralTemporaryStoreFile) this.provider13.get(), new DefaultClock(), (DefaultGetHomeServerCapabilitiesTask) this.provider14.get(), (DefaultGetCurrentFilterTask) this.provider15.get(), (HomeServerCapabilitiesDataSource) this.provider16.get(), (DefaultLightweightSettingsStorage) this.provider17.get(), (SlidingSyncTask) this.provider18.get(), (SyncStateHolder) this.provider19.get());
    }
}
