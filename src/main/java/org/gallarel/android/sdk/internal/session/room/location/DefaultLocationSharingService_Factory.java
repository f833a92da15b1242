/*
 * Holds one javax.inject.Provider for each session-wide dependency of
 * DefaultLocationSharingService, which is every constructor argument except roomId and the summary
 * mapper. The fields are public and final, and the constructor sets each one exactly once. Because
 * the providers are raw, the compiler does not check what any of them yields.
 */
package org.gallarel.android.sdk.internal.session.room.location;

/**
 * The per-room factory of DefaultLocationSharingService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultLocationSharingService_Factory {
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider sendStaticLocationTaskProvider;
    public final javax.inject.Provider sendLiveLocationTaskProvider;
    public final javax.inject.Provider startLiveLocationShareTaskProvider;
    public final javax.inject.Provider stopLiveLocationShareTaskProvider;
    public final javax.inject.Provider checkIfExistingActiveLiveTaskProvider;
    public final javax.inject.Provider redactLiveLocationShareTaskProvider;

    /**
     * The parameters come in the same order as the service's own constructor arguments, starting
     * after roomId and ending before the mapper.
     */
    public DefaultLocationSharingService_Factory(
            javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider storesProvider,
            javax.inject.Provider sendStaticLocationTaskProvider,
            javax.inject.Provider sendLiveLocationTaskProvider,
            javax.inject.Provider startLiveLocationShareTaskProvider,
            javax.inject.Provider stopLiveLocationShareTaskProvider,
            javax.inject.Provider checkIfExistingActiveLiveTaskProvider,
            javax.inject.Provider redactLiveLocationShareTaskProvider) {
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.sendStaticLocationTaskProvider = sendStaticLocationTaskProvider;
        this.sendLiveLocationTaskProvider = sendLiveLocationTaskProvider;
        this.startLiveLocationShareTaskProvider = startLiveLocationShareTaskProvider;
        this.stopLiveLocationShareTaskProvider = stopLiveLocationShareTaskProvider;
        this.checkIfExistingActiveLiveTaskProvider = checkIfExistingActiveLiveTaskProvider;
        this.redactLiveLocationShareTaskProvider = redactLiveLocationShareTaskProvider;
    }
}
