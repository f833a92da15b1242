/*
 * Creates DefaultRoomFactory objects for dependency injection. The constructor only stores
 * twenty-four providers, one per DefaultRoomFactory parameter, and calls none of them. get calls
 * each provider once, casts its result to the parameter's type, and passes all of them, in
 * parameter order, to a new DefaultRoomFactory. Nothing is cached here, so each get returns a new
 * object; whether the parts inside are shared between calls depends on what each provider returns.
 * The providers are raw javax.inject.Provider values, so their types are checked only at run time,
 * by the casts in get.
 */
package org.gallarel.android.sdk.internal.session.room;

import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.session.room.threads.AndroidThreadsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService_Factory_Impl;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder;

/** Builds the session's one DefaultRoomFactory from the providers of its parts. */
public final class DefaultRoomFactory_Factory implements Provider {
    /**
     * A raw provider: its get returns Object, which get here casts to RoomSummaryDataSource. A
     * provider of any other type fails at that cast with a ClassCastException, not at compile
     * time.
     */
    public final javax.inject.Provider roomSummaryDataSourceProvider;
    /**
     * The first of the twenty-one providers of assisted factories. get casts each one to the
     * _Factory_Impl type in the matching DefaultRoomFactory parameter.
     */
    public final javax.inject.Provider timelineServiceFactoryProvider;
    /**
     * Cast to AndroidThreadsService_Factory_Impl, the one factory type here that is not named
     * after a Default service.
     */
    public final javax.inject.Provider threadsServiceFactoryProvider;
    public final javax.inject.Provider threadsLocalServiceFactoryProvider;
    public final javax.inject.Provider sendServiceFactoryProvider;
    public final javax.inject.Provider draftServiceFactoryProvider;
    public final javax.inject.Provider stateServiceFactoryProvider;
    public final javax.inject.Provider uploadsServiceFactoryProvider;
    public final javax.inject.Provider reportingServiceFactoryProvider;
    public final javax.inject.Provider roomCallServiceFactoryProvider;
    public final javax.inject.Provider readServiceFactoryProvider;
    public final javax.inject.Provider typingServiceFactoryProvider;
    public final javax.inject.Provider aliasServiceFactoryProvider;
    public final javax.inject.Provider tagsServiceFactoryProvider;
    public final javax.inject.Provider relationServiceFactoryProvider;
    public final javax.inject.Provider roomCryptoServiceFactoryProvider;
    public final javax.inject.Provider membershipServiceFactoryProvider;
    /**
     * Cast to DefaultRoomPushRuleService_Factory_Impl. The field's own type says nothing about
     * that, so only its name and its position in the constructor tie it to the cast.
     */
    public final javax.inject.Provider roomPushRuleServiceFactoryProvider;
    public final javax.inject.Provider roomVersionServiceFactoryProvider;
    public final javax.inject.Provider roomAccountDataServiceFactoryProvider;
    /**
     * Provides the finder itself rather than a factory for it. It comes after the nineteenth
     * assisted-factory provider; the locationSharing and pollHistory providers follow it.
     */
    public final javax.inject.Provider viaParameterFinderProvider;
    public final javax.inject.Provider locationSharingServiceFactoryProvider;
    public final javax.inject.Provider pollHistoryServiceFactoryProvider;
    /**
     * The last provider, and the last one get calls.
     */
    public final javax.inject.Provider coroutineDispatchersProvider;

    /**
     * Parameters come in DefaultRoomFactory's parameter order. Because every parameter is a raw
     * provider, passing two in swapped positions still compiles and fails only when get casts
     * their results.
     */
    public DefaultRoomFactory_Factory(
            javax.inject.Provider roomSummaryDataSourceProvider,
            javax.inject.Provider timelineServiceFactoryProvider,
            javax.inject.Provider threadsServiceFactoryProvider,
            javax.inject.Provider threadsLocalServiceFactoryProvider,
            javax.inject.Provider sendServiceFactoryProvider,
            javax.inject.Provider draftServiceFactoryProvider,
            javax.inject.Provider stateServiceFactoryProvider,
            javax.inject.Provider uploadsServiceFactoryProvider,
            javax.inject.Provider reportingServiceFactoryProvider,
            javax.inject.Provider roomCallServiceFactoryProvider,
            javax.inject.Provider readServiceFactoryProvider,
            javax.inject.Provider typingServiceFactoryProvider,
            javax.inject.Provider aliasServiceFactoryProvider,
            javax.inject.Provider tagsServiceFactoryProvider,
            javax.inject.Provider relationServiceFactoryProvider,
            javax.inject.Provider roomCryptoServiceFactoryProvider,
            javax.inject.Provider membershipServiceFactoryProvider,
            javax.inject.Provider roomPushRuleServiceFactoryProvider,
            javax.inject.Provider roomVersionServiceFactoryProvider,
            javax.inject.Provider roomAccountDataServiceFactoryProvider,
            javax.inject.Provider viaParameterFinderProvider,
            javax.inject.Provider locationSharingServiceFactoryProvider,
            javax.inject.Provider pollHistoryServiceFactoryProvider,
            javax.inject.Provider coroutineDispatchersProvider) {
        // Only stores each provider and calls get on none. Creating this object therefore builds
        // none of the room parts; a part that cannot be built fails only when get runs.
        this.roomSummaryDataSourceProvider = roomSummaryDataSourceProvider;
        this.timelineServiceFactoryProvider = timelineServiceFactoryProvider;
        this.threadsServiceFactoryProvider = threadsServiceFactoryProvider;
        this.threadsLocalServiceFactoryProvider = threadsLocalServiceFactoryProvider;
        this.sendServiceFactoryProvider = sendServiceFactoryProvider;
        this.draftServiceFactoryProvider = draftServiceFactoryProvider;
        this.stateServiceFactoryProvider = stateServiceFactoryProvider;
        this.uploadsServiceFactoryProvider = uploadsServiceFactoryProvider;
        this.reportingServiceFactoryProvider = reportingServiceFactoryProvider;
        this.roomCallServiceFactoryProvider = roomCallServiceFactoryProvider;
        this.readServiceFactoryProvider = readServiceFactoryProvider;
        this.typingServiceFactoryProvider = typingServiceFactoryProvider;
        this.aliasServiceFactoryProvider = aliasServiceFactoryProvider;
        this.tagsServiceFactoryProvider = tagsServiceFactoryProvider;
        this.relationServiceFactoryProvider = relationServiceFactoryProvider;
        this.roomCryptoServiceFactoryProvider = roomCryptoServiceFactoryProvider;
        this.membershipServiceFactoryProvider = membershipServiceFactoryProvider;
        this.roomPushRuleServiceFactoryProvider = roomPushRuleServiceFactoryProvider;
        this.roomVersionServiceFactoryProvider = roomVersionServiceFactoryProvider;
        this.roomAccountDataServiceFactoryProvider = roomAccountDataServiceFactoryProvider;
        this.viaParameterFinderProvider = viaParameterFinderProvider;
        this.locationSharingServiceFactoryProvider = locationSharingServiceFactoryProvider;
        this.pollHistoryServiceFactoryProvider = pollHistoryServiceFactoryProvider;
        // Final fields, set once, so the same providers serve every later get call.
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Implements the raw dagger.internal.Provider, so get returns Object and callers cast the
     * result to DefaultRoomFactory.
     */
    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are called in the listed order,
        // roomSummaryDataSource first and coroutineDispatchers last. If one of them throws or a
        // cast fails, the later providers are not called and no DefaultRoomFactory is created.
        // Each call creates a new DefaultRoomFactory from whatever the providers return at that
        // moment.
        return new DefaultRoomFactory(
                (RoomSummaryDataSource) roomSummaryDataSourceProvider.get(),
                (DefaultTimelineService_Factory_Impl) timelineServiceFactoryProvider.get(),
                (AndroidThreadsService_Factory_Impl) threadsServiceFactoryProvider.get(),
                (DefaultThreadsLocalService_Factory_Impl) threadsLocalServiceFactoryProvider.get(),
                (DefaultSendService_Factory_Impl) sendServiceFactoryProvider.get(),
                (DefaultDraftService_Factory_Impl) draftServiceFactoryProvider.get(),
                (DefaultStateService_Factory_Impl) stateServiceFactoryProvider.get(),
                (DefaultUploadsService_Factory_Impl) uploadsServiceFactoryProvider.get(),
                (DefaultReportingService_Factory_Impl) reportingServiceFactoryProvider.get(),
                (DefaultRoomCallService_Factory_Impl) roomCallServiceFactoryProvider.get(),
                (DefaultReadService_Factory_Impl) readServiceFactoryProvider.get(),
                (DefaultTypingService_Factory_Impl) typingServiceFactoryProvider.get(),
                (DefaultAliasService_Factory_Impl) aliasServiceFactoryProvider.get(),
                (DefaultTagsService_Factory_Impl) tagsServiceFactoryProvider.get(),
                (DefaultRelationService_Factory_Impl) relationServiceFactoryProvider.get(),
                (DefaultRoomCryptoService_Factory_Impl) roomCryptoServiceFactoryProvider.get(),
                (DefaultMembershipService_Factory_Impl) membershipServiceFactoryProvider.get(),
                (DefaultRoomPushRuleService_Factory_Impl) roomPushRuleServiceFactoryProvider.get(),
                (DefaultRoomVersionService_Factory_Impl) roomVersionServiceFactoryProvider.get(),
                (DefaultRoomAccountDataService_Factory_Impl) roomAccountDataServiceFactoryProvider.get(),
                (ViaParameterFinder) viaParameterFinderProvider.get(),
                (DefaultLocationSharingService_Factory_Impl) locationSharingServiceFactoryProvider.get(),
                (DefaultPollHistoryService_Factory_Impl) pollHistoryServiceFactoryProvider.get(),
                (MatrixCoroutineDispatchers) coroutineDispatchersProvider.get());
    }
}
