package org.gallarel.android.sdk.internal.session.room.peeking;

import com.squareup.moshi.Moshi;
import dagger.internal.Provider;
import java.io.File;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.directory.DefaultDeleteRoomAliasTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultSetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache;
import org.gallarel.android.sdk.internal.session.redaction.DefaultRedactedContentService;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendLiveLocationTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendStaticLocationTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultStartLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultKnockRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultForgetRoomTask;
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchReactionsTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFindReactionEventForUndoTask;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportContentTask;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportRoomTask;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine;
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper;
import org.gallarel.android.sdk.internal.session.search.index.DefaultEventIndexService;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;
import org.gallarel.android.sdk.internal.session.space.peeking.DefaultPeekSpaceTask;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;

/**
 * One factory class for the session bindings made from two providers, told apart by classId
 * (room, directory and peek tasks, location tasks, reporting, the redacted content store and
 * service, the event index service and more; see each case).
 */
public final class PeekRoomSearchTask_Factory implements Provider {
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;

    public PeekRoomSearchTask_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    public final Object get() {
        switch (classId) {
            case 0:
                return new PeekRoomSearchTask((DefaultPeekRoomMessagesTask) provider1.get(), (MatrixCoroutineDispatchers) provider2.get());
            case 1:
                return new DefaultDeleteRoomAliasTask((DirectoryAPI) provider1.get(), globalErrorHandler());
            case 2:
                return new DefaultGetRoomLocalAliasesTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 3:
                return new DefaultGetPublicRoomTask((DirectoryAPI) provider1.get(), globalErrorHandler());
            case 4:
                return new DefaultGetRoomDirectoryVisibilityTask((DirectoryAPI) provider1.get(), globalErrorHandler());
            case 5:
                return new DefaultSetRoomDirectoryVisibilityTask((DirectoryAPI) provider1.get(), globalErrorHandler());
            case 6:
                return new DefaultGetActiveBeaconInfoForUserTask((String) provider1.get(), (StateEventDataSource) provider2.get());
            case 7:
                return new DefaultSendLiveLocationTask((LocalEchoEventFactory) provider1.get(), (EventSenderProcessorCoroutine) provider2.get());
            case 8:
                return new DefaultSendStaticLocationTask((LocalEchoEventFactory) provider1.get(), (EventSenderProcessorCoroutine) provider2.get());
            case 9:
                return new DefaultStartLiveLocationShareTask((String) provider1.get(), (DefaultSendStateTask) provider2.get());
            case 10:
                return new RoomMemberColorCache((SessionStores) provider1.get(), (ExtendedProfileCache) provider2.get());
            case 11:
                return new DefaultInviteTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 12:
                return new DefaultKnockRoomTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 13:
                return new DefaultForgetRoomTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 14:
                return new DefaultPeekLiveEventsTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 15:
                return new DefaultPeekRoomInitialSyncTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 16:
                return new DefaultPeekRoomMembersTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 17:
                return new DefaultPeekRoomMessagesTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 18:
                return new DefaultPeekRoomUploadsTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 19:
                return new DefaultResolveRoomStateTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 20:
                return new DefaultRedactedContentService((RedactedContentStore) provider1.get(), (EventIndexer) provider2.get());
            case 21:
                return new RedactedContentStore((File) provider1.get(), (FrameworkSqlDriverFactory) provider2.get());
            case 22:
                return new DefaultFetchReactionsTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 23:
                return new DefaultFindReactionEventForUndoTask((SessionStores) provider1.get(), (String) provider2.get());
            case 24:
                return new DefaultReportContentTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 25:
                return new DefaultReportRoomTask((RoomAPI) provider1.get(), globalErrorHandler());
            case 26:
                return new SqlRoomSummaryEventsHelper((MatrixConfiguration) provider1.get(), (LightweightSettingsStorage) provider2.get());
            case 27:
                return new DefaultEventIndexService((EventIndexer) provider1.get(), (EventIndexStore) provider2.get());
            case 28:
                return new DefaultPeekSpaceTask((DefaultPeekRoomTask) provider1.get(), (DefaultResolveRoomStateTask) provider2.get());
            default:
                return new RoomSyncEphemeralTemporaryStoreFile((File) provider1.get(), (Moshi) provider2.get());
        }
    }

    /** The second provider of the API tasks: the session's global error handler. */
    private GlobalErrorHandler globalErrorHandler() {
        return (GlobalErrorHandler) provider2.get();
    }
}
