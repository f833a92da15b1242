/*
 * Holds, for one session, everything every room is built from: the room summary source, twenty-one
 * assisted factories (one per per-room service), the via-parameter finder and the coroutine
 * dispatchers. It does no work. The constructor copies each argument into a public final field,
 * and with no getters, users read the fields directly. DefaultRoomFactory_Factory creates it by
 * passing its providers' results in the same order as the parameters here.
 */
package org.gallarel.android.sdk.internal.session.room;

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

/**
 * What DefaultRoomGetter builds a room from: the room summaries, the assisted factory of each
 * per-room service, the via-parameter finder and the dispatchers, one set for the session.
 */
public final class DefaultRoomFactory {
    /**
     * Holds no room id. DefaultRoom passes its own roomId on each summary lookup, so one instance
     * can serve every room.
     */
    public final RoomSummaryDataSource roomSummaryDataSource;
    /**
     * The first of the twenty-one assisted factories. Each one is a single instance shared by all
     * rooms, and it creates a new service each time it is called with its assisted arguments.
     */
    public final DefaultTimelineService_Factory_Impl timelineServiceFactory;
    /**
     * Its type names AndroidThreadsService, not a Default service like the factories around it.
     * DefaultRoom takes the threads service as the plain ThreadsService interface.
     */
    public final AndroidThreadsService_Factory_Impl threadsServiceFactory;
    public final DefaultThreadsLocalService_Factory_Impl threadsLocalServiceFactory;
    public final DefaultSendService_Factory_Impl sendServiceFactory;
    public final DefaultDraftService_Factory_Impl draftServiceFactory;
    public final DefaultStateService_Factory_Impl stateServiceFactory;
    public final DefaultUploadsService_Factory_Impl uploadsServiceFactory;
    public final DefaultReportingService_Factory_Impl reportingServiceFactory;
    public final DefaultRoomCallService_Factory_Impl roomCallServiceFactory;
    public final DefaultReadService_Factory_Impl readServiceFactory;
    public final DefaultTypingService_Factory_Impl typingServiceFactory;
    public final DefaultAliasService_Factory_Impl aliasServiceFactory;
    public final DefaultTagsService_Factory_Impl tagsServiceFactory;
    public final DefaultRelationService_Factory_Impl relationServiceFactory;
    /**
     * Creates the DefaultRoomCryptoService type that DefaultRoom returns, with that concrete type,
     * from roomCryptoService.
     */
    public final DefaultRoomCryptoService_Factory_Impl roomCryptoServiceFactory;
    public final DefaultMembershipService_Factory_Impl membershipServiceFactory;
    /**
     * Creates the DefaultRoomPushRuleService type that DefaultRoom hands out only as the
     * RoomPushRuleService interface.
     */
    public final DefaultRoomPushRuleService_Factory_Impl roomPushRuleServiceFactory;
    public final DefaultRoomVersionService_Factory_Impl roomVersionServiceFactory;
    public final DefaultRoomAccountDataService_Factory_Impl roomAccountDataServiceFactory;
    /**
     * Not a factory: a single finder, given as it is to each room.
     */
    public final ViaParameterFinder viaParameterFinder;
    public final DefaultLocationSharingService_Factory_Impl locationSharingServiceFactory;
    public final DefaultPollHistoryService_Factory_Impl pollHistoryServiceFactory;
    /**
     * Not a factory either. The same dispatchers go to each room, which takes them as
     * MatrixCoroutineDispatchers.
     */
    public final MatrixCoroutineDispatchers coroutineDispatchers;

    /**
     * Takes its arguments in field order, and DefaultRoomFactory_Factory.get follows that order
     * position by position. No argument is checked, so a null is stored and fails only where a
     * room uses that part.
     */
    public DefaultRoomFactory(
            RoomSummaryDataSource roomSummaryDataSource,
            DefaultTimelineService_Factory_Impl timelineServiceFactory,
            AndroidThreadsService_Factory_Impl threadsServiceFactory,
            DefaultThreadsLocalService_Factory_Impl threadsLocalServiceFactory,
            DefaultSendService_Factory_Impl sendServiceFactory,
            DefaultDraftService_Factory_Impl draftServiceFactory,
            DefaultStateService_Factory_Impl stateServiceFactory,
            DefaultUploadsService_Factory_Impl uploadsServiceFactory,
            DefaultReportingService_Factory_Impl reportingServiceFactory,
            DefaultRoomCallService_Factory_Impl roomCallServiceFactory,
            DefaultReadService_Factory_Impl readServiceFactory,
            DefaultTypingService_Factory_Impl typingServiceFactory,
            DefaultAliasService_Factory_Impl aliasServiceFactory,
            DefaultTagsService_Factory_Impl tagsServiceFactory,
            DefaultRelationService_Factory_Impl relationServiceFactory,
            DefaultRoomCryptoService_Factory_Impl roomCryptoServiceFactory,
            DefaultMembershipService_Factory_Impl membershipServiceFactory,
            DefaultRoomPushRuleService_Factory_Impl roomPushRuleServiceFactory,
            DefaultRoomVersionService_Factory_Impl roomVersionServiceFactory,
            DefaultRoomAccountDataService_Factory_Impl roomAccountDataServiceFactory,
            ViaParameterFinder viaParameterFinder,
            DefaultLocationSharingService_Factory_Impl locationSharingServiceFactory,
            DefaultPollHistoryService_Factory_Impl pollHistoryServiceFactory,
            MatrixCoroutineDispatchers coroutineDispatchers) {
        // Each field is final and set only here, so the set of parts cannot change after
        // construction. Under the Java memory model, any thread that gets this object after the
        // constructor returns sees every field set.
        this.roomSummaryDataSource = roomSummaryDataSource;
        this.timelineServiceFactory = timelineServiceFactory;
        this.threadsServiceFactory = threadsServiceFactory;
        this.threadsLocalServiceFactory = threadsLocalServiceFactory;
        this.sendServiceFactory = sendServiceFactory;
        this.draftServiceFactory = draftServiceFactory;
        this.stateServiceFactory = stateServiceFactory;
        this.uploadsServiceFactory = uploadsServiceFactory;
        this.reportingServiceFactory = reportingServiceFactory;
        this.roomCallServiceFactory = roomCallServiceFactory;
        this.readServiceFactory = readServiceFactory;
        this.typingServiceFactory = typingServiceFactory;
        this.aliasServiceFactory = aliasServiceFactory;
        this.tagsServiceFactory = tagsServiceFactory;
        this.relationServiceFactory = relationServiceFactory;
        this.roomCryptoServiceFactory = roomCryptoServiceFactory;
        this.membershipServiceFactory = membershipServiceFactory;
        this.roomPushRuleServiceFactory = roomPushRuleServiceFactory;
        this.roomVersionServiceFactory = roomVersionServiceFactory;
        this.roomAccountDataServiceFactory = roomAccountDataServiceFactory;
        this.viaParameterFinder = viaParameterFinder;
        this.locationSharingServiceFactory = locationSharingServiceFactory;
        this.pollHistoryServiceFactory = pollHistoryServiceFactory;
        // A parameter added to the constructor needs a field, an assignment here and a matching
        // argument in DefaultRoomFactory_Factory.get. Otherwise the two files no longer compile
        // together.
        this.coroutineDispatchers = coroutineDispatchers;
    }
}
