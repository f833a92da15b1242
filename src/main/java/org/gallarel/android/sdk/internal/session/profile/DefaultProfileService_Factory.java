package org.gallarel.android.sdk.internal.session.profile;

import dagger.internal.Provider;

/**
 * Builds DefaultProfileService. The graph hands it eighteen providers in its order; the service
 * takes the profile read, the display name, avatar and field tasks and the extended profile cache.
 */
public final class DefaultProfileService_Factory implements Provider {
    public final javax.inject.Provider getProfileInfoTaskProvider;
    public final javax.inject.Provider setDisplayNameTaskProvider;
    public final javax.inject.Provider setAvatarUrlTaskProvider;
    public final javax.inject.Provider setProfileFieldTaskProvider;
    public final javax.inject.Provider deleteProfileFieldTaskProvider;
    public final javax.inject.Provider extendedProfileCacheProvider;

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
            javax.inject.Provider identityStoreTaskProvider,
            javax.inject.Provider finalizeAddingThreePidTaskProvider,
            javax.inject.Provider deleteThreePidTaskProvider,
            javax.inject.Provider userStoreProvider,
            javax.inject.Provider fileUploaderProvider,
            javax.inject.Provider extendedProfileCacheProvider) {
        this.getProfileInfoTaskProvider = getProfileInfoTaskProvider;
        this.setDisplayNameTaskProvider = setDisplayNameTaskProvider;
        this.setAvatarUrlTaskProvider = setAvatarUrlTaskProvider;
        this.setProfileFieldTaskProvider = setProfileFieldTaskProvider;
        this.deleteProfileFieldTaskProvider = deleteProfileFieldTaskProvider;
        this.extendedProfileCacheProvider = extendedProfileCacheProvider;
    }

    @Override
    public final Object get() {
        return new DefaultProfileService(
                (DefaultGetProfileInfoTask) getProfileInfoTaskProvider.get(),
                (DefaultSetDisplayNameTask) setDisplayNameTaskProvider.get(),
                (DefaultSetAvatarUrlTask) setAvatarUrlTaskProvider.get(),
                (DefaultSetProfileFieldTask) setProfileFieldTaskProvider.get(),
                (DefaultDeleteProfileFieldTask) deleteProfileFieldTaskProvider.get(),
                (ExtendedProfileCache) extendedProfileCacheProvider.get());
    }
}
