package org.gallarel.android.sdk.internal.session.room;

import androidx.appcompat.widget.TooltipPopup;
import androidx.multidex.ZipUtil;
import androidx.work.impl.WorkerWrapper$Builder;
import androidx.work.impl.model.WorkSpecDao_Impl;

import dagger.internal.DelegateFactory;

import im.vector.app.databinding.ItemPollOptionBinding;
import im.vector.app.databinding.ViewAttachmentTypeSelectorBinding;

import io.noties.markwon.MarkwonImpl;
import io.noties.markwon.RegistryImpl;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Request$Builder;
import okhttp3.internal.cache.CacheStrategy;

import okio.AsyncTimeout$Companion;

import org.jsoup.parser.Parser;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.api.session.room.Room;
import org.gallarel.android.sdk.api.session.room.threads.ThreadsService;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager_Factory;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.model.KeyInfoEntity;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.DefaultFileService;
import org.gallarel.android.sdk.internal.session.DefaultFileService_Factory;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler;
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultUpdateRoomAccountDataTask;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAddRoomAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultCheckIfExistingActiveLiveTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService;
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
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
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
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.threeten.bp.Instant$1;

import retrofit2.OkHttpCall$1;

/**
 * Resolves a room id to a Room. Ids present in the session stores get a DefaultRoom assembled on
 * the spot from DefaultRoomFactory's service factories; any other id is handed to
 * PeekedRoomManager.
 */
public final class DefaultRoomGetter {
    public final SessionSqlDatabaseImpl database;
    public final SessionStores stores;
    public final DefaultRoomFactory roomFactory;
    public final PeekedRoomManager peekedRoomManager;

    /**
     * All four collaborators are checked before any is stored, so a constructed getter always
     * holds all four.
     */
    public DefaultRoomGetter(SessionSqlDatabaseImpl database, SessionStores stores, DefaultRoomFactory roomFactory, PeekedRoomManager peekedRoomManager) {
        ZipUtil.checkNotNullParameter(database, "database");
        ZipUtil.checkNotNullParameter(stores, "stores");
        ZipUtil.checkNotNullParameter(roomFactory, "roomFactory");
        ZipUtil.checkNotNullParameter(peekedRoomManager, "peekedRoomManager");
        this.database = database;
        this.stores = stores;
        this.roomFactory = roomFactory;
        this.peekedRoomManager = peekedRoomManager;
    }

    /**
     * Every call for a room present in stores.room builds a new DefaultRoom and a fresh set of
     * per-room services. Nothing is cached here, so two calls for the same id return two distinct
     * Room objects. Any other id is resolved by peekedRoomManager instead.
     */
    public final Room getRoom(String roomId) {
        Room room;
        // roomId is checked before the store lookup and before it is handed to any service.
        ZipUtil.checkNotNullParameter(roomId, "roomId");
        // Only whether stores.room.get_4 returns non-null matters here; the returned value itself
        // is not used.
        if (this.stores.room.get_4(roomId) != null) {
            DefaultRoomFactory defaultRoomFactory = this.roomFactory;
            defaultRoomFactory.getClass();

            // The per-room services are assembled directly from the factories' providers.
            DefaultTimelineService_Factory timelineServiceFactory = defaultRoomFactory.timelineServiceFactory.delegateFactory;
            // Whether each get() returns a shared or a new instance depends on how that binding is
            // scoped, not on this code. Objects obtained here may therefore also be held by
            // services of other rooms.
            TimelineInput timelineInput = (TimelineInput) timelineServiceFactory.timelineInputProvider.get();
            DefaultGetContextOfEventTask contextOfEventTask = (DefaultGetContextOfEventTask) timelineServiceFactory.contextOfEventTaskProvider.get();
            // Only the event decryptor is passed on as a Provider rather than a resolved instance.
            // This leaves it to the timeline service to obtain one when it needs it.
            Provider eventDecryptorProvider = timelineServiceFactory.eventDecryptorProvider;
            DefaultPaginationTask paginationTask = (DefaultPaginationTask) timelineServiceFactory.paginationTaskProvider.get();
            DefaultFetchRoomStartTask fetchRoomStartTask = (DefaultFetchRoomStartTask) timelineServiceFactory.fetchRoomStartTaskProvider.get();
            DefaultFetchTokenAndPaginateTask fetchTokenAndPaginateTask = (DefaultFetchTokenAndPaginateTask) timelineServiceFactory.fetchTokenAndPaginateTaskProvider.get();
            DefaultFetchThreadTimelineTask fetchThreadTimelineTask = (DefaultFetchThreadTimelineTask) timelineServiceFactory.fetchThreadTimelineTaskProvider.get();
            TimelineEventMapper timelineEventMapper = (TimelineEventMapper) timelineServiceFactory.timelineEventMapperProvider.get();
            LoadRoomMembersTask loadRoomMembersTask = (LoadRoomMembersTask) timelineServiceFactory.loadRoomMembersTaskProvider.get();
            MatrixCoroutineDispatchers timelineDispatchers = (MatrixCoroutineDispatchers) timelineServiceFactory.coroutineDispatchersProvider.get();
            SqlTimelineEventDataSource timelineEventDataSource = (SqlTimelineEventDataSource) timelineServiceFactory.timelineEventDataSourceProvider.get();
            // Each timeline service gets its own DefaultClock instead of one from a provider. The
            // poll history service below creates a second, separate one.
            DefaultClock timelineClock = new DefaultClock();
            StateEventDataSource stateEventDataSource = (StateEventDataSource) timelineServiceFactory.stateEventDataSourceProvider.get();
            LocalEchoEventFactory localEchoEventFactory = (LocalEchoEventFactory) timelineServiceFactory.localEchoEventFactoryProvider.get();
            RoomAPI roomAPI = (RoomAPI) timelineServiceFactory.roomAPIProvider.get();
            GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler) timelineServiceFactory.globalErrorReceiverProvider.get();
            SessionSqlDatabaseImpl timelineDatabase = (SessionSqlDatabaseImpl) timelineServiceFactory.databaseProvider.get();
            CoroutineDispatcher sessionDbDispatcher = (CoroutineDispatcher) timelineServiceFactory.sessionDbDispatcherProvider.get();
            CoroutineDispatcher readDispatcher = (CoroutineDispatcher) timelineServiceFactory.readDispatcherProvider.get();
            SessionStores timelineStores = (SessionStores) timelineServiceFactory.storesProvider.get();
            TimelineRedactionSignal timelineRedactionSignal = (TimelineRedactionSignal) timelineServiceFactory.timelineRedactionSignalProvider.get();
            TimelineDecryptionSignal timelineDecryptionSignal = (TimelineDecryptionSignal) timelineServiceFactory.timelineDecryptionSignalProvider.get();
            SlidingSyncRoomSubscriptions slidingSyncRoomSubscriptions = (SlidingSyncRoomSubscriptions) timelineServiceFactory.slidingSyncRoomSubscriptionsProvider.get();
            // Every service in this method takes roomId as its first argument, which binds it to
            // this room. The remaining arguments follow the constructor's order.
            DefaultTimelineService timelineService = new DefaultTimelineService(roomId, timelineInput, contextOfEventTask, eventDecryptorProvider,
                    paginationTask, fetchRoomStartTask, fetchTokenAndPaginateTask, fetchThreadTimelineTask, timelineEventMapper, loadRoomMembersTask,
                    timelineDispatchers, timelineEventDataSource, timelineClock, stateEventDataSource, localEchoEventFactory, roomAPI,
                    globalErrorHandler, timelineDatabase, sessionDbDispatcher, readDispatcher, timelineStores, timelineRedactionSignal,
                    timelineDecryptionSignal, slidingSyncRoomSubscriptions);

            // roomSummaryDataSource, like viaParameterFinder and coroutineDispatchers further
            // down, is a field of the factory. It is passed unchanged to every room rather than
            // obtained per call.
            RoomSummaryDataSource roomSummaryDataSource = defaultRoomFactory.roomSummaryDataSource;

            Parser roomCryptoServiceFactory = defaultRoomFactory.roomCryptoServiceFactory.delegateFactory;
            // Each field of these factory holders is read for the provider it actually stores, not
            // for what its name says. The cast on each line fixes the type, and a wrong pairing
            // throws ClassCastException the first time a room present in the store is built.
            CryptoService cryptoService = (CryptoService) ((Provider) roomCryptoServiceFactory.treeBuilder).get();
            DefaultSendStateTask cryptoSendStateTask = (DefaultSendStateTask) ((Provider) roomCryptoServiceFactory.errors).get();
            MarkwonImpl roomCryptoService = new MarkwonImpl(roomId, cryptoService, cryptoSendStateTask);

            // The threads service is the only one created through its factory's create(roomId)
            // instead of by calling its constructor here.
            ThreadsService threadsService = defaultRoomFactory.threadsServiceFactory.create(roomId);

            Request$Builder threadsLocalServiceFactory = defaultRoomFactory.threadsLocalServiceFactory.delegateFactory;
            String threadsServiceId = (String) ((Provider) threadsLocalServiceFactory.url).get();
            SessionSqlDatabaseImpl threadsDatabase = (SessionSqlDatabaseImpl) ((Provider) threadsLocalServiceFactory.method).get();
            CoroutineDispatcher threadsDispatcher = (CoroutineDispatcher) ((Provider) threadsLocalServiceFactory.headers).get();
            SessionStores threadsStores = (SessionStores) ((Provider) threadsLocalServiceFactory.body).get();
            TimelineEventMapper threadsTimelineEventMapper = (TimelineEventMapper) ((Provider) threadsLocalServiceFactory.tags).get();
            DefaultThreadsLocalService threadsLocalService = new DefaultThreadsLocalService(roomId, threadsServiceId, threadsDatabase,
                    threadsDispatcher, threadsStores, threadsTimelineEventMapper);

            WorkSpecDao_Impl sendServiceFactory = defaultRoomFactory.sendServiceFactory.delegateFactory;
            WorkManagerTaskScheduler workManagerTaskScheduler = (WorkManagerTaskScheduler) ((Provider) sendServiceFactory.__db).get();
            // The two String providers go to DefaultSendService in this order, first then second.
            // Both are plain Strings, so swapping them compiles but hands each parameter the
            // other's value.
            String sendServiceFirstId = (String) ((Provider) sendServiceFactory.__insertionAdapterOfWorkSpec).get();
            String sendServiceSecondId = (String) ((Provider) sendServiceFactory.__updateAdapterOfWorkSpec).get();
            LocalEchoEventFactory sendEventFactory = (LocalEchoEventFactory) ((Provider) sendServiceFactory.__preparedStmtOfDelete)
                    .get();
            IMXCryptoStore cryptoStore = (IMXCryptoStore) ((Provider) sendServiceFactory.__preparedStmtOfSetState).get();
            TaskExecutor taskExecutor = (TaskExecutor) ((Provider) sendServiceFactory.__preparedStmtOfIncrementPeriodCount)
                    .get();
            LocalEchoRepository sendLocalEchoRepository = (LocalEchoRepository) ((Provider) sendServiceFactory.__preparedStmtOfSetOutput)
                    .get();
            SendOutcomeTracker sendOutcomeTracker = (SendOutcomeTracker) ((Provider) sendServiceFactory.__preparedStmtOfSetLastEnqueuedTime)
                    .get();
            EventSenderProcessorCoroutine eventSenderProcessor = (EventSenderProcessorCoroutine) ((Provider) sendServiceFactory.__preparedStmtOfIncrementWorkSpecRunAttemptCount)
                    .get();
            CancelSendTracker cancelSendTracker = (CancelSendTracker) ((Provider) sendServiceFactory.__preparedStmtOfResetWorkSpecRunAttemptCount)
                    .get();
            PendingMediaUploadRegistry pendingMediaUploadRegistry = (PendingMediaUploadRegistry) ((Provider) sendServiceFactory.__preparedStmtOfMarkWorkSpecScheduled)
                    .get();
            UrlPreviewBundler urlPreviewBundler = (UrlPreviewBundler) ((Provider) sendServiceFactory.__preparedStmtOfResetScheduledState)
                    .get();
            // This provider is cast to dagger.internal.Provider, not javax.inject.Provider like
            // its neighbours, so a change to the cast has to keep that interface.
            MediaSendOrder mediaSendOrder = (MediaSendOrder) ((dagger.internal.Provider) sendServiceFactory.__preparedStmtOfPruneFinishedWorkWithZeroDependentsIgnoringKeepForAtLeast)
                    .get();
            DefaultSendService sendService = new DefaultSendService(roomId, workManagerTaskScheduler, sendServiceFirstId, sendServiceSecondId,
                    sendEventFactory, cryptoStore, taskExecutor, sendLocalEchoRepository, sendOutcomeTracker, eventSenderProcessor,
                    cancelSendTracker, pendingMediaUploadRegistry, urlPreviewBundler, mediaSendOrder);

            CacheStrategy draftServiceFactory = defaultRoomFactory.draftServiceFactory.delegateFactory;
            // Here the DraftRepository_Factory itself serves as the provider, so the cast is to
            // the factory type rather than to Provider.
            DraftRepository draftRepository = (DraftRepository) ((DraftRepository_Factory) draftServiceFactory.networkRequest)
                    .get();
            MatrixCoroutineDispatchers draftDispatchers = (MatrixCoroutineDispatchers) ((Provider) draftServiceFactory.cacheResponse)
                    .get();
            DefaultDraftService draftService = new DefaultDraftService(roomId, draftRepository, draftDispatchers);

            ItemPollOptionBinding stateServiceFactory = defaultRoomFactory.stateServiceFactory.delegateFactory;
            String stateServiceId = (String) ((Provider) stateServiceFactory.rootView).get();
            StateEventDataSource stateDataSource = (StateEventDataSource) ((Provider) stateServiceFactory.optionBorderImageView)
                    .get();
            DefaultSendStateTask sendStateTask = (DefaultSendStateTask) ((Provider) stateServiceFactory.optionCheckImageView).get();
            FileUploader fileUploader = (FileUploader) ((Provider) stateServiceFactory.optionNameTextView).get();
            DefaultFileService fileService = (DefaultFileService) ((DefaultFileService_Factory) stateServiceFactory.optionVoteCountTextView)
                    .get();
            MatrixCoroutineDispatchers stateDispatchers = (MatrixCoroutineDispatchers) ((Provider) stateServiceFactory.optionVoteProgress)
                    .get();
            DefaultStateService stateService = new DefaultStateService(roomId, stateServiceId, stateDataSource, sendStateTask, fileUploader,
                    fileService, stateDispatchers);

            Parser uploadsServiceFactory = defaultRoomFactory.uploadsServiceFactory.delegateFactory;
            GetUploadsTask getUploadsTask = (GetUploadsTask) ((EventDecryptor_Factory) uploadsServiceFactory.treeBuilder).get();
            CryptoService uploadsCryptoService = (CryptoService) ((Provider) uploadsServiceFactory.errors).get();
            // MarkwonImpl is also built for the crypto and account data services, each time with a
            // different argument list. Keep this (roomId, GetUploadsTask, CryptoService) order as
            // it is, since the three uses differ only in what they receive.
            MarkwonImpl uploadsService = new MarkwonImpl(roomId, getUploadsTask, uploadsCryptoService);

            RegistryImpl reportingServiceFactory = defaultRoomFactory.reportingServiceFactory.delegateFactory;
            DefaultReportContentTask reportContentTask = (DefaultReportContentTask) ((PeekRoomSearchTask_Factory) reportingServiceFactory.origin)
                    .get();
            DefaultReportRoomTask reportRoomTask = (DefaultReportRoomTask) ((PeekRoomSearchTask_Factory) reportingServiceFactory.plugins)
                    .get();
            LocalEchoRepository reportingLocalEchoRepository = (LocalEchoRepository) ((Provider) reportingServiceFactory.pending).get();
            // Instant$1 is built here with the reporting tasks and again below with a
            // DefaultRoomGetter for the call service. The two are told apart only by their
            // arguments.
            Instant$1 reportingService = new Instant$1(roomId, reportContentTask, reportRoomTask, reportingLocalEchoRepository);

            // The DefaultRoomGetter for the call service comes through a Dagger DelegateFactory,
            // the construct Dagger uses when a binding depends on itself. Its get() only works
            // once the delegate has been set during component setup, so building a room before
            // that point fails on this line.
            DefaultRoomGetter roomGetter = (DefaultRoomGetter) ((DelegateFactory) defaultRoomFactory.roomCallServiceFactory.delegateFactory.delegate)
                    .get();
            Instant$1 roomCallService = new Instant$1(roomId, roomGetter);

            WorkerWrapper$Builder readServiceFactory = defaultRoomFactory.readServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl readDatabase = (SessionSqlDatabaseImpl) ((Provider) readServiceFactory.mAppContext).get();
            CoroutineDispatcher readServiceDispatcher = (CoroutineDispatcher) ((Provider) readServiceFactory.mForegroundProcessor)
                    .get();
            SessionStores readStores = (SessionStores) ((Provider) readServiceFactory.mWorkTaskExecutor).get();
            DefaultSetReadMarkersTask setReadMarkersTask = (DefaultSetReadMarkersTask) ((Provider) readServiceFactory.mConfiguration)
                    .get();
            DefaultUpdateRoomAccountDataTask readUpdateRoomAccountDataTask = (DefaultUpdateRoomAccountDataTask) ((SecretShareManager_Factory) readServiceFactory.mWorkDatabase)
                    .get();
            ReadReceiptsSummaryMapper readReceiptsSummaryMapper = (ReadReceiptsSummaryMapper) ((Provider) readServiceFactory.mWorkSpec)
                    .get();
            String readServiceId = (String) ((Provider) readServiceFactory.mSchedulers).get();
            HomeServerCapabilitiesDataSource readHomeServerCapabilitiesDataSource = (HomeServerCapabilitiesDataSource) ((Provider) readServiceFactory.mTags)
                    .get();
            MatrixCoroutineDispatchers readDispatchers = (MatrixCoroutineDispatchers) ((Provider) readServiceFactory.mRuntimeExtras)
                    .get();
            DefaultReadService readService = new DefaultReadService(roomId, readDatabase, readServiceDispatcher, readStores, setReadMarkersTask,
                    readUpdateRoomAccountDataTask, readReceiptsSummaryMapper, readServiceId, readHomeServerCapabilitiesDataSource,
                    readDispatchers);

            DefaultSendTypingTask sendTypingTask = (DefaultSendTypingTask) ((RealmUserStore_Factory) defaultRoomFactory.typingServiceFactory.delegateFactory.delegate)
                    .get();
            DefaultTypingService typingService = new DefaultTypingService(roomId, sendTypingTask);

            OkHttpCall$1 aliasServiceFactory = defaultRoomFactory.aliasServiceFactory.delegateFactory;
            DefaultGetRoomLocalAliasesTask getRoomLocalAliasesTask = (DefaultGetRoomLocalAliasesTask) ((PeekRoomSearchTask_Factory) aliasServiceFactory.val$callback)
                    .get();
            DefaultAddRoomAliasTask addRoomAliasTask = (DefaultAddRoomAliasTask) ((DraftRepository_Factory) aliasServiceFactory.this$0)
                    .get();
            RegistryImpl aliasService = new RegistryImpl(roomId, getRoomLocalAliasesTask, addRoomAliasTask);

            Request$Builder tagsServiceFactory = defaultRoomFactory.tagsServiceFactory.delegateFactory;
            DefaultAddTagToRoomTask addTagToRoomTask = (DefaultAddTagToRoomTask) ((RealmUserStore_Factory) tagsServiceFactory.url)
                    .get();
            DefaultDeleteTagFromRoomTask deleteTagFromRoomTask = (DefaultDeleteTagFromRoomTask) ((RealmUserStore_Factory) tagsServiceFactory.method)
                    .get();
            SessionSqlDatabaseImpl tagsDatabase = (SessionSqlDatabaseImpl) ((Provider) tagsServiceFactory.headers).get();
            CoroutineDispatcher tagsDispatcher = (CoroutineDispatcher) ((Provider) tagsServiceFactory.body).get();
            SessionStores tagsStores = (SessionStores) ((Provider) tagsServiceFactory.tags).get();
            DefaultTagsService tagsService = new DefaultTagsService(roomId, addTagToRoomTask, deleteTagFromRoomTask, tagsDatabase,
                    tagsDispatcher, tagsStores);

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

            ViewAttachmentTypeSelectorBinding membershipServiceFactory = defaultRoomFactory.membershipServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl membershipDatabase = (SessionSqlDatabaseImpl) ((Provider) membershipServiceFactory.rootView).get();
            CoroutineDispatcher membershipDispatcher = (CoroutineDispatcher) ((Provider) membershipServiceFactory.attachmentCameraButton)
                    .get();
            SessionStores membershipStores = (SessionStores) ((Provider) membershipServiceFactory.attachmentCloseButton).get();
            LoadRoomMembersTask membershipLoadRoomMembersTask = (LoadRoomMembersTask) ((Provider) membershipServiceFactory.attachmentFileButton).get();
            DefaultInviteTask inviteTask = (DefaultInviteTask) ((PeekRoomSearchTask_Factory) membershipServiceFactory.attachmentGalleryButton)
                    .get();
            InviteThreePidTask inviteThreePidTask = (InviteThreePidTask) ((DefaultGetPreviewUrlTask_Factory) membershipServiceFactory.attachmentLocalStickersButton)
                    .get();
            DefaultMembershipAdminTask membershipAdminTask = (DefaultMembershipAdminTask) ((SyncTokenStore_Factory) membershipServiceFactory.attachmentLocationButton)
                    .get();
            RoomDataSource roomDataSource = (RoomDataSource) ((Provider) membershipServiceFactory.attachmentPollButton).get();
            CryptoService membershipCryptoService = (CryptoService) ((Provider) membershipServiceFactory.attachmentStickersButton).get();
            RoomMemberColorCache roomMemberColorCache = (RoomMemberColorCache) ((Provider) membershipServiceFactory.attachmentVoiceFileButton)
                    .get();
            String membershipServiceId = (String) ((Provider) membershipServiceFactory.attachmentTopDivider).get();
            DefaultMembershipService membershipService = new DefaultMembershipService(roomId, membershipDatabase, membershipDispatcher,
                    membershipStores, membershipLoadRoomMembersTask, inviteTask, inviteThreePidTask, membershipAdminTask, roomDataSource,
                    membershipCryptoService, roomMemberColorCache, membershipServiceId);

            KeyInfoEntity roomPushRuleServiceFactory = defaultRoomFactory.roomPushRuleServiceFactory.delegateFactory;
            DefaultSetRoomNotificationStateTask setRoomNotificationStateTask = (DefaultSetRoomNotificationStateTask) ((RoomEncryptorsStore_Factory) roomPushRuleServiceFactory.publicKeyBase64)
                    .get();
            SessionSqlDatabaseImpl pushRuleDatabase = (SessionSqlDatabaseImpl) ((Provider) roomPushRuleServiceFactory.signatures).get();
            CoroutineDispatcher pushRuleDispatcher = (CoroutineDispatcher) ((Provider) roomPushRuleServiceFactory.usages).get();
            SessionStores pushRuleStores = (SessionStores) ((Provider) roomPushRuleServiceFactory.trustLevelEntity).get();
            Request$Builder roomPushRuleService = new Request$Builder(roomId, setRoomNotificationStateTask, pushRuleDatabase,
                    pushRuleDispatcher, pushRuleStores);

            CacheStrategy roomAccountDataServiceFactory = defaultRoomFactory.roomAccountDataServiceFactory.delegateFactory;
            RoomAccountDataDataSource roomAccountDataDataSource = (RoomAccountDataDataSource) ((Provider) roomAccountDataServiceFactory.networkRequest)
                    .get();
            DefaultUpdateRoomAccountDataTask updateRoomAccountDataTask = (DefaultUpdateRoomAccountDataTask) ((Provider) roomAccountDataServiceFactory.cacheResponse)
                    .get();
            MarkwonImpl roomAccountDataService = new MarkwonImpl(roomId, roomAccountDataDataSource, updateRoomAccountDataTask);

            RegistryImpl roomVersionServiceFactory = defaultRoomFactory.roomVersionServiceFactory.delegateFactory;
            HomeServerCapabilitiesDataSource versionHomeServerCapabilitiesDataSource = (HomeServerCapabilitiesDataSource) ((Provider) roomVersionServiceFactory.origin)
                    .get();
            StateEventDataSource versionStateEventDataSource = (StateEventDataSource) ((Provider) roomVersionServiceFactory.plugins).get();
            DefaultRoomVersionUpgradeTask roomVersionUpgradeTask = (DefaultRoomVersionUpgradeTask) ((DraftRepository_Factory) roomVersionServiceFactory.pending)
                    .get();
            KeyInfoEntity roomVersionService = new KeyInfoEntity(roomId, versionHomeServerCapabilitiesDataSource,
                    versionStateEventDataSource, roomVersionUpgradeTask);

            ViaParameterFinder viaParameterFinder = defaultRoomFactory.viaParameterFinder;

            WorkerWrapper$Builder locationSharingServiceFactory = defaultRoomFactory.locationSharingServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl locationDatabase = (SessionSqlDatabaseImpl) ((Provider) locationSharingServiceFactory.mAppContext).get();
            CoroutineDispatcher locationDispatcher = (CoroutineDispatcher) ((Provider) locationSharingServiceFactory.mForegroundProcessor)
                    .get();
            SessionStores locationStores = (SessionStores) ((Provider) locationSharingServiceFactory.mWorkTaskExecutor).get();
            DefaultSendStaticLocationTask sendStaticLocationTask = (DefaultSendStaticLocationTask) ((PeekRoomSearchTask_Factory) locationSharingServiceFactory.mConfiguration)
                    .get();
            DefaultSendLiveLocationTask sendLiveLocationTask = (DefaultSendLiveLocationTask) ((PeekRoomSearchTask_Factory) locationSharingServiceFactory.mWorkDatabase)
                    .get();
            DefaultStartLiveLocationShareTask startLiveLocationShareTask = (DefaultStartLiveLocationShareTask) ((PeekRoomSearchTask_Factory) locationSharingServiceFactory.mWorkSpec)
                    .get();
            DefaultStopLiveLocationShareTask stopLiveLocationShareTask = (DefaultStopLiveLocationShareTask) ((SessionManager_Factory) locationSharingServiceFactory.mSchedulers)
                    .get();
            DefaultCheckIfExistingActiveLiveTask checkIfExistingActiveLiveTask = (DefaultCheckIfExistingActiveLiveTask) ((KeystoreSecureStorage_Factory) locationSharingServiceFactory.mTags)
                    .get();
            DefaultRedactLiveLocationShareTask redactLiveLocationShareTask = (DefaultRedactLiveLocationShareTask) ((DecryptRoomEventUseCase_Factory) locationSharingServiceFactory.mRuntimeExtras)
                    .get();
            AsyncTimeout$Companion locationCompanion = new AsyncTimeout$Companion(27);
            DefaultLocationSharingService locationSharingService = new DefaultLocationSharingService(roomId, locationDatabase,
                    locationDispatcher, locationStores, sendStaticLocationTask, sendLiveLocationTask, startLiveLocationShareTask,
                    stopLiveLocationShareTask, checkIfExistingActiveLiveTask, redactLiveLocationShareTask, locationCompanion);

            TooltipPopup pollHistoryServiceFactory = defaultRoomFactory.pollHistoryServiceFactory.delegateFactory;
            SessionSqlDatabaseImpl pollDatabase = (SessionSqlDatabaseImpl) ((Provider) pollHistoryServiceFactory.mContext).get();
            CoroutineDispatcher pollDispatcher = (CoroutineDispatcher) ((Provider) pollHistoryServiceFactory.mContentView).get();
            SessionStores pollStores = (SessionStores) ((Provider) pollHistoryServiceFactory.mMessageView).get();
            DefaultClock pollClock = new DefaultClock();
            DefaultLoadMorePollsTask loadMorePollsTask = (DefaultLoadMorePollsTask) ((DecryptRoomEventUseCase_Factory) pollHistoryServiceFactory.mLayoutParams)
                    .get();
            DefaultGetLoadedPollsStatusTask getLoadedPollsStatusTask = (DefaultGetLoadedPollsStatusTask) ((DecryptRoomEventUseCase_Factory) pollHistoryServiceFactory.mTmpDisplayFrame)
                    .get();
            DefaultSyncPollsTask syncPollsTask = (DefaultSyncPollsTask) ((DecryptRoomEventUseCase_Factory) pollHistoryServiceFactory.mTmpAnchorPos)
                    .get();
            TimelineEventMapper pollTimelineEventMapper = (TimelineEventMapper) ((Provider) pollHistoryServiceFactory.mTmpAppPos).get();
            // The poll history service reuses the timeline service built above rather than getting
            // its own. The timeline service must be constructed first, and both then work on the
            // same instance for this room.
            DefaultPollHistoryService pollHistoryService = new DefaultPollHistoryService(roomId, timelineService, pollDatabase,
                    pollDispatcher, pollStores, pollClock, loadMorePollsTask, getLoadedPollsStatusTask, syncPollsTask,
                    pollTimelineEventMapper);

            MatrixCoroutineDispatchers coroutineDispatchers = defaultRoomFactory.coroutineDispatchers;
            // DefaultRoom takes its services by position, and several share a type: three are
            // MarkwonImpl and two are Instant$1. Swapping a same-typed pair still compiles but
            // wires the wrong service into the room, so keep this order in step with the
            // constructor.
            room = new DefaultRoom(roomId, roomSummaryDataSource, roomCryptoService, timelineService, threadsService,
                    threadsLocalService, sendService, draftService, stateService, uploadsService, reportingService,
                    roomCallService, readService, typingService, aliasService, tagsService, relationService,
                    membershipService, roomPushRuleService, roomAccountDataService, roomVersionService, viaParameterFinder,
                    locationSharingService, pollHistoryService, coroutineDispatchers);
        } else {
            // Rooms not present in stores.room are looked up in peekedRoomManager, and its result
            // is returned as is.
            room = this.peekedRoomManager.get(roomId);
        }
        return room;
    }
}
