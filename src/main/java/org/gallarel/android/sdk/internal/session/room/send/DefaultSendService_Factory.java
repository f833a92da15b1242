/*
 * Keeps thirteen untyped javax.inject.Provider references, set once by the constructor and read
 * through public final fields, so nothing they provide is built until a caller invokes a
 * provider's get() and casts the Object it returns.
 */
package org.gallarel.android.sdk.internal.session.room.send;

/**
 * The per-room factory of DefaultSendService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultSendService_Factory {
    /**
     * Because the fields are public and final, any holder of the factory can read a provider, but
     * none can replace it after construction.
     */
    public final javax.inject.Provider workManagerTaskSchedulerProvider;
    public final javax.inject.Provider sessionIdProvider;
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider localEchoEventFactoryProvider;
    public final javax.inject.Provider cryptoStoreProvider;
    public final javax.inject.Provider taskExecutorProvider;
    public final javax.inject.Provider localEchoRepositoryProvider;
    public final javax.inject.Provider sendOutcomeTrackerProvider;
    public final javax.inject.Provider eventSenderProcessorProvider;
    public final javax.inject.Provider cancelSendTrackerProvider;
    public final javax.inject.Provider pendingMediaUploadRegistryProvider;
    public final javax.inject.Provider urlPreviewBundlerProvider;
    public final javax.inject.Provider mediaSendOrderProvider;

    /**
     * All thirteen parameters share the raw Provider type, so the compiler cannot catch two
     * arguments passed in the wrong order. Callers must keep this exact order, which the fields
     * and the assignments below follow one for one.
     */
    public DefaultSendService_Factory(
            javax.inject.Provider workManagerTaskSchedulerProvider,
            javax.inject.Provider sessionIdProvider,
            javax.inject.Provider userIdProvider,
            javax.inject.Provider localEchoEventFactoryProvider,
            javax.inject.Provider cryptoStoreProvider,
            javax.inject.Provider taskExecutorProvider,
            javax.inject.Provider localEchoRepositoryProvider,
            javax.inject.Provider sendOutcomeTrackerProvider,
            javax.inject.Provider eventSenderProcessorProvider,
            javax.inject.Provider cancelSendTrackerProvider,
            javax.inject.Provider pendingMediaUploadRegistryProvider,
            javax.inject.Provider urlPreviewBundlerProvider,
            javax.inject.Provider mediaSendOrderProvider) {
        // Only the provider is stored here, not what it provides, so constructing the factory
        // calls no get() and builds no part of the send service.
        this.workManagerTaskSchedulerProvider = workManagerTaskSchedulerProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.userIdProvider = userIdProvider;
        this.localEchoEventFactoryProvider = localEchoEventFactoryProvider;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.sendOutcomeTrackerProvider = sendOutcomeTrackerProvider;
        this.eventSenderProcessorProvider = eventSenderProcessorProvider;
        this.cancelSendTrackerProvider = cancelSendTrackerProvider;
        this.pendingMediaUploadRegistryProvider = pendingMediaUploadRegistryProvider;
        this.urlPreviewBundlerProvider = urlPreviewBundlerProvider;
        this.mediaSendOrderProvider = mediaSendOrderProvider;
    }
}
