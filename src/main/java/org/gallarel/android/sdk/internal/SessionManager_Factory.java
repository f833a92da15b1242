/*
 * Builds one of twenty-two objects on each get(), the choice fixed by an integer id at
 * construction and the inputs taken from two providers also fixed then. Most cases call both
 * providers and hand their results, cast to the types the constructor expects, to that
 * constructor. Case 0 hands over the providers themselves, case 2 wraps the second in a Dagger
 * lazy, and cases 7, 8 and 21 yield a File, a driver from FrameworkSqlDriverFactory and a Pair
 * rather than a service. get() keeps nothing between calls, so every call constructs anew.
 */
package org.gallarel.android.sdk.internal;

import android.content.Context;
import com.squareup.moshi.Moshi;
import org.gallarel.android.sdk.internal.session.widgets.AndroidWidgetService;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetService;
import org.gallarel.android.sdk.internal.session.widgets.WidgetPostMessageAPIProvider;

import androidx.work.WorkManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;
import java.security.KeyStore;

import kotlin.Pair;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;
import org.gallarel.android.sdk.api.util.RoomOpenTrace;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.user.AndroidUserService;
import org.gallarel.android.sdk.internal.session.user.DefaultUserService;
import org.gallarel.android.sdk.internal.session.user.UserDataSource;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.crypto.PerSessionBackupQueryRateLimiter;
import org.gallarel.android.sdk.internal.crypto.RoomDecryptorProvider;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmDecryptionFactory;
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmDecryptionFactory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultEncryptEventTask;
import org.gallarel.android.sdk.internal.database.RealmKeysUtils;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.account.DefaultAccountService;
import org.gallarel.android.sdk.internal.session.account.DefaultChangePasswordTask;
import org.gallarel.android.sdk.internal.session.account.DefaultDeactivateAccountTask;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyProtocolsTask;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyUserTask;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultThirdPartyService;
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask;
import org.gallarel.android.sdk.internal.session.cache.DefaultCacheService;
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.MediaAPIProvider;
import org.gallarel.android.sdk.internal.session.room.AndroidRoomService;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomService;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultStopLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.aggregation.poll.DefaultPollAggregationProcessor;
import org.gallarel.android.sdk.internal.session.room.relation.poll.DefaultFetchPollResponseEventsTask;
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask;

/**
 * One factory class for several bindings of the SDK graphs; classId picks what get() builds from
 * the two wrapped providers. Case 0 is the SessionManager, from the session component factory and
 * the session params store.
 */
public final class SessionManager_Factory implements Provider {
    /**
     * Read only in get(); a value outside 0 to 21 is accepted here and fails only when get() runs.
     */
    public final int classId;
    /**
     * What this provider must yield depends on classId: the cast in the matching case throws
     * ClassCastException if it yields anything else.
     */
    public final javax.inject.Provider provider1;
    /**
     * Second input, same rule; cases 6 and 21 pass its value on uncast, so any type gets through
     * there.
     */
    public final javax.inject.Provider provider2;

    /**
     * Nothing is called on the providers here, so building the factory costs nothing until get().
     */
    public SessionManager_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            // SessionManager takes the providers themselves, not their values, so the component
            // factory and params store are resolved only when it first needs them.
            case 0:
                return new SessionManager(this.provider1, this.provider2);
            case 1:
                // The key store's secrets are read in the background, with no user at hand.
                try {
                    // The Android key store has to be loaded before its entries can be read;
                    // load(null) does that with no stream or password, as that key store type
                    // expects.
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    return new SecretStoringUtils((Context) this.provider1.get(), keyStore, (RoomOpenTrace) this.provider2.get(), false);
                } catch (Exception e) {
                    // get() declares no checked exceptions, so any failure in this block, from the
                    // key store lookup and load or from either provider or the constructor, is
                    // rethrown unchecked with the cause kept.
                    throw new IllegalStateException(e);
                }
            case 2:
                // DoubleCheck.lazy wraps the second provider so it is not called until the limiter
                // first asks for the value, and is then called at most once for that limiter.
                return new PerSessionBackupQueryRateLimiter((MatrixCoroutineDispatchers) this.provider1.get(), DoubleCheck.lazy(this.provider2));
            case 3:
                return new RoomDecryptorProvider((MXOlmDecryptionFactory) this.provider1.get(), (MXMegolmDecryptionFactory) this.provider2.get());
            case 4:
                return new DefaultEncryptEventTask((LocalEchoRepository) this.provider1.get(), (CryptoService) this.provider2.get());
            case 5:
                return new RealmKeysUtils((SharedPreferencesKeyValueStoreFactory) this.provider1.get(), (KeystoreSecureStorage) this.provider2.get());
            case 6:
                // The second value goes in without a cast, so a wrong binding is not caught here.
                return new WorkManagerTaskScheduler((WorkManager) this.provider1.get(), this.provider2.get());
            case 7:
                // The session's downloads folder in the app's cache, as the graph's defaultFileService() names it.
                return new File((File) this.provider2.get(), "downloads/" + this.provider1.get());
            case 8:
                // Only the first provider is used; its directory D gives the database file
                // D/session.db, opened with the session database's schema.
                return FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, new File((File) this.provider1.get(), "session.db"));
            case 9:
                return new DefaultAccountService((DefaultChangePasswordTask) this.provider1.get(), (DefaultDeactivateAccountTask) this.provider2.get());
            case 10:
                return new DefaultCacheService((ClearCacheTask) this.provider1.get(), (TaskExecutor) this.provider2.get());
            case 11:
                return new DefaultHomeServerCapabilitiesService((HomeServerCapabilitiesDataSource) this.provider1.get(), (DefaultGetHomeServerCapabilitiesTask) this.provider2.get());
            case 12:
                return new DefaultGetRawPreviewUrlTask((MediaAPIProvider) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 13:
                return new AndroidRoomService((DefaultRoomService) this.provider1.get(), (RoomSummaryDataSource) this.provider2.get());
            case 14:
                // The second value is cast to String, so that binding has to yield a plain string.
                return new SqlRoomAvatarResolver((MatrixConfiguration) this.provider1.get(), (String) this.provider2.get());
            case 15:
                return new DefaultPollAggregationProcessor((TaskExecutor) this.provider1.get(), (DefaultFetchPollResponseEventsTask) this.provider2.get());
            case 16:
                return new DefaultStopLiveLocationShareTask((DefaultSendStateTask) this.provider1.get(), (DefaultGetActiveBeaconInfoForUserTask) this.provider2.get());
            case 17:
                return new DefaultThirdPartyService((DefaultGetThirdPartyProtocolsTask) this.provider1.get(), (DefaultGetThirdPartyUserTask) this.provider2.get());
            case 18:
                return new AndroidUserService((DefaultUserService) this.provider1.get(), (UserDataSource) this.provider2.get());
            case 19:
                return new AndroidWidgetService((DefaultWidgetService) this.provider1.get(), (WidgetPostMessageAPIProvider) this.provider2.get());
            case 20:
                // Moshi comes first and the context second here, the reverse of case 1, where the
                // context is the first provider.
                return new WidgetPostMessageAPIProvider((Moshi) this.provider1.get(), (Context) this.provider2.get());
            case 21:
                // The work configuration the task scheduler is built with: the session's credentials and its homeserver's capabilities.
                return new Pair(this.provider1.get(), this.provider2.get());
            default:
                // An id with no case fails on the first get() and names the id, such as 22 giving
                // "SessionManager_Factory has no binding 22".
                throw new IllegalStateException("SessionManager_Factory has no binding " + this.classId);
        }
    }
}
