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
     * Fixed at construction, so one instance always builds the same kind of object. Ids 0 to 28
     * each have a case; any other value, negative ones included, falls to the default and builds
     * an AuthMetadataAPI.
     */
    public final int classId;
    /**
     * Asked once per get() call. Its value must have the type the selected case casts to, or that
     * cast throws ClassCastException.
     */
    public final javax.inject.Provider provider;

    /**
     * The provider comes first and the id second. Changing an id silently changes what every get()
     * on that instance returns.
     */
    public DelegatingProvider(javax.inject.Provider provider2, int i) {
        this.classId = i;
        this.provider = provider2;
    }

    /**
     * Nothing is cached here. Each call asks the wrapped provider again and, apart from case 0 and
     * the cases that return a field, builds a new object. Any single-instance behaviour must come
     * from the wrapped provider or from whatever wraps this one.
     */
    @Override
    public final Object get() {
        switch (this.classId) {
            // Hands back the wrapped value unchanged, with no cast and no check.
            case 0:
                Object obj2 = this.provider.get();
                return obj2;
            case 1:
                CryptoSqlDatabaseImpl cryptoSqlDatabaseImpl = (CryptoSqlDatabaseImpl) this.provider.get();
                Intrinsics.checkNotNullParameter(cryptoSqlDatabaseImpl, "database");
                SqlClearCacheTask sqlClearCacheTask = new SqlClearCacheTask(cryptoSqlDatabaseImpl);
                return sqlClearCacheTask;
            case 2:
                Object obj3 = this.provider.get();
                return ((Retrofit) obj3).create(DehydratedDeviceApi.class);
            case 3:
                Object obj4 = this.provider.get();
                return ((Retrofit) obj4).create(RoomKeysApi.class);
            case 4:
                Object obj5 = this.provider.get();
                UnRequestedForwardManager unRequestedForwardManager = new UnRequestedForwardManager((DeviceListManager) obj5);
                return unRequestedForwardManager;
            case 5:
                Object obj6 = this.provider.get();
                UpdateTrustWorkerDataRepository updateTrustWorkerDataRepository = new UpdateTrustWorkerDataRepository((File) obj6);
                return updateTrustWorkerDataRepository;
            case 6:
                CrossSigningKeysMapper crossSigningKeysMapper = new CrossSigningKeysMapper((Moshi) this.provider.get());
                return crossSigningKeysMapper;
            case 7:
                return new ReadReceiptsSummaryMapper((SessionStores) this.provider.get());
            case 8:
                Object obj7 = this.provider.get();
                Intrinsics.checkNotNullParameter(obj7, "context");
                // Returns the app's private files directory for the given Context, not a new File
                // under it.
                File filesDir = ((Context) obj7).getFilesDir();
                Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                return filesDir;
            case 9:
                Object obj8 = this.provider.get();
                Intrinsics.checkNotNullParameter(obj8, "context");
                SharedPreferencesKeyValueStoreFactory sharedPreferencesKeyValueStoreFactory = new SharedPreferencesKeyValueStoreFactory((Context) obj8);
                return sharedPreferencesKeyValueStoreFactory;
            case 10:
                Object obj9 = this.provider.get();
                Intrinsics.checkNotNullParameter(obj9, "context");
                AndroidNetworkCallbackStrategyFactory androidNetworkCallbackStrategyFactory = new AndroidNetworkCallbackStrategyFactory((Context) obj9);
                return androidNetworkCallbackStrategyFactory;
            case 11:
                HomeServerFallbackTracker homeServerFallbackTracker = new HomeServerFallbackTracker((SessionParams) this.provider.get());
                return homeServerFallbackTracker;
            case 12:
                RetrofitFactory retrofitFactory = new RetrofitFactory((Moshi) this.provider.get());
                return retrofitFactory;
            case 13:
                Object obj10 = this.provider.get();
                String str3 = "driverFactory";
                Intrinsics.checkNotNullParameter(obj10, str3);
                Reflection.getOrCreateKotlinClass(GlobalSqlDatabaseImpl.class);
                // Every call opens the driver on this same fixed file name. A different literal
                // would point the global database at another file.
                FrameworkSqliteDriver create3 = ((FrameworkSqlDriverFactory) obj10).create(GlobalSqlDatabaseImpl$Schema.INSTANCE, "matrix-sdk-global.db");
                Reflection.getOrCreateKotlinClass(GlobalSqlDatabaseImpl.class);
                GlobalSqlDatabaseImpl globalSqlDatabaseImpl = new GlobalSqlDatabaseImpl(create3);
                return globalSqlDatabaseImpl;
            case 14:
                DefaultEventStreamService defaultEventStreamService = new DefaultEventStreamService((StreamEventsManager) this.provider.get());
                return defaultEventStreamService;
            case 16:
                Object obj11 = this.provider.get();
                Intrinsics.checkNotNullParameter(obj11, "credentials");
                // Cases 16 and 20 both read Credentials and differ only in the field returned:
                // deviceId here, userId in case 20.
                String str4 = ((Credentials) obj11).deviceId;
                Preconditions.checkNotNullFromProvides(str4);
                return str4;
            case 17:
                Object obj12 = this.provider.get();
                Intrinsics.checkNotNullParameter(obj12, "sessionParams");
                // Returns the config held by the session params, not a copy built here.
                HomeServerConnectionConfig homeServerConnectionConfig = ((SessionParams) obj12).homeServerConnectionConfig;
                Preconditions.checkNotNullFromProvides(homeServerConnectionConfig);
                return homeServerConnectionConfig;
            case 19:
                Object obj14 = this.provider.get();
                Intrinsics.checkNotNullParameter(obj14, "matrixConfiguration");
                MXCryptoConfig mXCryptoConfig = ((MatrixConfiguration) obj14).cryptoConfig;
                Preconditions.checkNotNullFromProvides(mXCryptoConfig);
                return mXCryptoConfig;
            case 20:
                Object obj15 = this.provider.get();
                Intrinsics.checkNotNullParameter(obj15, "credentials");
                String str5 = ((Credentials) obj15).userId;
                Preconditions.checkNotNullFromProvides(str5);
                return str5;
            case 21:
                Object obj16 = this.provider.get();
                return ((Retrofit) obj16).create(AccountAPI.class);
            case 22:
                Object obj17 = this.provider.get();
                return ((Retrofit) obj17).create(AdminAPI.class);
            case 24:
                Object obj19 = this.provider.get();
                return ((Retrofit) obj19).create(VoipApi.class);
            case 26:
                DefaultContentUploadStateTracker defaultContentUploadStateTracker = new DefaultContentUploadStateTracker((MatrixCoroutineDispatchers) this.provider.get());
                return defaultContentUploadStateTracker;
            case 27:
                DefaultContentDownloadStateTracker defaultContentDownloadStateTracker = new DefaultContentDownloadStateTracker((MatrixCoroutineDispatchers) this.provider.get());
                return defaultContentDownloadStateTracker;
            case 28:
                Object obj20 = this.provider.get();
                return ((Retrofit) obj20).create(FilterApi.class);
            case 15:
                return new DefaultToDeviceService((DefaultSendToDeviceTask) this.provider.get());
            case 23:
                return new SqlSessionClearCacheTask((SessionSqlDatabaseImpl) this.provider.get());
            case 25:
                return new ThumbnailExtractor((Context) this.provider.get());
            case 18:
                // The link previews' client: the session's client as it is.
                return (OkHttpClient) this.provider.get();
            // This catches every unmatched id, so a wrong id yields an AuthMetadataAPI instead of
            // an error, provided the wrapped value is a Retrofit.
            default:
                Object obj21 = this.provider.get();
                return ((Retrofit) obj21).create(AuthMetadataAPI.class);
        }
    }
}
