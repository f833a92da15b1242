/*
 * Builds, on each get(), one of thirty session objects from two injected providers, choosing which
 * by the classId fixed at construction. Each case calls provider1 and then provider2, casts their
 * results to that constructor's parameter types and passes them in that order, so the providers
 * paired with a classId must yield those types. Every get() makes a new instance; nothing is
 * cached here. Some cases build types that other cases take as input, so one instance of this
 * class may feed another.
 */
package org.gallarel.android.sdk.internal.session.room.peeking;

import org.gallarel.android.sdk.internal.session.space.peeking.DefaultPeekSpaceTask;
import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

import java.io.File;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.directory.DefaultDeleteRoomAliasTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultSetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendLiveLocationTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendStaticLocationTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultStartLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.redaction.DefaultRedactedContentService;
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultKnockRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultForgetRoomTask;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportContentTask;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportRoomTask;
import org.gallarel.android.sdk.internal.session.search.index.DefaultEventIndexService;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;

/**
 * One factory class for the session graph's bindings that take two providers; classId picks what
 * get() builds from them.
 */
public final class PeekRoomSearchTask_Factory implements Provider {
    /**
     * Fixed at construction and read on every get(); any value outside 0 to 29 only fails when
     * get() is first called, not when the factory is built.
     */
    public final int classId;
    /**
     * Always supplies the first constructor argument, whose type differs by case, so it is held as
     * a raw provider and cast at use.
     */
    public final javax.inject.Provider provider1;
    /**
     * Always supplies the second constructor argument, cast per case just like provider1.
     */
    public final javax.inject.Provider provider2;

    /**
     * The classId comes last, after the two providers it selects a use for; nothing checks here
     * that the providers match the chosen case.
     */
    public PeekRoomSearchTask_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    /**
     * Java evaluates arguments left to right, so provider1.get() always runs before
     * provider2.get(). A provider whose result does not fit the case's cast fails with a
     * ClassCastException at that point, before any constructor runs.
     */
    @Override
    public Object get() {
        // Only one case runs per call. For example, classId 19 fetches a RoomAPI and a
        // GlobalErrorHandler and returns a new DefaultResolveRoomStateTask holding them.
        switch (this.classId) {
            case 0:
                // Takes a DefaultPeekRoomMessagesTask, the type that case 17 builds, plus the
                // coroutine dispatchers.
                return new PeekRoomSearchTask((DefaultPeekRoomMessagesTask) this.provider1.get(), (MatrixCoroutineDispatchers) this.provider2.get());
            case 1:
                return new DefaultDeleteRoomAliasTask((DirectoryAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 2:
                return new DefaultGetRoomLocalAliasesTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 3:
                return new DefaultGetPublicRoomTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 4:
                return new DefaultGetRoomDirectoryVisibilityTask((DirectoryAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 5:
                return new DefaultSetRoomDirectoryVisibilityTask((DirectoryAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 6:
                // A String is the first argument here, so provider1 for this case must yield a
                // String and not a RoomAPI or store.
                return new DefaultGetActiveBeaconInfoForUserTask((String) this.provider1.get(), (StateEventDataSource) this.provider2.get());
            case 7:
                return new DefaultSendLiveLocationTask((LocalEchoEventFactory) this.provider1.get(), (EventSenderProcessorCoroutine) this.provider2.get());
            case 8:
                return new DefaultSendStaticLocationTask((LocalEchoEventFactory) this.provider1.get(), (EventSenderProcessorCoroutine) this.provider2.get());
            case 9:
                // Like case 6, provider1 yields a String, and provider2 a DefaultSendStateTask
                // instead of an error handler.
                return new DefaultStartLiveLocationShareTask((String) this.provider1.get(), (DefaultSendStateTask) this.provider2.get());
            case 10:
                // Pairs the session stores with the extended profile cache rather than an API and
                // an error handler.
                return new RoomMemberColorCache((SessionStores) this.provider1.get(), (ExtendedProfileCache) this.provider2.get());
            case 11:
                return new DefaultInviteTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 12:
                return new DefaultKnockRoomTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 13:
                return new DefaultForgetRoomTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 14:
                return new DefaultPeekLiveEventsTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 15:
                return new DefaultPeekRoomInitialSyncTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 16:
                return new DefaultPeekRoomMembersTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 17:
                return new DefaultPeekRoomMessagesTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 18:
                return new DefaultPeekRoomUploadsTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 19:
                // The room-state reader that case 28 takes as its second argument.
                return new DefaultResolveRoomStateTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 20:
                return new DefaultRedactedContentService((RedactedContentStore) this.provider1.get(), (EventIndexer) this.provider2.get());
            case 21:
                // The File comes first and the SQL driver factory second; swapping the providers
                // fails at the cast.
                return new RedactedContentStore((File) this.provider1.get(), (FrameworkSqlDriverFactory) this.provider2.get());
            case 22:
                return new org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchReactionsTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 23:
                // The only case whose String is the second argument rather than the first.
                return new org.gallarel.android.sdk.internal.session.room.relation.DefaultFindReactionEventForUndoTask((SessionStores) this.provider1.get(), (String) this.provider2.get());
            case 24:
                return new DefaultReportContentTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 25:
                return new DefaultReportRoomTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 26:
                return new org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper((org.gallarel.android.sdk.api.MatrixConfiguration) this.provider1.get(), (org.gallarel.android.sdk.api.settings.LightweightSettingsStorage) this.provider2.get());
            case 27:
                return new DefaultEventIndexService((EventIndexer) this.provider1.get(), (EventIndexStore) this.provider2.get());
            case 28:
                // Needs both a DefaultPeekRoomTask and a DefaultResolveRoomStateTask, the type
                // that case 19 builds.
                return new DefaultPeekSpaceTask((DefaultPeekRoomTask) this.provider1.get(), (DefaultResolveRoomStateTask) this.provider2.get());
            case 29:
                // Built from a File and a Moshi instance, the only case here that takes Moshi.
                return new RoomSyncEphemeralTemporaryStoreFile((File) this.provider1.get(), (Moshi) this.provider2.get());
            default:
                // Any classId without a case ends here, and the message carries the bad id; for
                // example, 30 fails on every get().
                throw new IllegalStateException("PeekRoomSearchTask_Factory has no binding " + this.classId);
        }
    }
}
