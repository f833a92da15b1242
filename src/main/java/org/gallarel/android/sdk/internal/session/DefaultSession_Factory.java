/*
 * Turns a set of providers into a DefaultSession. The constructor only stores the providers;
 * nothing is built until get is called. Each get call constructs a new DefaultSession and
 * immediately calls thirteen of the providers: the parameters, scheduler, error handler, id,
 * dispatchers, observer set, listeners, URL resolver, params store, three trackers, and the state.
 * The other thirty-nine are wrapped with DoubleCheck.lazy and resolved later by the session's
 * accessors. Arguments in get are matched to DefaultSession's constructor by position. Since every
 * lazy argument has the same Lazy type, two of them in swapped places would still compile.
 */
package org.gallarel.android.sdk.internal.session;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Set;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker;
import org.gallarel.android.sdk.api.session.file.ContentDownloadStateTracker;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;

/** Builds the one DefaultSession of a session graph from the providers of its 52 bindings. */
public final class DefaultSession_Factory implements Provider {
    /**
     * Java evaluates arguments left to right, so the eager providers are called in the order they
     * appear in get. These first seven come first, then the five starting at
     * contentUrlResolverProvider, then sessionStateProvider last.
     */
    public final javax.inject.Provider sessionParamsProvider;
    public final javax.inject.Provider workManagerTaskSchedulerProvider;
    /**
     * The handler this yields gets the new session as its listener in DefaultSession's init. Each
     * get call therefore points the returned handler at the session it just built.
     */
    public final javax.inject.Provider globalErrorHandlerProvider;
    /**
     * Must yield a String. The cast in get throws ClassCastException otherwise, at construction
     * time rather than at first use.
     */
    public final javax.inject.Provider sessionIdProvider;
    /**
     * Called eagerly in get, like the scheduler above, so whatever it builds exists before the
     * session does.
     */
    public final javax.inject.Provider coroutineDispatchersProvider;
    /**
     * The result is cast to a raw Set, so element types are not checked here. An element of the
     * wrong type fails only when open or close iterates the set.
     */
    public final javax.inject.Provider lifecycleObserversProvider;
    /**
     * If this is SessionProviders.SESSION_LISTENERS, each get builds a fresh, empty
     * SessionListeners, so listeners added to one session are not seen by another.
     */
    public final javax.inject.Provider sessionListenersProvider;
    /**
     * From here through widgetServiceProvider, every provider is wrapped lazily. Neither the
     * providers nor the services behind them run during get.
     */
    public final javax.inject.Provider roomServiceProvider;
    public final javax.inject.Provider roomDirectoryServiceProvider;
    public final javax.inject.Provider userServiceProvider;
    public final javax.inject.Provider federationServiceProvider;
    public final javax.inject.Provider adminServiceProvider;
    public final javax.inject.Provider redactedContentServiceProvider;
    public final javax.inject.Provider cacheServiceProvider;
    public final javax.inject.Provider signOutServiceProvider;
    public final javax.inject.Provider pushRuleServiceProvider;
    public final javax.inject.Provider pushersServiceProvider;
    public final javax.inject.Provider termsServiceProvider;
    public final javax.inject.Provider searchServiceProvider;
    public final javax.inject.Provider eventIndexServiceProvider;
    public final javax.inject.Provider cryptoServiceProvider;
    public final javax.inject.Provider fileServiceProvider;
    public final javax.inject.Provider permalinkServiceProvider;
    public final javax.inject.Provider profileServiceProvider;
    /**
     * Its wrapper is first resolved when DefaultSession.syncService() or close calls get on it,
     * whichever comes first.
     */
    public final javax.inject.Provider syncServiceProvider;
    public final javax.inject.Provider mediaServiceProvider;
    public final javax.inject.Provider widgetServiceProvider;
    /**
     * This and the four providers after it are called eagerly in get, so their objects exist as
     * soon as the session does.
     */
    public final javax.inject.Provider contentUrlResolverProvider;
    /**
     * The cast in get is to the concrete SqlSessionParamsStore, so a provider yielding any other
     * implementation fails with ClassCastException.
     */
    public final javax.inject.Provider sessionParamsStoreProvider;
    public final javax.inject.Provider contentUploadStateTrackerProvider;
    public final javax.inject.Provider typingUsersTrackerProvider;
    public final javax.inject.Provider contentDownloadStateTrackerProvider;
    /**
     * From here through okHttpClientProvider, get wraps every provider lazily; none is called
     * while the session is being built.
     */
    public final javax.inject.Provider homeServerCapabilitiesServiceProvider;
    public final javax.inject.Provider homeServerUrlsServiceProvider;
    public final javax.inject.Provider accountDataServiceProvider;
    public final javax.inject.Provider encryptedAccountDataServiceProvider;
    public final javax.inject.Provider sharedSecretStorageServiceProvider;
    public final javax.inject.Provider accountServiceProvider;
    public final javax.inject.Provider eventServiceProvider;
    public final javax.inject.Provider contentScannerServiceProvider;
    public final javax.inject.Provider identityServiceProvider;
    public final javax.inject.Provider integrationManagerServiceProvider;
    public final javax.inject.Provider thirdPartyServiceProvider;
    public final javax.inject.Provider callSignalingServiceProvider;
    public final javax.inject.Provider spaceServiceProvider;
    public final javax.inject.Provider openIdServiceProvider;
    public final javax.inject.Provider sessionTasksServiceProvider;
    public final javax.inject.Provider toDeviceServiceProvider;
    public final javax.inject.Provider eventStreamServiceProvider;
    /**
     * Both OkHttpClient providers are wrapped lazily, so creating a session builds no client by
     * itself.
     */
    public final javax.inject.Provider unauthenticatedWithCertificateOkHttpClientProvider;
    public final javax.inject.Provider okHttpClientProvider;
    /**
     * Called last in get. If it is SessionProviders.SESSION_STATE, each new session gets a fresh
     * SessionState that starts closed, so open on it passes the check.
     */
    public final javax.inject.Provider sessionStateProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory runs no binding.
     * The parameter order mirrors the fields, and get passes them to DefaultSession in that same
     * order.
     */
    public DefaultSession_Factory(
            javax.inject.Provider sessionParamsProvider,
            javax.inject.Provider workManagerTaskSchedulerProvider,
            javax.inject.Provider globalErrorHandlerProvider,
            javax.inject.Provider sessionIdProvider,
            javax.inject.Provider coroutineDispatchersProvider,
            javax.inject.Provider lifecycleObserversProvider,
            javax.inject.Provider sessionListenersProvider,
            javax.inject.Provider roomServiceProvider,
            javax.inject.Provider roomDirectoryServiceProvider,
            javax.inject.Provider userServiceProvider,
            javax.inject.Provider federationServiceProvider,
            javax.inject.Provider adminServiceProvider,
            javax.inject.Provider redactedContentServiceProvider,
            javax.inject.Provider cacheServiceProvider,
            javax.inject.Provider signOutServiceProvider,
            javax.inject.Provider pushRuleServiceProvider,
            javax.inject.Provider pushersServiceProvider,
            javax.inject.Provider termsServiceProvider,
            javax.inject.Provider searchServiceProvider,
            javax.inject.Provider eventIndexServiceProvider,
            javax.inject.Provider cryptoServiceProvider,
            javax.inject.Provider fileServiceProvider,
            javax.inject.Provider permalinkServiceProvider,
            javax.inject.Provider profileServiceProvider,
            javax.inject.Provider syncServiceProvider,
            javax.inject.Provider mediaServiceProvider,
            javax.inject.Provider widgetServiceProvider,
            javax.inject.Provider contentUrlResolverProvider,
            javax.inject.Provider sessionParamsStoreProvider,
            javax.inject.Provider contentUploadStateTrackerProvider,
            javax.inject.Provider typingUsersTrackerProvider,
            javax.inject.Provider contentDownloadStateTrackerProvider,
            javax.inject.Provider homeServerCapabilitiesServiceProvider,
            javax.inject.Provider homeServerUrlsServiceProvider,
            javax.inject.Provider accountDataServiceProvider,
            javax.inject.Provider encryptedAccountDataServiceProvider,
            javax.inject.Provider sharedSecretStorageServiceProvider,
            javax.inject.Provider accountServiceProvider,
            javax.inject.Provider eventServiceProvider,
            javax.inject.Provider contentScannerServiceProvider,
            javax.inject.Provider identityServiceProvider,
            javax.inject.Provider integrationManagerServiceProvider,
            javax.inject.Provider thirdPartyServiceProvider,
            javax.inject.Provider callSignalingServiceProvider,
            javax.inject.Provider spaceServiceProvider,
            javax.inject.Provider openIdServiceProvider,
            javax.inject.Provider sessionTasksServiceProvider,
            javax.inject.Provider toDeviceServiceProvider,
            javax.inject.Provider eventStreamServiceProvider,
            javax.inject.Provider unauthenticatedWithCertificateOkHttpClientProvider,
            javax.inject.Provider okHttpClientProvider,
            javax.inject.Provider sessionStateProvider) {
        // These are plain assignments with no null checks. A null provider is not rejected here;
        // the failure shows up only once get uses it.
        this.sessionParamsProvider = sessionParamsProvider;
        this.workManagerTaskSchedulerProvider = workManagerTaskSchedulerProvider;
        this.globalErrorHandlerProvider = globalErrorHandlerProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.lifecycleObserversProvider = lifecycleObserversProvider;
        this.sessionListenersProvider = sessionListenersProvider;
        this.roomServiceProvider = roomServiceProvider;
        this.roomDirectoryServiceProvider = roomDirectoryServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.federationServiceProvider = federationServiceProvider;
        this.adminServiceProvider = adminServiceProvider;
        this.redactedContentServiceProvider = redactedContentServiceProvider;
        this.cacheServiceProvider = cacheServiceProvider;
        this.signOutServiceProvider = signOutServiceProvider;
        this.pushRuleServiceProvider = pushRuleServiceProvider;
        this.pushersServiceProvider = pushersServiceProvider;
        this.termsServiceProvider = termsServiceProvider;
        this.searchServiceProvider = searchServiceProvider;
        this.eventIndexServiceProvider = eventIndexServiceProvider;
        this.cryptoServiceProvider = cryptoServiceProvider;
        this.fileServiceProvider = fileServiceProvider;
        this.permalinkServiceProvider = permalinkServiceProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.mediaServiceProvider = mediaServiceProvider;
        this.widgetServiceProvider = widgetServiceProvider;
        this.contentUrlResolverProvider = contentUrlResolverProvider;
        this.sessionParamsStoreProvider = sessionParamsStoreProvider;
        this.contentUploadStateTrackerProvider = contentUploadStateTrackerProvider;
        this.typingUsersTrackerProvider = typingUsersTrackerProvider;
        this.contentDownloadStateTrackerProvider = contentDownloadStateTrackerProvider;
        this.homeServerCapabilitiesServiceProvider = homeServerCapabilitiesServiceProvider;
        this.homeServerUrlsServiceProvider = homeServerUrlsServiceProvider;
        this.accountDataServiceProvider = accountDataServiceProvider;
        this.encryptedAccountDataServiceProvider = encryptedAccountDataServiceProvider;
        this.sharedSecretStorageServiceProvider = sharedSecretStorageServiceProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.eventServiceProvider = eventServiceProvider;
        this.contentScannerServiceProvider = contentScannerServiceProvider;
        this.identityServiceProvider = identityServiceProvider;
        this.integrationManagerServiceProvider = integrationManagerServiceProvider;
        this.thirdPartyServiceProvider = thirdPartyServiceProvider;
        this.callSignalingServiceProvider = callSignalingServiceProvider;
        this.spaceServiceProvider = spaceServiceProvider;
        this.openIdServiceProvider = openIdServiceProvider;
        this.sessionTasksServiceProvider = sessionTasksServiceProvider;
        this.toDeviceServiceProvider = toDeviceServiceProvider;
        this.eventStreamServiceProvider = eventStreamServiceProvider;
        this.unauthenticatedWithCertificateOkHttpClientProvider = unauthenticatedWithCertificateOkHttpClientProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.sessionStateProvider = sessionStateProvider;
    }

    /**
     * Returns Object, as the raw Provider interface requires, so the static type of the result is
     * Object rather than DefaultSession.
     */
    @Override
    public final Object get() {
        // Every call builds a new DefaultSession with new Lazy wrappers. Each wrapper calls its
        // provider at most once, so two sessions from one factory share a lazy service only if
        // that provider itself returns the same instance. Building the session also runs its init,
        // which registers it with the error handler obtained just above.
        return new DefaultSession(
                (SessionParams) sessionParamsProvider.get(),
                (WorkManagerTaskScheduler) workManagerTaskSchedulerProvider.get(),
                (GlobalErrorHandler) globalErrorHandlerProvider.get(),
                (String) sessionIdProvider.get(),
                (MatrixCoroutineDispatchers) coroutineDispatchersProvider.get(),
                (Set) lifecycleObserversProvider.get(),
                (SessionListeners) sessionListenersProvider.get(),
                DoubleCheck.lazy(roomServiceProvider),
                DoubleCheck.lazy(roomDirectoryServiceProvider),
                DoubleCheck.lazy(userServiceProvider),
                DoubleCheck.lazy(federationServiceProvider),
                DoubleCheck.lazy(adminServiceProvider),
                DoubleCheck.lazy(redactedContentServiceProvider),
                DoubleCheck.lazy(cacheServiceProvider),
                DoubleCheck.lazy(signOutServiceProvider),
                DoubleCheck.lazy(pushRuleServiceProvider),
                DoubleCheck.lazy(pushersServiceProvider),
                DoubleCheck.lazy(termsServiceProvider),
                DoubleCheck.lazy(searchServiceProvider),
                DoubleCheck.lazy(eventIndexServiceProvider),
                DoubleCheck.lazy(cryptoServiceProvider),
                DoubleCheck.lazy(fileServiceProvider),
                DoubleCheck.lazy(permalinkServiceProvider),
                DoubleCheck.lazy(profileServiceProvider),
                DoubleCheck.lazy(syncServiceProvider),
                DoubleCheck.lazy(mediaServiceProvider),
                DoubleCheck.lazy(widgetServiceProvider),
                (DefaultContentUrlResolver) contentUrlResolverProvider.get(),
                (SqlSessionParamsStore) sessionParamsStoreProvider.get(),
                (ContentUploadStateTracker) contentUploadStateTrackerProvider.get(),
                (DefaultTypingUsersTracker) typingUsersTrackerProvider.get(),
                (ContentDownloadStateTracker) contentDownloadStateTrackerProvider.get(),
                DoubleCheck.lazy(homeServerCapabilitiesServiceProvider),
                DoubleCheck.lazy(homeServerUrlsServiceProvider),
                DoubleCheck.lazy(accountDataServiceProvider),
                DoubleCheck.lazy(encryptedAccountDataServiceProvider),
                DoubleCheck.lazy(sharedSecretStorageServiceProvider),
                DoubleCheck.lazy(accountServiceProvider),
                DoubleCheck.lazy(eventServiceProvider),
                DoubleCheck.lazy(contentScannerServiceProvider),
                DoubleCheck.lazy(identityServiceProvider),
                DoubleCheck.lazy(integrationManagerServiceProvider),
                DoubleCheck.lazy(thirdPartyServiceProvider),
                DoubleCheck.lazy(callSignalingServiceProvider),
                DoubleCheck.lazy(spaceServiceProvider),
                DoubleCheck.lazy(openIdServiceProvider),
                DoubleCheck.lazy(sessionTasksServiceProvider),
                DoubleCheck.lazy(toDeviceServiceProvider),
                DoubleCheck.lazy(eventStreamServiceProvider),
                DoubleCheck.lazy(unauthenticatedWithCertificateOkHttpClientProvider),
                DoubleCheck.lazy(okHttpClientProvider),
                (SessionState) sessionStateProvider.get());
    }
}
