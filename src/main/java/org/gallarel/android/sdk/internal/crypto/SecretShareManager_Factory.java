/*
 * Builds one of five session objects on each get() call, chosen by the classId fixed at
 * construction: 0 builds SecretShareManager, 1 DefaultEventService, 2
 * DefaultUpdateRoomAccountDataTask, 3 DefaultSeedJoinedRoomHistoryTask and 4
 * TypingUserProfileResolver. Each case reads all seven providers and casts each result to the type
 * its constructor takes at that position. Nothing is kept between calls, so every get() asks the
 * providers again and returns a new object.
 */
package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction;
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.SessionCoroutineScopeHolder;
import org.gallarel.android.sdk.internal.session.call.CallEventProcessor;
import org.gallarel.android.sdk.internal.session.events.DefaultEventService;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultUpdateRoomAccountDataTask;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetContextOfEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultPaginationTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultSeedJoinedRoomHistoryTask;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;
import org.gallarel.android.sdk.internal.session.typing.TypingUserProfileResolver;

/**
 * One factory class for several bindings of the session graph, each from seven providers;
 * classId picks what get() builds, and the slots mean what that case reads in them.
 */
public final class SecretShareManager_Factory implements Provider {
    /**
     * Only 0 to 4 have a case in get(). Any other value is accepted here, and the failure only
     * shows when get() runs.
     */
    public final int classId;
    /**
     * The providers are raw javax.inject.Provider, so a wrong binding is not caught at
     * construction. It shows up as a ClassCastException in get(). For example, provider2 must
     * yield an IMXCryptoStore when classId is 0 but a String when classId is 2.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;

    /**
     * classId comes after the seven providers. Neither the providers' nulls nor the classId range
     * are checked here.
     */
    public SecretShareManager_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
    }

    @Override
    public final Object get() {
        // The case labels run 0, 1, 4, 2, 3. A switch matches by value, so this order changes
        // nothing.
        switch (this.classId) {
            case 0:
                // Java evaluates arguments left to right, so provider1 is asked first. A provider
                // that throws stops construction before the later providers are called.
                return new SecretShareManager((Credentials) this.provider1.get(), (IMXCryptoStore) this.provider2.get(),
                        (CoroutineScope) this.provider3.get(), (MessageEncrypter) this.provider4.get(),
                        (EnsureOlmSessionsForDevicesAction) this.provider5.get(), (DefaultSendToDeviceTask) this.provider6.get(),
                        (MatrixCoroutineDispatchers) this.provider7.get());
            case 1:
                return new DefaultEventService((DefaultGetEventTask) this.provider1.get(), (DefaultGetContextOfEventTask) this.provider2.get(),
                        (CallEventProcessor) this.provider3.get(), (SessionStores) this.provider4.get(),
                        (RoomSummaryEventDecryptor) this.provider5.get(), (TimelineDecryptionSignal) this.provider6.get(),
                        (LocalEchoRepository) this.provider7.get());
            case 4:
                // Here RoomAPI, GlobalErrorHandler, the database, the dispatcher and SessionStores
                // take slots 1 to 5, with no extra value in slot 2. In cases 2 and 3 the same
                // kinds from GlobalErrorHandler onward sit one slot later. For example,
                // GlobalErrorHandler is provider2 here but provider3 there.
                return new TypingUserProfileResolver((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(),
                        (SessionSqlDatabaseImpl) this.provider3.get(), (CoroutineDispatcher) this.provider4.get(),
                        (SessionStores) this.provider5.get(), (DefaultTypingUsersTracker) this.provider6.get(),
                        (SessionCoroutineScopeHolder) this.provider7.get());
            case 2:
                // provider2 is cast to a plain String, so any String binding passes the cast. A
                // binding of another type fails with ClassCastException when get() runs.
                return new DefaultUpdateRoomAccountDataTask((RoomAPI) this.provider1.get(), (String) this.provider2.get(),
                        (GlobalErrorHandler) this.provider3.get(), (SessionSqlDatabaseImpl) this.provider4.get(),
                        (CoroutineDispatcher) this.provider5.get(), (SessionStores) this.provider6.get(),
                        (SqlRoomSummaryUpdater) this.provider7.get());
            case 3:
                // This case uses the same slot layout as case 2, except provider2, which must
                // yield a DefaultPaginationTask instead of a String.
                return new DefaultSeedJoinedRoomHistoryTask((RoomAPI) this.provider1.get(), (DefaultPaginationTask) this.provider2.get(),
                        (GlobalErrorHandler) this.provider3.get(), (SessionSqlDatabaseImpl) this.provider4.get(),
                        (CoroutineDispatcher) this.provider5.get(), (SessionStores) this.provider6.get(),
                        (SqlRoomSummaryUpdater) this.provider7.get());
            default:
                // Reached for any classId outside 0 to 4, and the message names that id. For
                // example, classId 7 gives "SecretShareManager_Factory has no binding 7".
                throw new IllegalStateException("SecretShareManager_Factory has no binding " + this.classId);
        }
    }
}
