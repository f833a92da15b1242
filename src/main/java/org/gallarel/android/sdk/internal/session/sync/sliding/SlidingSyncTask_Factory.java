/*
 * Builds a new SlidingSyncTask on each request by pulling one dependency from each stored provider
 * and passing them positionally to the task's constructor. The constructor only stores the
 * fourteen providers, and nothing is resolved until get() runs, so each call to get() asks every
 * provider again and returns a separate task instance. The clock is not injected: each task gets
 * its own newly created DefaultClock.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import dagger.internal.Provider;

import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.sync.SyncImportState;
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

public final class SlidingSyncTask_Factory implements Provider {
  /**
   * The API provider is the only field typed as dagger.internal.Provider, while the other thirteen
   * use javax.inject.Provider. All fourteen are raw types, so the type each one must supply is
   * enforced only by the casts in get().
   */
  public final Provider slidingSyncAPIProvider;

  public final javax.inject.Provider translatorProvider;

  public final javax.inject.Provider syncResponseHandlerProvider;

  public final javax.inject.Provider syncTokenStoreProvider;

  public final javax.inject.Provider syncRequestStateTrackerProvider;

  public final javax.inject.Provider globalErrorReceiverProvider;

  public final javax.inject.Provider userStoreProvider;

  public final javax.inject.Provider sessionProvider;

  public final javax.inject.Provider homeServerCapabilitiesDataSourceProvider;

  public final javax.inject.Provider sessionDbPriorityProvider;

  public final javax.inject.Provider shieldSummaryUpdaterProvider;

  public final javax.inject.Provider syncImportStateProvider;

  public final javax.inject.Provider roomSubscriptionsProvider;

  public final javax.inject.Provider userIdProvider;

  /**
   * The parameters are only stored here, with no provider called, so a provider whose dependency
   * cannot yet be built does not fail until get() is invoked.
   */
  public SlidingSyncTask_Factory(Provider slidingSyncAPIProvider,
      javax.inject.Provider translatorProvider,
      javax.inject.Provider syncResponseHandlerProvider,
      javax.inject.Provider syncTokenStoreProvider,
      javax.inject.Provider syncRequestStateTrackerProvider,
      javax.inject.Provider globalErrorReceiverProvider,
      javax.inject.Provider userStoreProvider, javax.inject.Provider sessionProvider,
      javax.inject.Provider homeServerCapabilitiesDataSourceProvider,
      javax.inject.Provider sessionDbPriorityProvider,
      javax.inject.Provider shieldSummaryUpdaterProvider,
      javax.inject.Provider syncImportStateProvider,
      javax.inject.Provider roomSubscriptionsProvider,
      javax.inject.Provider userIdProvider) {
    this.slidingSyncAPIProvider = slidingSyncAPIProvider;
    this.translatorProvider = translatorProvider;
    this.syncResponseHandlerProvider = syncResponseHandlerProvider;
    this.syncTokenStoreProvider = syncTokenStoreProvider;
    this.syncRequestStateTrackerProvider = syncRequestStateTrackerProvider;
    this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    this.userStoreProvider = userStoreProvider;
    this.sessionProvider = sessionProvider;
    this.homeServerCapabilitiesDataSourceProvider = homeServerCapabilitiesDataSourceProvider;
    this.sessionDbPriorityProvider = sessionDbPriorityProvider;
    this.shieldSummaryUpdaterProvider = shieldSummaryUpdaterProvider;
    this.syncImportStateProvider = syncImportStateProvider;
    this.roomSubscriptionsProvider = roomSubscriptionsProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public final Object get() {
    // Each raw provider result is cast to the type the constructor expects at that position, so a
    // provider that yields the wrong type throws ClassCastException here rather than at wiring
    // time. The arguments must stay in this order: the DefaultClock sits ninth, between the
    // session and the home server capabilities source, and the user id string comes last.
    // Reordering any of them would break compilation or, where two parameters share a type,
    // silently swap them.
    return new SlidingSyncTask((SlidingSyncAPI) slidingSyncAPIProvider.get(), (SlidingSyncTranslator) translatorProvider.get(), (SyncResponseHandler) syncResponseHandlerProvider.get(), (SyncTokenStore) syncTokenStoreProvider.get(), (SyncRequestStateTracker) syncRequestStateTrackerProvider.get(), (GlobalErrorHandler) globalErrorReceiverProvider.get(), (RealmUserStore) userStoreProvider.get(), (Session) sessionProvider.get(), new DefaultClock(), (HomeServerCapabilitiesDataSource) homeServerCapabilitiesDataSourceProvider.get(), (SessionDbPriority) sessionDbPriorityProvider.get(), (ShieldSummaryUpdater) shieldSummaryUpdaterProvider.get(), (SyncImportState) syncImportStateProvider.get(), (SlidingSyncRoomSubscriptions) roomSubscriptionsProvider.get(), (String) userIdProvider.get());
  }
}
