/*
 * Supplies thirty dependency-injection bindings through one Provider class: the integer classId
 * chosen at construction picks which object get() builds, and two wrapped javax.inject providers
 * supply that object's two inputs. What each provider must yield changes with classId, so the
 * field names fit only case 0; case 1, for instance, reads a DefaultCryptoService from the first
 * one. On each call get() reads the providers again, except in cases 5 and 26, which wrap the
 * second provider in a lazy handle instead of reading it. Cases 2 and 17 open SQLite-backed
 * databases in a supplied directory rather than calling a plain constructor.
 */
package org.gallarel.android.sdk.internal.crypto;

import kotlinx.coroutines.CoroutineDispatcher;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.session.room.RoomDataSource;
import kotlin.jvm.internal.Intrinsics;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;



import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmDecryptionFactory;
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceApi;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceLoader;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceRehydrator;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl$Schema;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultClaimOneTimeKeysForUsersDevice;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDeleteDeviceTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDeviceInfoTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDevicesTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSigningKeysTask;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultGetRoomSummaryTask;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.network.HomeServerPinger;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider;
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl;
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl$Schema;
import org.gallarel.android.sdk.internal.session.profile.DefaultDeleteProfileFieldTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultSetAvatarUrlTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultSetDisplayNameTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultSetProfileFieldTask;
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleActionsTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleEnableStatusTask;
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi;
import org.gallarel.android.sdk.internal.session.pushers.gateway.PushGatewayNotifyTask;
import org.gallarel.android.sdk.internal.task.TaskExecutor;

public final class ObjectSigner_Factory implements Provider {
    /**
     * Selects the binding in get(); valid values are 0 through 29, and nothing checks the value
     * until get() runs.
     */
    public final int classId;
    /**
     * First input for the selected binding; its required type depends on classId, e.g. Credentials
     * for case 0 but a File directory for cases 2 and 17.
     */
    public final javax.inject.Provider credentialsProvider;
    /**
     * Second input for the selected binding; for case 0 it must yield an MXOlmDevice, and in cases
     * 5 and 26 it is handed over lazily rather than read.
     */
    public final javax.inject.Provider olmDeviceProvider;

    /**
     * Only stores the arguments without calling either provider, so a bad classId or a provider of
     * the wrong type shows up only when get() runs.
     */
    public ObjectSigner_Factory(javax.inject.Provider credentials, javax.inject.Provider olmDevice, int classId) {
        this.classId = classId;
        this.credentialsProvider = credentials;
        this.olmDeviceProvider = olmDevice;
    }

    @Override
    public Object get() {
        int i = this.classId;
        javax.inject.Provider olmDeviceProvider = this.olmDeviceProvider;
        javax.inject.Provider credentialsProvider = this.credentialsProvider;
        // Every case constructs a new object on each call, so nothing is cached here.
        switch (i) {
            // Each case casts the providers' results to the types its constructor expects; a
            // provider yielding another type throws ClassCastException here, not when this factory
            // is built.
            case 0:
                return new ObjectSigner((Credentials) credentialsProvider.get(), (MXOlmDevice) olmDeviceProvider.get());
            case 1:
                return new AndroidCryptoService((DefaultCryptoService) credentialsProvider.get(), (IMXCryptoStore) olmDeviceProvider.get());
            case 2: {
                File directory = (File) credentialsProvider.get();
                FrameworkSqlDriverFactory driverFactory = (FrameworkSqlDriverFactory) olmDeviceProvider.get();
                // The null checks run after both providers have been read, so a null directory or
                // driver factory throws before any database file is touched.
                Intrinsics.checkNotNullParameter(directory, "directory");
                Intrinsics.checkNotNullParameter(driverFactory, "driverFactory");
                Reflection.getOrCreateKotlinClass(CryptoSqlDatabaseImpl.class);
                // The database file is crypto_store.db inside the supplied directory, e.g.
                // directory d gives the file d/crypto_store.db.
                FrameworkSqliteDriver driver = FrameworkSqlDriverFactory.create(CryptoSqlDatabaseImpl$Schema.INSTANCE, new File(directory, "crypto_store.db"));
                // Tables that are not part of the generated schema are created on every open
                for (Object statement : ArraysKt.asList(new String[]{"CREATE TABLE IF NOT EXISTS identity_pin (user_id TEXT NOT NULL PRIMARY KEY, pinned_master_key TEXT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS received_room_key_bundle (room_id TEXT NOT NULL, sender_user_id TEXT NOT NULL, sender_key TEXT, bundle_json TEXT NOT NULL, PRIMARY KEY (room_id, sender_user_id))",
                        "CREATE TABLE IF NOT EXISTS room_pending_key_bundle (room_id TEXT NOT NULL PRIMARY KEY, inviter TEXT NOT NULL, accepted_at INTEGER NOT NULL)"})) {
                    // IF NOT EXISTS turns each statement into a no-op when its table is already
                    // present, so reopening an existing file is harmless; the statements pass no
                    // identifier and no bound arguments, and one that fails throws out of get()
                    // before any database object is returned.
                    driver.execute(null, (String) statement, null);
                }
                Reflection.getOrCreateKotlinClass(CryptoSqlDatabaseImpl.class);
                // The wrapper is built only after the extra tables exist, so code holding it can
                // rely on them being present.
                return new CryptoSqlDatabaseImpl(driver);
            }
            case 3:
                // Cases 3, 4, 6, 15, 23 and 29 each read a plain String, but from the first
                // provider in some and the second in others, so check the case before changing
                // what either provider yields.
                return new RoomKeyBundleBuilder((IMXCryptoStore) credentialsProvider.get(), (String) olmDeviceProvider.get());
            case 4:
                return new MXOlmDecryptionFactory((MXOlmDevice) credentialsProvider.get(), (String) olmDeviceProvider.get());
            case 5:
                // DoubleCheck.lazy hands the loader a handle that calls the second provider on
                // first use and reuses that result afterwards; the provider is not invoked during
                // this get().
                return new DehydratedDeviceLoader((TaskExecutor) credentialsProvider.get(), DoubleCheck.lazy(olmDeviceProvider));
            case 6:
                return new DehydratedDeviceRehydrator((String) credentialsProvider.get(), (DehydratedDeviceApi) olmDeviceProvider.get());
            case 7:
                return new DefaultClaimOneTimeKeysForUsersDevice((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 8:
                return new DefaultDeleteDeviceTask((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 9:
                return new DefaultGetDeviceInfoTask((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 10:
                return new DefaultGetDevicesTask((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 11:
                return new DefaultSetDeviceNameTask((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 12:
                return new DefaultUploadKeysTask((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 13:
                return new DefaultUploadSignaturesTask((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 14:
                return new DefaultUploadSigningKeysTask((CryptoApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 15: {
                // The providers are read in field order before construction, even though the
                // constructor takes the store first and the homeserver id second.
                String homeserverId = (String) credentialsProvider.get();
                SqlSessionParamsStore sessionParamsStore = (SqlSessionParamsStore) olmDeviceProvider.get();
                return new HomeserverAccessTokenProvider(sessionParamsStore, homeserverId);
            }
            case 16:
                return new HomeServerPinger((TaskExecutor) credentialsProvider.get(), (CapabilitiesAPI) olmDeviceProvider.get());
            case 17: {
                File directory = (File) credentialsProvider.get();
                FrameworkSqlDriverFactory driverFactory = (FrameworkSqlDriverFactory) olmDeviceProvider.get();
                Intrinsics.checkNotNullParameter(directory, "directory");
                Intrinsics.checkNotNullParameter(driverFactory, "driverFactory");
                Reflection.getOrCreateKotlinClass(IdentitySqlDatabaseImpl.class);
                // The identity database lives in matrix-sdk-identity.db in the supplied directory
                // and, unlike case 2, gets no extra statements after the driver is created.
                FrameworkSqliteDriver driver = FrameworkSqlDriverFactory.create(IdentitySqlDatabaseImpl$Schema.INSTANCE, new File(directory, "matrix-sdk-identity.db"));
                Reflection.getOrCreateKotlinClass(IdentitySqlDatabaseImpl.class);
                return new IdentitySqlDatabaseImpl(driver);
            }
            case 18:
                return new DefaultDeleteProfileFieldTask((ProfileAPI) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 19:
                return new org.gallarel.android.sdk.internal.session.profile.DefaultDeleteThreePidTask((ProfileAPI) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 20:
                return new DefaultSetAvatarUrlTask((ProfileAPI) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 21:
                return new DefaultSetDisplayNameTask((ProfileAPI) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 22:
                return new DefaultSetProfileFieldTask((ProfileAPI) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 23:
                // The resolver takes the user id first, the room getter second.
                return new org.gallarel.android.sdk.internal.session.pushers.DefaultConditionResolver((String) olmDeviceProvider.get(), (org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter) credentialsProvider.get());
            case 24:
                return new DefaultUpdatePushRuleActionsTask((PushRulesApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 25:
                return new DefaultUpdatePushRuleEnableStatusTask((PushRulesApi) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 26:
                // As in case 5, the second provider is wrapped lazily, so it is not called until
                // the task first uses it.
                return new PushGatewayNotifyTask((RetrofitFactory) credentialsProvider.get(), DoubleCheck.lazy(olmDeviceProvider));
            case 27:
                return new DefaultGetRoomSummaryTask((RoomAPI) credentialsProvider.get(), (GlobalErrorHandler) olmDeviceProvider.get());
            case 28:
                return new RoomDataSource((SessionSqlDatabaseImpl) credentialsProvider.get(), (CoroutineDispatcher) olmDeviceProvider.get());
            case 29:
                return new org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor((String) credentialsProvider.get(), (org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler) olmDeviceProvider.get());
            // Reached for any classId outside 0 to 29, e.g. 30 or -1; the message carries that id.
            default:
                throw new IllegalStateException("ObjectSigner_Factory has no binding " + i);
        }
    }
}
