/*
 * Serves many unrelated session-graph bindings from a single Provider class: each instance holds
 * two upstream providers and a classId, and get() switches on classId to call the matching
 * two-argument constructor, casting each provider's value to that constructor's parameter types.
 * Each call to get() asks both providers again and builds a new object, since the factory keeps no
 * instance of its own. A classId with no case only fails when get() runs, not when the factory is
 * made. Case 10 differs from the rest: it adds a DefaultClock it makes itself and opens the store
 * before returning it.
 */
package org.gallarel.android.sdk.internal.session.media;

import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomStateEventsTask;
import org.gallarel.android.sdk.api.session.user.UserService;
import org.gallarel.android.sdk.internal.session.space.DefaultResolveSpaceInfoTask;
import org.gallarel.android.sdk.internal.session.space.SpaceApi;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetService;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetURLFormatter;
import org.gallarel.android.sdk.internal.session.widgets.WidgetManager;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityDisconnectTask;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyProtocolsTask;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyUserTask;
import org.gallarel.android.sdk.internal.session.thirdparty.ThirdPartyAPI;
import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;

import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;

import org.gallarel.android.sdk.internal.crypto.api.CryptoApi;
import org.gallarel.android.sdk.internal.crypto.keysbackup.api.RoomKeysApi;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultCreateKeysBackupVersionTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultDeleteBackupTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupLastVersionTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupVersionTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionsDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetSessionsDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultStoreSessionsDataTask;
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultUpdateKeysBackupVersionTask;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.AndroidCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDownloadKeysForUsers;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.call.DefaultGetTurnServerTask;
import org.gallarel.android.sdk.internal.session.call.VoipApi;
import org.gallarel.android.sdk.internal.session.presence.DefaultGetPresenceTask;
import org.gallarel.android.sdk.internal.session.presence.DefaultSetPresenceTask;
import org.gallarel.android.sdk.internal.session.presence.PresenceAPI;
import org.gallarel.android.sdk.internal.session.user.DefaultSearchUserTask;
import org.gallarel.android.sdk.internal.session.user.SearchUserAPI;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * One factory class for the session graph's bindings that take two providers; classId picks what
 * get() builds from them.
 */
public final class UrlPreviewFetcher_Factory implements Provider {
    /**
     * Fixed at construction; chooses the branch of get() and so also what provider1 and provider2
     * are expected to yield.
     */
    public final int classId;
    /**
     * Yields the first constructor argument of the chosen binding; a value of another type than
     * the one that case casts to makes get() throw ClassCastException.
     */
    public final javax.inject.Provider provider1;
    /**
     * Yields the second constructor argument, under the same casting rule as provider1.
     */
    public final javax.inject.Provider provider2;

    /**
     * The providers must suit the classId: for classId 1, provider1 must give a RoomKeysApi and
     * provider2 a GlobalErrorHandler.
     */
    public UrlPreviewFetcher_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    /**
     * In every branch provider1 is resolved before provider2, since Java evaluates constructor
     * arguments left to right.
     */
    @Override
    public Object get() {
        switch (this.classId) {
            // Case 0 is the on-device preview fetcher, built from the HTTP client and the
            // coroutine dispatchers.
            case 0:
                return new UrlPreviewFetcher((OkHttpClient) this.provider1.get(), (MatrixCoroutineDispatchers) this.provider2.get());
            // Cases 1 to 9 are the key backup tasks, each built from the room keys API and the
            // global error handler.
            case 1:
                return new DefaultCreateKeysBackupVersionTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 2:
                return new DefaultDeleteBackupTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 3:
                return new DefaultGetKeysBackupLastVersionTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 4:
                return new DefaultGetKeysBackupVersionTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 5:
                return new DefaultGetRoomSessionDataTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 6:
                return new DefaultGetRoomSessionsDataTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 7:
                return new DefaultGetSessionsDataTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 8:
                return new DefaultStoreSessionsDataTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 9:
                return new DefaultUpdateKeysBackupVersionTask((RoomKeysApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            // Case 10 is the only branch that does more than construct: every get() creates a
            // separate store and opens it before handing it out.
            case 10:
                // The store starts (its metadata row, the kept olm account) as it is made.
                AndroidCryptoStore cryptoStore = new AndroidCryptoStore((SqlCryptoStore) this.provider1.get(), (CryptoSqlDatabaseImpl) this.provider2.get(), new DefaultClock());
                // Runs before the return, so no caller receives an unopened store; if open()
                // throws, the exception leaves get() and the store is dropped.
                cryptoStore.open();
                return cryptoStore;
            // Cases 11 and 12 pair the crypto API with the global error handler.
            case 11:
                return new DefaultDownloadKeysForUsers((CryptoApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 12:
                return new DefaultSendToDeviceTask((CryptoApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            // Case 13 is a mapper rather than a task, built from the timeline event mapper and the
            // typing users tracker.
            case 13:
                return new RoomSummaryMapper((TimelineEventMapper) this.provider1.get(), (DefaultTypingUsersTracker) this.provider2.get());
            // Cases 14, 16, 17 and 19 to 22 follow the same API-plus-error-handler pattern for
            // their own APIs.
            case 14:
                return new DefaultGetTurnServerTask((VoipApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            // Case 15 takes the identity API provider and the identity access token provider, with
            // no error handler.
            case 15:
                return new DefaultIdentityDisconnectTask((IdentityApiProvider) this.provider1.get(), (IdentityAccessTokenProvider) this.provider2.get());
            case 16:
                return new DefaultGetPresenceTask((PresenceAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 17:
                return new DefaultSetPresenceTask((PresenceAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            // Case 18: provider1 must yield a String, which the local room state events task gets
            // as its first argument.
            case 18:
                return new DefaultCreateLocalRoomStateEventsTask((String) this.provider1.get(), (UserService) this.provider2.get());
            case 19:
                return new DefaultResolveSpaceInfoTask((SpaceApi) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 20:
                return new DefaultGetThirdPartyProtocolsTask((ThirdPartyAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 21:
                return new DefaultGetThirdPartyUserTask((ThirdPartyAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 22:
                return new DefaultSearchUserTask((SearchUserAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            // Case 23 builds the widget service from the widget manager and the widget URL
            // formatter.
            case 23:
                return new DefaultWidgetService((WidgetManager) this.provider1.get(), (DefaultWidgetURLFormatter) this.provider2.get());
            // Any classId without a case, for example 24 or -1, ends here in an
            // IllegalStateException that names the number.
            default:
                throw new IllegalStateException("UrlPreviewFetcher_Factory has no binding " + this.classId);
        }
    }
}
