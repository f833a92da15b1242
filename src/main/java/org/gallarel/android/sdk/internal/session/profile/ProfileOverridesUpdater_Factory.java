/*
 * The three public constructors each fix a classId and hand the five provider slots to the private
 * one. get() then switches on classId and casts each slot to whatever the chosen builder needs.
 * Which builder a caller gets depends only on the static types of the arguments it passes, since
 * those pick the overload. Every get() call builds a new object.
 */
package org.gallarel.android.sdk.internal.session.profile;

import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendVerificationMessageTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultEncryptEventTask;
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import kotlinx.coroutines.CoroutineDispatcher;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;

/**
 * One factory class with three builders, told apart by the constructor that ran: 0 the profile
 * info task, 1 the profile overrides updater, 2 the verification message sending task. The slots
 * are named for classId 1.
 */
public final class ProfileOverridesUpdater_Factory implements Provider {
    /**
     * Final and set only through the private constructor, so a factory never changes which builder
     * it runs.
     */
    public final int classId;
    public final javax.inject.Provider sessionIdProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider roomSummaryUpdaterProvider;
    public final javax.inject.Provider encryptedAccountDataServiceProvider;
    public final javax.inject.Provider extendedProfileCacheProvider;

    /** classId 0: profile API, error handler, database, dispatcher and stores. */
    public ProfileOverridesUpdater_Factory(Provider sessionIdProvider, Provider storesProvider, Provider roomSummaryUpdaterProvider, Provider encryptedAccountDataServiceProvider, Provider extendedProfileCacheProvider) {
        // This overload is chosen when every argument is typed as dagger.internal.Provider.
        this(sessionIdProvider, storesProvider, roomSummaryUpdaterProvider, encryptedAccountDataServiceProvider, extendedProfileCacheProvider, 0);
    }

    /** classId 1, each slot as named. */
    public ProfileOverridesUpdater_Factory(javax.inject.Provider sessionIdProvider, javax.inject.Provider storesProvider, DelegateFactory roomSummaryUpdaterProvider, javax.inject.Provider encryptedAccountDataServiceProvider, Provider extendedProfileCacheProvider) {
        // This overload is chosen when the third argument is a DelegateFactory, which lets a cycle
        // in the graph be closed after this factory exists.
        this(sessionIdProvider, storesProvider, roomSummaryUpdaterProvider, encryptedAccountDataServiceProvider, extendedProfileCacheProvider, 1);
    }

    /** classId 2: local echo repository, encrypt event task, room API, crypto session info and error handler. */
    public ProfileOverridesUpdater_Factory(javax.inject.Provider sessionIdProvider, SessionManager_Factory storesProvider, Provider roomSummaryUpdaterProvider, DecryptRoomEventUseCase_Factory encryptedAccountDataServiceProvider, javax.inject.Provider extendedProfileCacheProvider) {
        // This overload is chosen by a SessionManager_Factory second argument and a
        // DecryptRoomEventUseCase_Factory fourth one. These types only pick the overload; get()
        // casts whatever those providers return.
        this(sessionIdProvider, storesProvider, roomSummaryUpdaterProvider, encryptedAccountDataServiceProvider, extendedProfileCacheProvider, 2);
    }

    private ProfileOverridesUpdater_Factory(javax.inject.Provider sessionIdProvider, javax.inject.Provider storesProvider, javax.inject.Provider roomSummaryUpdaterProvider, javax.inject.Provider encryptedAccountDataServiceProvider, javax.inject.Provider extendedProfileCacheProvider, int classId) {
        this.classId = classId;
        this.sessionIdProvider = sessionIdProvider;
        this.storesProvider = storesProvider;
        this.roomSummaryUpdaterProvider = roomSummaryUpdaterProvider;
        this.encryptedAccountDataServiceProvider = encryptedAccountDataServiceProvider;
        this.extendedProfileCacheProvider = extendedProfileCacheProvider;
    }

    @Override
    public Object get() {
        switch (classId) {
            case 0:
                // The task's constructor takes dispatcher, database, stores, error handler and
                // API, so the slots are read in the order fourth, third, fifth, second, first.
                return new DefaultGetProfileInfoTask((CoroutineDispatcher) encryptedAccountDataServiceProvider.get(), (SessionSqlDatabaseImpl) roomSummaryUpdaterProvider.get(),
                        (SessionStores) extendedProfileCacheProvider.get(), (GlobalErrorHandler) storesProvider.get(), (ProfileAPI) sessionIdProvider.get());
            case 1:
                // DoubleCheck.lazy delays getting the account data service until the updater first
                // calls get() on it, and returns that same instance after that.
                return new ProfileOverridesUpdater((String) sessionIdProvider.get(), (SessionStores) storesProvider.get(), (SqlRoomSummaryUpdater) roomSummaryUpdaterProvider.get(),
                        DoubleCheck.lazy(encryptedAccountDataServiceProvider), (ExtendedProfileCache) extendedProfileCacheProvider.get());
            case 2:
                // Here the slots map straight to the constructor's parameters, first to fifth.
                return new DefaultSendVerificationMessageTask((LocalEchoRepository) sessionIdProvider.get(), (DefaultEncryptEventTask) storesProvider.get(),
                        (RoomAPI) roomSummaryUpdaterProvider.get(), (CryptoSessionInfoProvider) encryptedAccountDataServiceProvider.get(),
                        (GlobalErrorHandler) extendedProfileCacheProvider.get());
            default:
                // Reached only if classId is other than 0, 1 or 2, which the public constructors
                // never set.
                throw new IllegalStateException("ProfileOverridesUpdater_Factory has no binding " + classId);
        }
    }
}
