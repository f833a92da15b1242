/*
 * Turns one upstream javax.inject.Provider into many Dagger providers, one per classId. The
 * classId is fixed when the instance is built, and get() switches on it. Depending on the case,
 * get() passes the upstream value through unchanged, wraps it in a newly built object, creates a
 * Retrofit service interface from it, or reads one field out of it. Every branch calls the
 * upstream provider exactly once per get(), and nothing is cached here. Null upstream values or
 * fields are rejected in some branches through Kotlin Intrinsics or Dagger Preconditions, and
 * simply cast in others.
 */
package org.gallarel.android.sdk.internal.di;

import android.content.Context;

import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Moshi;

import java.io.File;

import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceApi;
import org.gallarel.android.sdk.internal.crypto.keysbackup.api.RoomKeysApi;
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.CrossSigningKeysMapper;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlClearCacheTask;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.GlobalSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.GlobalSqlDatabaseImpl$Schema;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.platform.AndroidNetworkCallbackStrategyFactory;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.DefaultEventStreamService;
import org.gallarel.android.sdk.internal.session.StreamEventsManager;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.session.account.AccountAPI;
import org.gallarel.android.sdk.internal.session.cache.SqlSessionClearCacheTask;
import org.gallarel.android.sdk.internal.session.admin.AdminAPI;
import org.gallarel.android.sdk.internal.session.call.VoipApi;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker;
import org.gallarel.android.sdk.internal.session.download.DefaultContentDownloadStateTracker;
import org.gallarel.android.sdk.internal.session.filter.FilterApi;
import org.gallarel.android.sdk.internal.session.homeserver.AuthMetadataAPI;
import org.gallarel.android.sdk.internal.session.todevice.DefaultToDeviceService;

import retrofit2.Retrofit;

// The classId selects which dependency is built from the wrapped provider's value.
public final class DelegatingProvider implements Provider {
    /**
     * Never changes after construction. Each value from 0 to 28 has its own case, and any other
     * value, such as 29 or -1, goes to the default branch.
     */
    public final int classId;
    /**
     * The runtime type of whatever this supplies must match the cast in the branch that classId
     * selects, or get() throws ClassCastException.
     */
    public final javax.inject.Provider provider;

    /**
     * The classId is not checked here, so an unexpected id only shows up when get() falls through
     * to the default branch.
     */
    public DelegatingProvider(javax.inject.Provider provider, int classId) {
        this.classId = classId;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Cases 15, 23, 25 and 18 are listed after 28, but switch dispatch does not depend on
        // order. Whether repeated calls return shared objects depends only on the upstream
        // provider, because new objects are built on each call.
        switch (this.classId) {
            case 0:
                // The identity case hands back the upstream value with no cast and no null check,
                // so a null passes straight through.
                return this.provider.get();
            case 1:
                CryptoSqlDatabaseImpl cryptoSqlDatabaseImpl = (CryptoSqlDatabaseImpl) this.provider.get();
                // If the upstream provider yields null, this throws an exception naming "database"
                // before SqlClearCacheTask is built.
                Intrinsics.checkNotNullParameter(cryptoSqlDatabaseImpl, "database");
                SqlClearCacheTask sqlClearCacheTask = new SqlClearCacheTask(cryptoSqlDatabaseImpl);
                return sqlClearCacheTask;
            case 2:
                // Retrofit.create returns a proxy implementing the interface, and its calls use
                // that Retrofit instance's base URL and converters. Cases 3, 21, 22, 24, 28 and
                // the default branch work the same way with other interfaces.
                return ((Retrofit) this.provider.get()).create(DehydratedDeviceApi.class);
            case 3:
                return ((Retrofit) this.provider.get()).create(RoomKeysApi.class);
            case 4:
                UnRequestedForwardManager unRequestedForwardManager = new UnRequestedForwardManager((DeviceListManager) this.provider.get());
                return unRequestedForwardManager;
            case 5:
                // The File comes directly from upstream and is cast without a null check.
                UpdateTrustWorkerDataRepository updateTrustWorkerDataRepository = new UpdateTrustWorkerDataRepository((File) this.provider.get());
                return updateTrustWorkerDataRepository;
            case 6:
                CrossSigningKeysMapper crossSigningKeysMapper = new CrossSigningKeysMapper((Moshi) this.provider.get());
                return crossSigningKeysMapper;
            case 7:
                return new ReadReceiptsSummaryMapper((SessionStores) this.provider.get());
            case 8:
                Object context = this.provider.get();
                Intrinsics.checkNotNullParameter(context, "context");
                // Context.getFilesDir can return null on the platform, so the next check turns
                // that into an immediate exception rather than a null File reaching consumers.
                File filesDir = ((Context) context).getFilesDir();
                Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                return filesDir;
            case 9:
                Object preferencesContext = this.provider.get();
                Intrinsics.checkNotNullParameter(preferencesContext, "context");
                // Only this case and case 10 check the Context for null before building a factory
                // from it. Case 25 passes its Context unchecked.
                SharedPreferencesKeyValueStoreFactory sharedPreferencesKeyValueStoreFactory = new SharedPreferencesKeyValueStoreFactory((Context) preferencesContext);
                return sharedPreferencesKeyValueStoreFactory;
            case 10:
                Object networkContext = this.provider.get();
                Intrinsics.checkNotNullParameter(networkContext, "context");
                AndroidNetworkCallbackStrategyFactory androidNetworkCallbackStrategyFactory = new AndroidNetworkCallbackStrategyFactory((Context) networkContext);
                return androidNetworkCallbackStrategyFactory;
            case 11:
                HomeServerFallbackTracker homeServerFallbackTracker = new HomeServerFallbackTracker((SessionParams) this.provider.get());
                return homeServerFallbackTracker;
            case 12:
                RetrofitFactory retrofitFactory = new RetrofitFactory((Moshi) this.provider.get());
                return retrofitFactory;
            case 13:
                Object driverFactory = this.provider.get();
                Intrinsics.checkNotNullParameter(driverFactory, "driverFactory");
                Reflection.getOrCreateKotlinClass(GlobalSqlDatabaseImpl.class);
                // The file name is fixed, so every call opens a driver on the same global database
                // file with the global schema. Two get() calls produce two separate drivers for
                // that file.
                FrameworkSqliteDriver driver = ((FrameworkSqlDriverFactory) driverFactory).create(GlobalSqlDatabaseImpl$Schema.INSTANCE, "matrix-sdk-global.db");
                Reflection.getOrCreateKotlinClass(GlobalSqlDatabaseImpl.class);
                // The database object wraps the driver created just above, and each get() gets its
                // own pair.
                GlobalSqlDatabaseImpl globalSqlDatabaseImpl = new GlobalSqlDatabaseImpl(driver);
                return globalSqlDatabaseImpl;
            case 14:
                DefaultEventStreamService defaultEventStreamService = new DefaultEventStreamService((StreamEventsManager) this.provider.get());
                return defaultEventStreamService;
            case 16:
                Object credentials = this.provider.get();
                Intrinsics.checkNotNullParameter(credentials, "credentials");
                String deviceId = ((Credentials) credentials).deviceId;
                // Dagger's precondition throws if deviceId is null, so consumers of this binding
                // never receive a null device id.
                Preconditions.checkNotNullFromProvides(deviceId);
                return deviceId;
            case 17:
                Object sessionParams = this.provider.get();
                Intrinsics.checkNotNullParameter(sessionParams, "sessionParams");
                // The config is read from the current SessionParams value on each call, so it
                // follows whatever the upstream provider returns at that moment.
                HomeServerConnectionConfig homeServerConnectionConfig = ((SessionParams) sessionParams).homeServerConnectionConfig;
                Preconditions.checkNotNullFromProvides(homeServerConnectionConfig);
                return homeServerConnectionConfig;
            case 19:
                Object matrixConfiguration = this.provider.get();
                Intrinsics.checkNotNullParameter(matrixConfiguration, "matrixConfiguration");
                // A null cryptoConfig on the configuration fails here instead of later inside
                // crypto code.
                MXCryptoConfig mXCryptoConfig = ((MatrixConfiguration) matrixConfiguration).cryptoConfig;
                Preconditions.checkNotNullFromProvides(mXCryptoConfig);
                return mXCryptoConfig;
            case 20:
                Object userCredentials = this.provider.get();
                Intrinsics.checkNotNullParameter(userCredentials, "credentials");
                // This has the same shape as case 16 but reads userId. Both throw if the
                // Credentials object or the field is null.
                String userId = ((Credentials) userCredentials).userId;
                Preconditions.checkNotNullFromProvides(userId);
                return userId;
            case 21:
                return ((Retrofit) this.provider.get()).create(AccountAPI.class);
            case 22:
                return ((Retrofit) this.provider.get()).create(AdminAPI.class);
            case 24:
                return ((Retrofit) this.provider.get()).create(VoipApi.class);
            case 26:
                // The upload and download trackers (case 27) are each built around the shared
                // dispatchers object from upstream, with a fresh tracker per call.
                DefaultContentUploadStateTracker defaultContentUploadStateTracker = new DefaultContentUploadStateTracker((MatrixCoroutineDispatchers) this.provider.get());
                return defaultContentUploadStateTracker;
            case 27:
                DefaultContentDownloadStateTracker defaultContentDownloadStateTracker = new DefaultContentDownloadStateTracker((MatrixCoroutineDispatchers) this.provider.get());
                return defaultContentDownloadStateTracker;
            case 28:
                return ((Retrofit) this.provider.get()).create(FilterApi.class);
            case 15:
                // There is no null check in this case, in 23, or in 25: a null upstream value is
                // passed to the constructor as null.
                return new DefaultToDeviceService((DefaultSendToDeviceTask) this.provider.get());
            case 23:
                // This wraps the session-level SQL database, whereas case 1 wraps the crypto
                // database in a different clear-cache task.
                return new SqlSessionClearCacheTask((SessionSqlDatabaseImpl) this.provider.get());
            case 25:
                return new ThumbnailExtractor((Context) this.provider.get());
            case 18:
                // The link previews' client: the session's client as it is.
                return (OkHttpClient) this.provider.get();
            default:
                // This is the only path to AuthMetadataAPI, and it is also reached by any classId
                // outside 0 to 28.
                return ((Retrofit) this.provider.get()).create(AuthMetadataAPI.class);
        }
    }
}
