/*
 * Resolves a room id to a Room object. When the session's room store holds an entry for the id,
 * getRoom pulls dependencies from the factories held by DefaultRoomFactory, builds each per-room
 * service around that id, and wraps them in a new DefaultRoom. Otherwise it hands the lookup to
 * PeekedRoomManager and builds nothing. Nothing is cached here, so every call for a stored room
 * produces a new DefaultRoom and new service objects. Dependencies come from javax.inject
 * providers, and their bindings decide whether they are shared. Order matters in one place: the
 * timeline service must exist before the poll-history service, which receives it.
 */
package org.gallarel.android.sdk.internal.session.room;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;


import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.api.session.room.Room;
import org.gallarel.android.sdk.api.session.room.threads.ThreadsService;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.DefaultFileService;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler;
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultUpdateRoomAccountDataTask;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.directory.DefaultAddRoomAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository;
import org.gallarel.android.sdk.internal.session.room.location.DefaultCheckIfExistingActiveLiveTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService;
import org.gallarel.android.sdk.internal.session.room.location.LiveLocationShareAggregatedSummaryMapper;
import org.gallarel.android.sdk.internal.session.room.location.DefaultRedactLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendLiveLocationTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendStaticLocationTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultStartLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultStopLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService;
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache;
import org.gallarel.android.sdk.internal.session.room.membership.admin.DefaultMembershipAdminTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask;
import org.gallarel.android.sdk.internal.session.room.membership.threepid.InviteThreePidTask;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultSetRoomNotificationStateTask;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultGetLoadedPollsStatusTask;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultLoadMorePollsTask;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultSyncPollsTask;
import org.gallarel.android.sdk.internal.session.room.prune.RedactionEventProcessor;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService;
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchEditHistoryTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchReactionsTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchUserEventsTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFindReactionEventForUndoTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.EventEditor;
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadTimelineTask;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportContentTask;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportRoomTask;
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.send.MediaSendOrder;
import org.gallarel.android.sdk.internal.session.room.send.SendOutcomeTracker;
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine;
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultAddTagToRoomTask;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultDeleteTagFromRoomTask;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService;
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultFetchRoomStartTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultFetchTokenAndPaginateTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetContextOfEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultPaginationTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.SqlTimelineEventDataSource;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineRedactionSignal;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultSendTypingTask;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService;
import org.gallarel.android.sdk.internal.session.room.uploads.GetUploadsTask;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionUpgradeTask;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService_Factory;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService_Factory;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory;
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService_Factory;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService_Factory;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService;

/**
 * Holds the collaborators that getRoom needs to turn an id into a Room. All fields are final and
 * assigned once in the constructor, so a getter keeps the same store, factory and peeked-room
 * manager for its whole life. getRoom reads stores, roomFactory and peekedRoomManager.
 */
public final class DefaultRoomGetter {
    /**
     * Session SQL database given at construction. It is public and final, so other code can read
     * it but never replace it.
     */
    public final SessionSqlDatabaseImpl database;
    /**
     * Session stores whose room store is the sole test getRoom uses to choose between building a
     * full room and asking the peeked-room manager.
     */
    public final SessionStores stores;
    /**
     * Source of every delegate factory and shared helper used to assemble a DefaultRoom. Fields
     * read directly from it, rather than through a provider, are the same objects for every room
     * this getter builds.
     */
    public final DefaultRoomFactory roomFactory;
    /**
     * Fallback for ids that the room store does not know. getRoom returns its result unchanged and
     * builds no services for that case.
     */
    public final PeekedRoomManager peekedRoomManager;

    /**
     * Every argument is checked before any field is assigned, so a null dependency fails at
     * construction instead of surfacing later as a failure inside getRoom.
     */
    public DefaultRoomGetter(SessionSqlDatabaseImpl database, SessionStores stores, DefaultRoomFactory roomFactory, PeekedRoomManager peekedRoomManager) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(stores, "stores");
        Intrinsics.checkNotNullParameter(roomFactory, "roomFactory");
        Intrinsics.checkNotNullParameter(peekedRoomManager, "peekedRoomManager");
        // The assignments run only after all four null checks have passed.
        this.database = database;
        this.stores = stores;
        this.roomFactory = roomFactory;
        this.peekedRoomManager = peekedRoomManager;
    }

    /**
     * Returns a room for the id by one of two paths. Example: for roomId "r1", if
     * stores.room.get_4("r1") gives any non-null value, the result is a new DefaultRoom whose
     * services were all built with "r1". If it gives null, the result is whatever
     * peekedRoomManager.get("r1") returns. Two calls with "r1" on a stored room return two
     * distinct DefaultRoom objects, so callers must not compare rooms by identity.
     */
    public final Room getRoom(String roomId) {
        Room room;
        // A null id is rejected before the store is consulted, so neither branch ever sees null.
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        // Only presence matters. The value returned by get_4 is not kept or passed on, and every
        // service below receives just the id string, so the room's data is not read at this step.
        if (this.stores.room.get_4(roomId) != null) {
            DefaultRoomFactory defaultRoomFactory = this.roomFactory;
            defaultRoomFactory.getClass();

            // The per-room services are assembled directly from the factories' providers.
            DefaultTimelineService_Factory timelineServiceFactory = defaultRoomFactory.timelineServiceFactory.delegateFactory;
            // Each timeline dependency is fetched from its own provider on the delegate factory.
            // The casts are checked only at run time: a provider bound to a different type would
            // throw ClassCastException here, before any part of the room exists.
            TimelineInput timelineInput = (TimelineInput) timelineServiceFactory.timelineInputProvider.get();
            DefaultGetContextOfEventTask contextOfEventTask = (DefaultGetContextOfEventTask) timelineServiceFactory.contextOfEventTaskProvider.get();
            // The decryptor provider is passed on unresolved, unlike its neighbours. The timeline
            // service therefore decides when, and whether, to call get() on it, instead of
            // receiving an instance fixed at room creation.
            Provider eventDecryptorProvider = timelineServiceFactory.eventDecryptorProvider;
            DefaultPaginationTask paginationTask = (DefaultPaginationTask) timelineServiceFactory.paginationTaskProvider.get();
            DefaultFetchRoomStartTask fetchRoomStartTask = (DefaultFetchRoomStartTask) timelineServiceFactory.fetchRoomStartTaskProvider.get();
            DefaultFetchTokenAndPaginateTask fetchTokenAndPaginateTask = (DefaultFetchTokenAndPaginateTask) timelineServiceFactory.fetchTokenAndPaginateTaskProvider.get();
            DefaultFetchThreadTimelineTask fetchThreadTimelineTask = (DefaultFetchThreadTimelineTask) timelineServiceFactory.fetchThreadTimelineTaskProvider.get();
            TimelineEventMapper timelineEventMapper = (TimelineEventMapper) timelineServiceFactory.timelineEventMapperProvider.get();
            LoadRoomMembersTask loadRoomMembersTask = (LoadRoomMembersTask) timelineServiceFactory.loadRoomMembersTaskProvider.get();
            // This bundle of dispatchers is separate from the two plain CoroutineDispatcher values
            // fetched below. All three go to the constructor, each in its own position.
            MatrixCoroutineDispatchers timelineDispatchers = (MatrixCoroutineDispatchers) timelineServiceFactory.coroutineDispatchersProvider.get();
            SqlTimelineEventDataSource timelineEventDataSource = (SqlTimelineEventDataSource) timelineServiceFactory.timelineEventDataSourceProvider.get();
            // The clock is created directly rather than taken from a provider. The timeline
            // service and the poll-history service each get their own DefaultClock instance.
            DefaultClock timelineClock = new DefaultClock();
            StateEventDataSource stateEventDataSource = (StateEventDataSource) timelineServiceFactory.stateEventDataSourceProvider.get();
            LocalEchoEventFactory localEchoEventFactory = (LocalEchoEventFactory) timelineServiceFactory.localEchoEventFactoryProvider.get();
            RoomAPI roomAPI = (RoomAPI) timelineServiceFactory.roomAPIProvider.get();
            GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler) timelineServiceFactory.globalErrorReceiverProvider.get();
            SessionSqlDatabaseImpl timelineDatabase = (SessionSqlDatabaseImpl) timelineServiceFactory.databaseProvider.get();
            // The session-database dispatcher and the read dispatcher share the type
            // CoroutineDispatcher. Swapping them in the constructor call would still compile but
            // would run work on the wrong dispatcher, so keep their positions aligned with the
            // parameter list.
            CoroutineDispatcher sessionDbDispatcher = (CoroutineDispatcher) timelineServiceFactory.sessionDbDispatcherProvider.get();
            CoroutineDispatcher readDispatcher = (CoroutineDispatcher) timelineServiceFactory.readDispatcherProvider.get();
            // The timeline service gets its database and stores from providers rather than from
            // this getter's own fields. Whether they are the same objects as database and stores
            // depends on the provider bindings.
            SessionStores timelineStores = (SessionStores) timelineServiceFactory.storesProvider.get();
            TimelineRedactionSignal timelineRedactionSignal = (TimelineRedactionSignal) timelineServiceFactory.timelineRedactionSignalProvider.get();
            TimelineDecryptionSignal timelineDecryptionSignal = (TimelineDecryptionSignal) timelineServiceFactory.timelineDecryptionSignalProvider.get();
            SlidingSyncRoomSubscriptions slidingSyncRoomSubscriptions = (SlidingSyncRoomSubscriptions) timelineServiceFactory.slidingSyncRoomSubscriptionsProvider.get();
            // The id is the first argument, and the rest follow the constructor's positional
            // order. This single instance is later handed both to the poll-history service and to
            // DefaultRoom, so both see the same timeline service.
            DefaultTimelineService timelineService = new DefaultTimelineService(roomId, timelineInput, contextOfEventTask, eventDecryptorProvider,
                    paginationTask, fetchRoomStartTask, fetchTokenAndPaginateTask, fetchThreadTimelineTask, timelineEventMapper, loadRoomMembersTask,
                    timelineDispatchers, timelineEventDataSource, timelineClock, stateEventDataSource, localEchoEventFactory, roomAPI,
                    globalErrorHandler, timelineDatabase, sessionDbDispatcher, readDispatcher, timelineStores, timelineRedactionSignal,
                    timelineDecryptionSignal, slidingSyncRoomSubscriptions);

            // Read directly from the factory, so every room built by this getter shares one
            // summary data source.
            RoomSummaryDataSource roomSummaryDataSource = defaultRoomFactory.roomSummaryDataSource;

            // The room crypto service is built from the id, a crypto service and a state-sending
            // task. Its task is fetched from this factory's provider, separately from the one the
            // state service gets further down.
            DefaultRoomCryptoService_Factory roomCryptoServiceFactory = defaultRoomFactory.roomCryptoServiceFactory.delegateFactory;
            CryptoService cryptoService = (CryptoService) roomCryptoServiceFactory.cryptoServiceProvider.get();
            DefaultSendStateTask cryptoSendStateTask = (DefaultSendStateTask) roomCryptoServiceFactory.sendStateTaskProvider.get();
            DefaultRoomCryptoService roomCryptoService = new DefaultRoomCryptoService(roomId, cryptoService, cryptoSendStateTask);

            // Unlike the other services, this one is built by the factory's create method with the
            // id. The getter only sees the ThreadsService interface it returns.
            ThreadsService threadsService = defaultRoomFactory.threadsServiceFactory.create(roomId);

            DefaultThreadsLocalService_Factory threadsLocalServiceFactory = defaultRoomFactory.threadsLocalServiceFactory.delegateFactory;
            // The String from the user-id provider goes in as the second constructor argument,
            // straight after the room id. Both are Strings, so their order can't be checked at
            // compile time.
            String threadsServiceId = (String) threadsLocalServiceFactory.userIdProvider.get();
            SessionSqlDatabaseImpl threadsDatabase = (SessionSqlDatabaseImpl) threadsLocalServiceFactory.databaseProvider.get();
            CoroutineDispatcher threadsDispatcher = (CoroutineDispatcher) threadsLocalServiceFactory.dispatcherProvider.get();
            SessionStores threadsStores = (SessionStores) threadsLocalServiceFactory.storesProvider.get();
            TimelineEventMapper threadsTimelineEventMapper = (TimelineEventMapper) threadsLocalServiceFactory.timelineEventMapperProvider.get();
            DefaultThreadsLocalService threadsLocalService = new DefaultThreadsLocalService(roomId, threadsServiceId, threadsDatabase,
                    threadsDispatcher, threadsStores, threadsTimelineEventMapper);

            // Send-service dependencies. The scheduler, the two String ids, the crypto store, the
            // executor and the trackers all come from separate providers of the same delegate
            // factory, in the order the constructor expects.
            DefaultSendService_Factory sendServiceFactory = defaultRoomFactory.sendServiceFactory.delegateFactory;
            WorkManagerTaskScheduler workManagerTaskScheduler = (WorkManagerTaskScheduler) sendServiceFactory.workManagerTaskSchedulerProvider.get();
            // The session-id value goes third and the user-id value fourth in the constructor
            // call. Being plain Strings, an exchanged pair would compile unchanged, so the order
            // must match the parameter list.
            String sendServiceFirstId = (String) sendServiceFactory.sessionIdProvider.get();
            String sendServiceSecondId = (String) sendServiceFactory.userIdProvider.get();
            LocalEchoEventFactory sendEventFactory = (LocalEchoEventFactory) sendServiceFactory.localEchoEventFactoryProvider.get();
            IMXCryptoStore cryptoStore = (IMXCryptoStore) sendServiceFactory.cryptoStoreProvider.get();
            TaskExecutor taskExecutor = (TaskExecutor) sendServiceFactory.taskExecutorProvider.get();
            LocalEchoRepository sendLocalEchoRepository = (LocalEchoRepository) sendServiceFactory.localEchoRepositoryProvider.get();
            SendOutcomeTracker sendOutcomeTracker = (SendOutcomeTracker) sendServiceFactory.sendOutcomeTrackerProvider.get();
            // The relation service fetches an EventSenderProcessorCoroutine from its own factory's
            // provider as well. Whether both services share one processor is decided by the
            // bindings, not here.
            EventSenderProcessorCoroutine eventSenderProcessor = (EventSenderProcessorCoroutine) sendServiceFactory.eventSenderProcessorProvider.get();
            CancelSendTracker cancelSendTracker = (CancelSendTracker) sendServiceFactory.cancelSendTrackerProvider.get();
            PendingMediaUploadRegistry pendingMediaUploadRegistry = (PendingMediaUploadRegistry) sendServiceFactory.pendingMediaUploadRegistryProvider.get();
            UrlPreviewBundler urlPreviewBundler = (UrlPreviewBundler) sendServiceFactory.urlPreviewBundlerProvider.get();
            // The media send-order helper is the last constructor argument, after the URL preview
            // bundler.
            MediaSendOrder mediaSendOrder = (MediaSendOrder) sendServiceFactory.mediaSendOrderProvider.get();
            DefaultSendService sendService = new DefaultSendService(roomId, workManagerTaskScheduler, sendServiceFirstId, sendServiceSecondId,
                    sendEventFactory, cryptoStore, taskExecutor, sendLocalEchoRepository, sendOutcomeTracker, eventSenderProcessor,
                    cancelSendTracker, pendingMediaUploadRegistry, urlPreviewBundler, mediaSendOrder);

            // Draft handling needs only the id, a repository and the dispatcher bundle.
            DefaultDraftService_Factory draftServiceFactory = defaultRoomFactory.draftServiceFactory.delegateFactory;
            DraftRepository draftRepository = (DraftRepository) draftServiceFactory.draftRepositoryProvider.get();
            MatrixCoroutineDispatchers draftDispatchers = (MatrixCoroutineDispatchers) draftServiceFactory.coroutineDispatchersProvider.get();
            DefaultDraftService draftService = new DefaultDraftService(roomId, draftRepository, draftDispatchers);

            // The state service receives the user-id String, state reads, a state-sending task and
            // the file uploader and file service for state-linked files. All are fetched from this
            // factory's providers.
            DefaultStateService_Factory stateServiceFactory = defaultRoomFactory.stateServiceFactory.delegateFactory;
            String stateServiceId = (String) stateServiceFactory.userIdProvider.get();
            StateEventDataSource stateDataSource = (StateEventDataSource) stateServiceFactory.stateEventDataSourceProvider.get();
            DefaultSendStateTask sendStateTask = (DefaultSendStateTask) stateServiceFactory.sendStateTaskProvider.get();
            FileUploader fileUploader = (FileUploader) stateServiceFactory.fileUploaderProvider.get();
            DefaultFileService fileService = (DefaultFileService) stateServiceFactory.fileServiceProvider.get();
            MatrixCoroutineDispatchers stateDispatchers = (MatrixCoroutineDispatchers) stateServiceFactory.coroutineDispatchersProvider.get();
            DefaultStateService stateService = new DefaultStateService(roomId, stateServiceId, stateDataSource, sendStateTask, fileUploader,
                    fileService, stateDispatchers);

            // The uploads service pairs the id with an uploads-fetching task and a crypto service
            // from its own provider.
            DefaultUploadsService_Factory uploadsServiceFactory = defaultRoomFactory.uploadsServiceFactory.delegateFactory;
            GetUploadsTask getUploadsTask = (GetUploadsTask) uploadsServiceFactory.getUploadsTaskProvider.get();
            CryptoService uploadsCryptoService = (CryptoService) uploadsServiceFactory.cryptoServiceProvider.get();
            DefaultUploadsService uploadsService = new DefaultUploadsService(roomId, getUploadsTask, uploadsCryptoService);

            // The reporting service receives tasks for reporting content and for reporting the
            // room, plus the local-echo repository from this factory.
            DefaultReportingService_Factory reportingServiceFactory = defaultRoomFactory.reportingServiceFactory.delegateFactory;
            DefaultReportContentTask reportContentTask = (DefaultReportContentTask) reportingServiceFactory.reportContentTaskProvider.get();
            DefaultReportRoomTask reportRoomTask = (DefaultReportRoomTask) reportingServiceFactory.reportRoomTaskProvider.get();
            LocalEchoRepository reportingLocalEchoRepository = (LocalEchoRepository) reportingServiceFactory.localEchoRepositoryProvider.get();
            DefaultReportingService reportingService = new DefaultReportingService(roomId, reportContentTask, reportRoomTask, reportingLocalEchoRepository);

            // The call service is given a DefaultRoomGetter obtained from a provider, not this
            // instance. It can look rooms up through that getter, and each such lookup runs
            // getRoom again and builds a new room.
            DefaultRoomGetter roomGetter = (DefaultRoomGetter) defaultRoomFactory.roomCallServiceFactory.delegateFactory.roomGetterProvider.get();
            DefaultRoomCallService roomCallService = new DefaultRoomCallService(roomId, roomGetter);

            // The read service needs both a single CoroutineDispatcher and the
            // MatrixCoroutineDispatchers bundle, in separate positions. The user-id String sits
            // between the receipts mapper and the capabilities source.
            DefaultReadService_Factory readServiceFactory = defaultRoomFactory.readServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl readDatabase = (SessionSqlDatabaseImpl) readServiceFactory.databaseProvider.get();
            CoroutineDispatcher readServiceDispatcher = (CoroutineDispatcher) readServiceFactory.dispatcherProvider.get();
            SessionStores readStores = (SessionStores) readServiceFactory.storesProvider.get();
            DefaultSetReadMarkersTask setReadMarkersTask = (DefaultSetReadMarkersTask) readServiceFactory.setReadMarkersTaskProvider.get();
            // The read service gets its own account-data update task from its factory, separately
            // from the one the account-data service fetches below.
            DefaultUpdateRoomAccountDataTask readUpdateRoomAccountDataTask = (DefaultUpdateRoomAccountDataTask) readServiceFactory.updateRoomAccountDataTaskProvider.get();
            ReadReceiptsSummaryMapper readReceiptsSummaryMapper = (ReadReceiptsSummaryMapper) readServiceFactory.readReceiptsSummaryMapperProvider.get();
            String readServiceId = (String) readServiceFactory.userIdProvider.get();
            HomeServerCapabilitiesDataSource readHomeServerCapabilitiesDataSource = (HomeServerCapabilitiesDataSource) readServiceFactory.homeServerCapabilitiesDataSourceProvider.get();
            MatrixCoroutineDispatchers readDispatchers = (MatrixCoroutineDispatchers) readServiceFactory.coroutineDispatchersProvider.get();
            DefaultReadService readService = new DefaultReadService(roomId, readDatabase, readServiceDispatcher, readStores, setReadMarkersTask,
                    readUpdateRoomAccountDataTask, readReceiptsSummaryMapper, readServiceId, readHomeServerCapabilitiesDataSource,
                    readDispatchers);

            // The typing service needs only the id and the task that sends typing notices.
            DefaultSendTypingTask sendTypingTask = (DefaultSendTypingTask) defaultRoomFactory.typingServiceFactory.delegateFactory.sendTypingTaskProvider.get();
            DefaultTypingService typingService = new DefaultTypingService(roomId, sendTypingTask);

            // Alias handling takes a task to list the room's local aliases and a task to add an
            // alias.
            DefaultAliasService_Factory aliasServiceFactory = defaultRoomFactory.aliasServiceFactory.delegateFactory;
            DefaultGetRoomLocalAliasesTask getRoomLocalAliasesTask = (DefaultGetRoomLocalAliasesTask) aliasServiceFactory.getRoomLocalAliasesTaskProvider.get();
            DefaultAddRoomAliasTask addRoomAliasTask = (DefaultAddRoomAliasTask) aliasServiceFactory.addRoomAliasTaskProvider.get();
            DefaultAliasService aliasService = new DefaultAliasService(roomId, getRoomLocalAliasesTask, addRoomAliasTask);

            // The tags service takes add and delete tasks plus database, dispatcher and stores
            // from its own providers.
            DefaultTagsService_Factory tagsServiceFactory = defaultRoomFactory.tagsServiceFactory.delegateFactory;
            DefaultAddTagToRoomTask addTagToRoomTask = (DefaultAddTagToRoomTask) tagsServiceFactory.addTagToRoomTaskProvider.get();
            DefaultDeleteTagFromRoomTask deleteTagFromRoomTask = (DefaultDeleteTagFromRoomTask) tagsServiceFactory.deleteTagFromRoomTaskProvider.get();
            SessionSqlDatabaseImpl tagsDatabase = (SessionSqlDatabaseImpl) tagsServiceFactory.databaseProvider.get();
            CoroutineDispatcher tagsDispatcher = (CoroutineDispatcher) tagsServiceFactory.dispatcherProvider.get();
            SessionStores tagsStores = (SessionStores) tagsServiceFactory.storesProvider.get();
            DefaultTagsService tagsService = new DefaultTagsService(roomId, addTagToRoomTask, deleteTagFromRoomTask, tagsDatabase,
                    tagsDispatcher, tagsStores);

            // The relation service has the longest dependency list. It includes editing,
            // reactions, edit history, user events, event lookup, redaction and local echoes,
            // together with the database, API and error-handler handles, all passed positionally.
            DefaultRelationService_Factory relationServiceFactory = defaultRoomFactory.relationServiceFactory.delegateFactory;
            EventEditor eventEditor = (EventEditor) relationServiceFactory.eventEditorProvider.get();
            EventSenderProcessorCoroutine relationEventSenderProcessor = (EventSenderProcessorCoroutine) relationServiceFactory.eventSenderProcessorProvider.get();
            LocalEchoEventFactory relationEventFactory = (LocalEchoEventFactory) relationServiceFactory.eventFactoryProvider.get();
            DefaultFindReactionEventForUndoTask findReactionEventForUndoTask = (DefaultFindReactionEventForUndoTask) relationServiceFactory.findReactionEventForUndoTaskProvider.get();
            DefaultFetchEditHistoryTask fetchEditHistoryTask = (DefaultFetchEditHistoryTask) relationServiceFactory.fetchEditHistoryTaskProvider.get();
            DefaultFetchReactionsTask fetchReactionsTask = (DefaultFetchReactionsTask) relationServiceFactory.fetchReactionsTaskProvider.get();
            DefaultFetchUserEventsTask fetchUserEventsTask = (DefaultFetchUserEventsTask) relationServiceFactory.fetchUserEventsTaskProvider.get();
            DefaultGetEventTask getEventTask = (DefaultGetEventTask) relationServiceFactory.getEventTaskProvider.get();
            DefaultRedactEventTask redactEventTask = (DefaultRedactEventTask) relationServiceFactory.redactEventTaskProvider.get();
            RedactionEventProcessor redactionEventProcessor = (RedactionEventProcessor) relationServiceFactory.redactionEventProcessorProvider.get();
            // The user-id String is the twelfth argument, between the redaction processor and the
            // local-echo repository.
            String userId = (String) relationServiceFactory.userIdProvider.get();
            LocalEchoRepository relationLocalEchoRepository = (LocalEchoRepository) relationServiceFactory.localEchoRepositoryProvider.get();
            SqlTimelineEventDataSource relationTimelineEventDataSource = (SqlTimelineEventDataSource) relationServiceFactory.timelineEventDataSourceProvider.get();
            RoomAPI relationRoomAPI = (RoomAPI) relationServiceFactory.roomAPIProvider.get();
            GlobalErrorHandler relationGlobalErrorHandler = (GlobalErrorHandler) relationServiceFactory.globalErrorReceiverProvider.get();
            SessionSqlDatabaseImpl relationDatabase = (SessionSqlDatabaseImpl) relationServiceFactory.databaseProvider.get();
            CoroutineDispatcher relationDispatcher = (CoroutineDispatcher) relationServiceFactory.dispatcherProvider.get();
            SessionStores relationStores = (SessionStores) relationServiceFactory.storesProvider.get();
            DefaultRelationService relationService = new DefaultRelationService(roomId, eventEditor, relationEventSenderProcessor,
                    relationEventFactory, findReactionEventForUndoTask, fetchEditHistoryTask, fetchReactionsTask, fetchUserEventsTask,
                    getEventTask, redactEventTask, redactionEventProcessor, userId, relationLocalEchoRepository,
                    relationTimelineEventDataSource, relationRoomAPI, relationGlobalErrorHandler, relationDatabase, relationDispatcher,
                    relationStores);

            // The membership service combines member loading, invites by user and by third-party
            // id, admin actions, the room data source, crypto, the member colour cache and the
            // user-id String.
            DefaultMembershipService_Factory membershipServiceFactory = defaultRoomFactory.membershipServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl membershipDatabase = (SessionSqlDatabaseImpl) membershipServiceFactory.databaseProvider.get();
            CoroutineDispatcher membershipDispatcher = (CoroutineDispatcher) membershipServiceFactory.dispatcherProvider.get();
            SessionStores membershipStores = (SessionStores) membershipServiceFactory.storesProvider.get();
            LoadRoomMembersTask membershipLoadRoomMembersTask = (LoadRoomMembersTask) membershipServiceFactory.loadRoomMembersTaskProvider.get();
            DefaultInviteTask inviteTask = (DefaultInviteTask) membershipServiceFactory.inviteTaskProvider.get();
            InviteThreePidTask inviteThreePidTask = (InviteThreePidTask) membershipServiceFactory.inviteThreePidTaskProvider.get();
            DefaultMembershipAdminTask membershipAdminTask = (DefaultMembershipAdminTask) membershipServiceFactory.membershipAdminTaskProvider.get();
            RoomDataSource roomDataSource = (RoomDataSource) membershipServiceFactory.roomDataSourceProvider.get();
            CryptoService membershipCryptoService = (CryptoService) membershipServiceFactory.cryptoServiceProvider.get();
            RoomMemberColorCache roomMemberColorCache = (RoomMemberColorCache) membershipServiceFactory.roomMemberColorCacheProvider.get();
            String membershipServiceId = (String) membershipServiceFactory.userIdProvider.get();
            DefaultMembershipService membershipService = new DefaultMembershipService(roomId, membershipDatabase, membershipDispatcher,
                    membershipStores, membershipLoadRoomMembersTask, inviteTask, inviteThreePidTask, membershipAdminTask, roomDataSource,
                    membershipCryptoService, roomMemberColorCache, membershipServiceId);

            // The push-rule service pairs the id with the task that sets the room's notification
            // state, plus database, dispatcher and stores.
            DefaultRoomPushRuleService_Factory roomPushRuleServiceFactory = defaultRoomFactory.roomPushRuleServiceFactory.delegateFactory;
            DefaultSetRoomNotificationStateTask setRoomNotificationStateTask = (DefaultSetRoomNotificationStateTask) roomPushRuleServiceFactory.setRoomNotificationStateTaskProvider.get();
            SessionSqlDatabaseImpl pushRuleDatabase = (SessionSqlDatabaseImpl) roomPushRuleServiceFactory.databaseProvider.get();
            CoroutineDispatcher pushRuleDispatcher = (CoroutineDispatcher) roomPushRuleServiceFactory.dispatcherProvider.get();
            SessionStores pushRuleStores = (SessionStores) roomPushRuleServiceFactory.storesProvider.get();
            DefaultRoomPushRuleService roomPushRuleService = new DefaultRoomPushRuleService(roomId, setRoomNotificationStateTask, pushRuleDatabase,
                    pushRuleDispatcher, pushRuleStores);

            // The account-data service reads through a data source and writes through an update
            // task.
            DefaultRoomAccountDataService_Factory roomAccountDataServiceFactory = defaultRoomFactory.roomAccountDataServiceFactory.delegateFactory;
            RoomAccountDataDataSource roomAccountDataDataSource = (RoomAccountDataDataSource) roomAccountDataServiceFactory.roomAccountDataDataSourceProvider.get();
            DefaultUpdateRoomAccountDataTask updateRoomAccountDataTask = (DefaultUpdateRoomAccountDataTask) roomAccountDataServiceFactory.updateRoomAccountDataTaskProvider.get();
            DefaultRoomAccountDataService roomAccountDataService = new DefaultRoomAccountDataService(roomId, roomAccountDataDataSource, updateRoomAccountDataTask);

            // The version service uses server capabilities and state events alongside the upgrade
            // task.
            DefaultRoomVersionService_Factory roomVersionServiceFactory = defaultRoomFactory.roomVersionServiceFactory.delegateFactory;
            HomeServerCapabilitiesDataSource versionHomeServerCapabilitiesDataSource = (HomeServerCapabilitiesDataSource) roomVersionServiceFactory.homeServerCapabilitiesDataSourceProvider.get();
            StateEventDataSource versionStateEventDataSource = (StateEventDataSource) roomVersionServiceFactory.stateEventDataSourceProvider.get();
            DefaultRoomVersionUpgradeTask roomVersionUpgradeTask = (DefaultRoomVersionUpgradeTask) roomVersionServiceFactory.roomVersionUpgradeTaskProvider.get();
            DefaultRoomVersionService roomVersionService = new DefaultRoomVersionService(roomId, versionHomeServerCapabilitiesDataSource,
                    versionStateEventDataSource, roomVersionUpgradeTask);

            // Read directly from the factory, so every room built by this getter shares one
            // via-parameter finder.
            ViaParameterFinder viaParameterFinder = defaultRoomFactory.viaParameterFinder;

            // Location-sharing dependencies: database, dispatcher, stores, then one task per
            // operation (static send, live send, start, stop, active-share check and redaction).
            DefaultLocationSharingService_Factory locationSharingServiceFactory = defaultRoomFactory.locationSharingServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl locationDatabase = (SessionSqlDatabaseImpl) locationSharingServiceFactory.databaseProvider.get();
            CoroutineDispatcher locationDispatcher = (CoroutineDispatcher) locationSharingServiceFactory.dispatcherProvider.get();
            SessionStores locationStores = (SessionStores) locationSharingServiceFactory.storesProvider.get();
            DefaultSendStaticLocationTask sendStaticLocationTask = (DefaultSendStaticLocationTask) locationSharingServiceFactory.sendStaticLocationTaskProvider.get();
            DefaultSendLiveLocationTask sendLiveLocationTask = (DefaultSendLiveLocationTask) locationSharingServiceFactory.sendLiveLocationTaskProvider.get();
            DefaultStartLiveLocationShareTask startLiveLocationShareTask = (DefaultStartLiveLocationShareTask) locationSharingServiceFactory.startLiveLocationShareTaskProvider.get();
            DefaultStopLiveLocationShareTask stopLiveLocationShareTask = (DefaultStopLiveLocationShareTask) locationSharingServiceFactory.stopLiveLocationShareTaskProvider.get();
            DefaultCheckIfExistingActiveLiveTask checkIfExistingActiveLiveTask = (DefaultCheckIfExistingActiveLiveTask) locationSharingServiceFactory.checkIfExistingActiveLiveTaskProvider.get();
            DefaultRedactLiveLocationShareTask redactLiveLocationShareTask = (DefaultRedactLiveLocationShareTask) locationSharingServiceFactory.redactLiveLocationShareTaskProvider.get();
            // The classId-27 part of the merged LocationSharingServicePart: the live location summary mapper.
            LiveLocationShareAggregatedSummaryMapper locationCompanion = new LiveLocationShareAggregatedSummaryMapper();
            // The mapper created just above goes in last. It is a new instance for each room and
            // not a provider result.
            DefaultLocationSharingService locationSharingService = new DefaultLocationSharingService(roomId, locationDatabase,
                    locationDispatcher, locationStores, sendStaticLocationTask, sendLiveLocationTask, startLiveLocationShareTask,
                    stopLiveLocationShareTask, checkIfExistingActiveLiveTask, redactLiveLocationShareTask, locationCompanion);

            // Poll-history dependencies come from this factory's providers, except the clock,
            // which is created fresh as it is for the timeline.
            DefaultPollHistoryService_Factory pollHistoryServiceFactory = defaultRoomFactory.pollHistoryServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl pollDatabase = (SessionSqlDatabaseImpl) pollHistoryServiceFactory.databaseProvider.get();
            CoroutineDispatcher pollDispatcher = (CoroutineDispatcher) pollHistoryServiceFactory.dispatcherProvider.get();
            SessionStores pollStores = (SessionStores) pollHistoryServiceFactory.storesProvider.get();
            DefaultClock pollClock = new DefaultClock();
            DefaultLoadMorePollsTask loadMorePollsTask = (DefaultLoadMorePollsTask) pollHistoryServiceFactory.loadMorePollsTaskProvider.get();
            DefaultGetLoadedPollsStatusTask getLoadedPollsStatusTask = (DefaultGetLoadedPollsStatusTask) pollHistoryServiceFactory.getLoadedPollsStatusTaskProvider.get();
            DefaultSyncPollsTask syncPollsTask = (DefaultSyncPollsTask) pollHistoryServiceFactory.syncPollsTaskProvider.get();
            TimelineEventMapper pollTimelineEventMapper = (TimelineEventMapper) pollHistoryServiceFactory.timelineEventMapperProvider.get();
            // The poll-history service receives the timelineService built at the start of this
            // branch. That construction must stay earlier in the method, or this argument would
            // have nothing to reference.
            DefaultPollHistoryService pollHistoryService = new DefaultPollHistoryService(roomId, timelineService, pollDatabase,
                    pollDispatcher, pollStores, pollClock, loadMorePollsTask, getLoadedPollsStatusTask, syncPollsTask,
                    pollTimelineEventMapper);

            // The dispatcher bundle passed to DefaultRoom is the factory's own field, so every
            // room built by this getter shares it.
            MatrixCoroutineDispatchers coroutineDispatchers = defaultRoomFactory.coroutineDispatchers;
            // Assembles the room from the id, the shared summary source, via-parameter finder and
            // dispatcher bundle, and the per-room services built above. The arguments are
            // positional, so when DefaultRoom's parameters change, this call must be updated to
            // match.
            room = new DefaultRoom(roomId, roomSummaryDataSource, roomCryptoService, timelineService, threadsService,
                    threadsLocalService, sendService, draftService, stateService, uploadsService, reportingService,
                    roomCallService, readService, typingService, aliasService, tagsService, relationService,
                    membershipService, roomPushRuleService, roomAccountDataService, roomVersionService, viaParameterFinder,
                    locationSharingService, pollHistoryService, coroutineDispatchers);
        } else {
            // Ids absent from the room store take this path. No services are built, and the
            // manager's answer for the id is returned unchanged.
            room = this.peekedRoomManager.get(roomId);
        }
        // The single exit of getRoom for both branches, returning either the newly assembled room
        // or the peeked-room result.
        return room;
    }
}
