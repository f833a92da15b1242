/*
 * Builds SqlRoomSyncHandler instances for dependency injection. The constructor only stores
 * thirteen providers. Each get() call resolves them, casts each result to the type the handler's
 * constructor expects, and returns a new handler. Nothing is fetched from a provider until get()
 * runs, so creating the factory has no effect on the providers. Each call produces a distinct
 * handler object; whether the dependencies inside it are shared depends on what the providers
 * return.
 */
package org.gallarel.android.sdk.internal.session.sync.handler.room;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.database.sql.store.ThreadSummarySqlHelper;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;
import org.gallarel.android.sdk.internal.session.typing.TypingUserProfileResolver;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * Implements Dagger's Provider so the injection graph can ask it for a handler whenever one is
 * needed.
 */
public final class SqlRoomSyncHandler_Factory implements Provider {
  public final javax.inject.Provider readReceiptHandlerProvider;

  public final javax.inject.Provider roomSummaryUpdaterProvider;

  public final javax.inject.Provider roomMemberEventHandlerProvider;

  public final javax.inject.Provider roomChangeMembershipStateDataSourceProvider;

  public final javax.inject.Provider typingUsersTrackerProvider;

  /**
   * Typed as Dagger's Provider, unlike the other fields, but get() reads it through the same get()
   * call as the rest.
   */
  public final Provider typingUserProfileResolverProvider;

  /**
   * Supplies the user id as a String; get() casts the result, so a provider returning any other
   * type fails when the handler is built.
   */
  public final javax.inject.Provider userIdProvider;

  public final javax.inject.Provider homeServerCapabilitiesServiceProvider;

  public final javax.inject.Provider threadSummaryHelperProvider;

  public final javax.inject.Provider lightweightSettingsStorageProvider;

  public final javax.inject.Provider timelineInputProvider;

  /**
   * The only provider that get() never calls itself: it is passed whole to DoubleCheck.lazy.
   */
  public final javax.inject.Provider liveEventServiceProvider;

  public final javax.inject.Provider unRequestedForwardManagerProvider;

  /**
   * Stores each provider unchanged and calls none of them. The parameter order here is the order
   * an injection graph must pass them in. It differs from the argument order of the handler
   * constructor, which also receives three handlers, a clock and a Lazy that are not listed here.
   */
  public SqlRoomSyncHandler_Factory(
      javax.inject.Provider readReceiptHandlerProvider,
      javax.inject.Provider roomSummaryUpdaterProvider,
      javax.inject.Provider roomMemberEventHandlerProvider,
      javax.inject.Provider roomChangeMembershipStateDataSourceProvider,
      javax.inject.Provider typingUsersTrackerProvider,
      Provider typingUserProfileResolverProvider,
      javax.inject.Provider userIdProvider,
      javax.inject.Provider homeServerCapabilitiesServiceProvider,
      javax.inject.Provider threadSummaryHelperProvider,
      javax.inject.Provider lightweightSettingsStorageProvider,
      javax.inject.Provider timelineInputProvider,
      javax.inject.Provider liveEventServiceProvider,
      javax.inject.Provider unRequestedForwardManagerProvider) {
    this.readReceiptHandlerProvider = readReceiptHandlerProvider;
    this.roomSummaryUpdaterProvider = roomSummaryUpdaterProvider;
    this.roomMemberEventHandlerProvider = roomMemberEventHandlerProvider;
    this.roomChangeMembershipStateDataSourceProvider = roomChangeMembershipStateDataSourceProvider;
    this.typingUsersTrackerProvider = typingUsersTrackerProvider;
    this.typingUserProfileResolverProvider = typingUserProfileResolverProvider;
    this.userIdProvider = userIdProvider;
    this.homeServerCapabilitiesServiceProvider = homeServerCapabilitiesServiceProvider;
    this.threadSummaryHelperProvider = threadSummaryHelperProvider;
    this.lightweightSettingsStorageProvider = lightweightSettingsStorageProvider;
    this.timelineInputProvider = timelineInputProvider;
    this.liveEventServiceProvider = liveEventServiceProvider;
    this.unRequestedForwardManagerProvider = unRequestedForwardManagerProvider;
  }

  /**
   * Returns a new handler on every call and keeps no reference to it, so a caller that needs one
   * shared instance must scope or cache it outside this factory.
   */
  @Override
  public final Object get() {
    // Arguments are positional, so their order must match the SqlRoomSyncHandler constructor
    // exactly. Each cast fails with ClassCastException if a provider returns a different type. The
    // three room handlers and the DefaultClock are created fresh on every call rather than
    // injected. The live event service is wrapped in a Lazy, so it is resolved on first use and
    // then reused by that handler.
    return new SqlRoomSyncHandler((SqlReadReceiptHandler) readReceiptHandlerProvider.get(), (SqlRoomSummaryUpdater) roomSummaryUpdaterProvider.get(), (SqlRoomMemberEventHandler) roomMemberEventHandlerProvider.get(), (RoomChangeMembershipStateDataSource) roomChangeMembershipStateDataSourceProvider.get(), new RoomTypingUsersHandler(), new RoomFullyReadHandler(), new RoomTagHandler(), (DefaultTypingUsersTracker) typingUsersTrackerProvider.get(), (TypingUserProfileResolver) typingUserProfileResolverProvider.get(), (String) userIdProvider.get(), (DefaultHomeServerCapabilitiesService) homeServerCapabilitiesServiceProvider.get(), (ThreadSummarySqlHelper) threadSummaryHelperProvider.get(), (LightweightSettingsStorage) lightweightSettingsStorageProvider.get(), (TimelineInput) timelineInputProvider.get(), DoubleCheck.lazy(liveEventServiceProvider), new DefaultClock(), (UnRequestedForwardManager) unRequestedForwardManagerProvider.get());
  }
}
