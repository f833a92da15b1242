/*
 * Holds one provider per constructor parameter of DefaultProfileService and, on each get(), pulls
 * a value from every provider and passes them on in parameter order. The fields, constructor
 * parameters and get() arguments line up by position, so adding or reordering a service parameter
 * means changing all three together. Nothing is cached here: every get() call builds a new service
 * and calls get() on every provider again.
 */
package org.gallarel.android.sdk.internal.session.profile;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore;
import org.gallarel.android.sdk.internal.task.TaskExecutor;

/**
 * Builds DefaultProfileService from the eighteen providers the graph hands it, in its order.
 */
public final class DefaultProfileService_Factory implements Provider {
    /**
     * These are raw provider slots, so their declared type says nothing about what they return. A
     * provider bound to the wrong type fails only at its cast in get(), with a ClassCastException.
     */
    public final javax.inject.Provider taskExecutorProvider;
    public final javax.inject.Provider databaseProvider;
    /**
     * Gives the single CoroutineDispatcher the service passes to its pending third-party id
     * database call, not the MatrixCoroutineDispatchers of coroutineDispatchersProvider below.
     * Both are raw providers, so nothing stops the two being swapped.
     */
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider coroutineDispatchersProvider;
    /**
     * Feeds the refresh task that the service runs on refreshThreePids and again after finalizing
     * or deleting a third-party id.
     */
    public final javax.inject.Provider refreshThreePidsTaskProvider;
    public final javax.inject.Provider getProfileInfoTaskProvider;
    public final javax.inject.Provider setDisplayNameTaskProvider;
    public final javax.inject.Provider setAvatarUrlTaskProvider;
    public final javax.inject.Provider setProfileFieldTaskProvider;
    public final javax.inject.Provider deleteProfileFieldTaskProvider;
    public final javax.inject.Provider addThreePidTaskProvider;
    public final javax.inject.Provider validateSmsCodeTaskProvider;
    public final javax.inject.Provider finalizeAddingThreePidTaskProvider;
    public final javax.inject.Provider deleteThreePidTaskProvider;
    public final javax.inject.Provider userStoreProvider;
    public final javax.inject.Provider fileUploaderProvider;
    /**
     * The service exposes this cache as a public field, so whatever this provider returns is what
     * callers of extendedProfileCache see.
     */
    public final javax.inject.Provider extendedProfileCacheProvider;

    /**
     * Takes the providers in the same order as DefaultProfileService's constructor. Callers must
     * keep that order, since all share one raw type and the compiler cannot catch a swap.
     */
    public DefaultProfileService_Factory(
            javax.inject.Provider taskExecutorProvider,
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider coroutineDispatchersProvider,
            javax.inject.Provider refreshThreePidsTaskProvider,
            javax.inject.Provider getProfileInfoTaskProvider,
            javax.inject.Provider setDisplayNameTaskProvider,
            javax.inject.Provider setAvatarUrlTaskProvider,
            javax.inject.Provider setProfileFieldTaskProvider,
            javax.inject.Provider deleteProfileFieldTaskProvider,
            javax.inject.Provider addThreePidTaskProvider,
            javax.inject.Provider validateSmsCodeTaskProvider,
            javax.inject.Provider finalizeAddingThreePidTaskProvider,
            javax.inject.Provider deleteThreePidTaskProvider,
            javax.inject.Provider userStoreProvider,
            javax.inject.Provider fileUploaderProvider,
            javax.inject.Provider extendedProfileCacheProvider) {
        // Each provider is stored as given and none is called here, so building the factory builds
        // no dependency.
        this.taskExecutorProvider = taskExecutorProvider;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.refreshThreePidsTaskProvider = refreshThreePidsTaskProvider;
        this.getProfileInfoTaskProvider = getProfileInfoTaskProvider;
        this.setDisplayNameTaskProvider = setDisplayNameTaskProvider;
        this.setAvatarUrlTaskProvider = setAvatarUrlTaskProvider;
        this.setProfileFieldTaskProvider = setProfileFieldTaskProvider;
        this.deleteProfileFieldTaskProvider = deleteProfileFieldTaskProvider;
        this.addThreePidTaskProvider = addThreePidTaskProvider;
        this.validateSmsCodeTaskProvider = validateSmsCodeTaskProvider;
        this.finalizeAddingThreePidTaskProvider = finalizeAddingThreePidTaskProvider;
        this.deleteThreePidTaskProvider = deleteThreePidTaskProvider;
        this.userStoreProvider = userStoreProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.extendedProfileCacheProvider = extendedProfileCacheProvider;
    }

    @Override
    public final Object get() {
        // Each cast matches the constructor parameter at the same position. For example, the third
        // provider must yield a CoroutineDispatcher; if it yields the MatrixCoroutineDispatchers
        // instead, the cast throws before the service exists.
        return new DefaultProfileService(
                (TaskExecutor) taskExecutorProvider.get(),
                (SessionSqlDatabaseImpl) databaseProvider.get(),
                (CoroutineDispatcher) dispatcherProvider.get(),
                (SessionStores) storesProvider.get(),
                (MatrixCoroutineDispatchers) coroutineDispatchersProvider.get(),
                (DefaultRefreshUserThreePidsTask) refreshThreePidsTaskProvider.get(),
                (DefaultGetProfileInfoTask) getProfileInfoTaskProvider.get(),
                (DefaultSetDisplayNameTask) setDisplayNameTaskProvider.get(),
                (DefaultSetAvatarUrlTask) setAvatarUrlTaskProvider.get(),
                (DefaultSetProfileFieldTask) setProfileFieldTaskProvider.get(),
                (DefaultDeleteProfileFieldTask) deleteProfileFieldTaskProvider.get(),
                (DefaultAddThreePidTask) addThreePidTaskProvider.get(),
                (DefaultValidateSmsCodeTask) validateSmsCodeTaskProvider.get(),
                (DefaultFinalizeAddingThreePidTask) finalizeAddingThreePidTaskProvider.get(),
                (DefaultDeleteThreePidTask) deleteThreePidTaskProvider.get(),
                (RealmUserStore) userStoreProvider.get(),
                (FileUploader) fileUploaderProvider.get(),
                (ExtendedProfileCache) extendedProfileCacheProvider.get());
    }
}
