package org.gallarel.android.sdk.internal.crypto;

import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler;
import org.gallarel.android.sdk.internal.session.call.CallSignalingHandler;
import org.gallarel.android.sdk.internal.session.call.DefaultCallSignalingService;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory;
import org.gallarel.android.sdk.internal.session.call.TurnServerDataSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultRoomDirectoryService;
import org.gallarel.android.sdk.internal.session.directory.DefaultSetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultEnsureIdentityTokenTask;
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore;
import org.gallarel.android.sdk.internal.session.media.DefaultClearPreviewUrlCacheTask;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.DefaultMediaService;
import org.gallarel.android.sdk.internal.session.media.UrlsExtractor;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.presence.DefaultGetPresenceTask;
import org.gallarel.android.sdk.internal.session.presence.DefaultPresenceService;
import org.gallarel.android.sdk.internal.session.presence.DefaultSetPresenceTask;
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker;
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore;
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession;
import org.gallarel.android.sdk.internal.session.identity.IdentityDisconnectTask;
import org.gallarel.android.sdk.internal.session.signout.SignOutAPI;
import org.gallarel.android.sdk.internal.session.signout.SignOutTask;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;

/**
 * One factory class for several bindings of the session graph, each from four providers;
 * classId picks what get() builds, and the slots mean what that case reads in them. The two
 * constructors without an id stand for the media service (5) and the session tasks service (6).
 * The identity token task (4) takes a fifth provider, the identity service's.
 */
public final class OneTimeKeysUploader_Factory implements Provider {
    /**
     * Read only by get(). The ids 0 to 9 each have a case. Any other value is accepted here and
     * fails only when get() is first called.
     */
    public final int classId;
    /**
     * The slot providers have no fixed meaning. For example, provider1 holds the olm device in
     * case 0 and the sign-out API in case 8. Their types are checked only by the casts in get(),
     * so a mismatch shows up as a ClassCastException at that call.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    /**
     * Null unless a five-provider constructor was used. Only case 4 reads it, so that binding must
     * be built through one of those constructors.
     */
    public final javax.inject.Provider provider5;

    /**
     * No argument is checked here. A null provider is stored as given and fails with a
     * NullPointerException only when get() reaches a case that reads it.
     */
    public OneTimeKeysUploader_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    /**
     * Leaves provider5 null, which is enough for every case except 4.
     */
    public OneTimeKeysUploader_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, int classId) {
        this(provider1, provider2, provider3, provider4, null, classId);
    }

    public OneTimeKeysUploader_Factory(int classId, javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this(provider1, provider2, provider3, provider4, provider5, classId);
    }

    public OneTimeKeysUploader_Factory(int classId, javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this(provider1, provider2, provider3, provider4, classId);
    }

    public OneTimeKeysUploader_Factory(DecryptRoomEventUseCase_Factory provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this(provider1, provider2, provider3, provider4, 5);
    }

    public OneTimeKeysUploader_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this(provider1, provider2, provider3, provider4, 6);
    }

    /**
     * Nothing is cached between calls. Each call creates a new object and calls get() again on
     * every provider it reads directly.
     */
    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new OneTimeKeysUploader((MXOlmDevice) this.provider1.get(), (ObjectSigner) this.provider2.get(),
                        (DefaultUploadKeysTask) this.provider3.get(), (SharedPreferencesKeyValueStoreFactory) this.provider4.get());
            case 1:
                return new org.gallarel.android.sdk.internal.database.EventInsertLiveObserver((org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl) this.provider1.get(),
                        (kotlinx.coroutines.CoroutineDispatcher) this.provider2.get(), (org.gallarel.android.sdk.internal.database.sql.store.SessionStores) this.provider3.get(), (java.util.Set) this.provider4.get());
            case 2:
                return new DefaultCallSignalingService((CallSignalingHandler) this.provider1.get(), (MxCallFactory) this.provider2.get(),
                        (ActiveCallHandler) this.provider3.get(), (TurnServerDataSource) this.provider4.get());
            case 3:
                return new DefaultGetCurrentFilterTask((DefaultFilterRepository) this.provider1.get(), (HomeServerCapabilitiesDataSource) this.provider2.get(),
                        (DefaultSaveFilterTask) this.provider3.get(), (MatrixConfiguration) this.provider4.get());
            case 4:
                // The last two dependencies are wrapped with DoubleCheck.lazy. Their providers are
                // therefore not called while this task is built, only on the wrapper's first use,
                // and the result is kept after that.
                return new DefaultEnsureIdentityTokenTask((SqlIdentityStore) this.provider1.get(), (DefaultGetOpenIdTokenTask) this.provider2.get(),
                        (RetrofitFactory) this.provider3.get(), DoubleCheck.lazy(this.provider4), DoubleCheck.lazy(this.provider5));
            case 5:
                return new DefaultMediaService((DefaultClearPreviewUrlCacheTask) this.provider1.get(), (DefaultGetPreviewUrlTask) this.provider2.get(),
                        (DefaultGetRawPreviewUrlTask) this.provider3.get(), (UrlsExtractor) this.provider4.get());
            case 6:
                // The session's presence service; the graph hands the lightweight settings storage in the fourth slot, which it leaves.
                return new DefaultPresenceService((String) this.provider1.get(), (DefaultSetPresenceTask) this.provider2.get(), (DefaultGetPresenceTask) this.provider3.get());
            case 7:
                return new DefaultRoomDirectoryService((DefaultGetPublicRoomTask) this.provider1.get(), (DefaultGetRoomDirectoryVisibilityTask) this.provider2.get(),
                        (DefaultSetRoomDirectoryVisibilityTask) this.provider3.get(), (RoomAliasAvailabilityChecker) this.provider4.get());
            // Case 9 coming before case 8 has no effect, because the switch jumps by value and
            // every case returns.
            case 9:
                // provider4 is deferred in the same way as in case 4. The other three dependencies
                // are fetched at once.
                return new UnIgnoredContentRecoverer((String) this.provider1.get(), (PendingUnIgnoreStore) this.provider2.get(),
                        (TaskExecutor) this.provider3.get(), DoubleCheck.lazy(this.provider4));
            case 8:
                return new SignOutTask((SignOutAPI) this.provider1.get(), (CleanupSession) this.provider2.get(),
                        (GlobalErrorHandler) this.provider3.get(), (IdentityDisconnectTask) this.provider4.get());
            default:
                // Reached for any id outside 0 to 9. The message carries the id so the bad binding
                // can be found.
                throw new IllegalStateException("OneTimeKeysUploader_Factory has no binding " + this.classId);
        }
    }
}
