/*
 * Builds a DefaultFileService, a CleanupSession or a DefaultSessionAccountDataService from ten
 * injected providers, with the choice fixed by whichever constructor ran. The ten provider fields
 * are shared slots: their names fit the file-service case, and the other two constructors fill the
 * same slots with providers of unrelated types. get() reads each slot, casts the value to the type
 * its case expects and passes the values to the target constructor in that constructor's argument
 * order; for the file service it also adds a fresh DefaultClock. Every call builds a new object,
 * so this class reuses nothing across calls.
 */
package org.gallarel.android.sdk.internal.session;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.di.DelegatingProvider;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager_Factory;
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.database.RealmKeysUtils;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask;
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor_Factory;
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry;
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSessionAccountDataService;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

public final class DefaultFileService_Factory implements Provider {
    // Selects which object get() builds: 0 file service, 1 session cleanup, otherwise account data service
    public final int classId;
    /**
     * Slot names follow the file-service case. Under ids 1 and 2 each slot holds whatever the
     * matching constructor parameter supplies; for example, contextProvider yields a
     * WorkManagerTaskScheduler for id 1 and a SessionSqlDatabaseImpl for id 2.
     */
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider sessionCacheDirectoryProvider;
    public final javax.inject.Provider contentUrlResolverProvider;
    /**
     * The only slot typed as Dagger's own Provider; it yields the clearCryptoDataTask for id 1 and
     * the DirectRoomsCache for id 2.
     */
    public final Provider okHttpClientProvider;
    public final javax.inject.Provider coroutineDispatchersProvider;
    public final javax.inject.Provider accessTokenProvider;
    public final javax.inject.Provider fileUploaderProvider;
    public final javax.inject.Provider imageCompressorProvider;
    public final javax.inject.Provider pendingMediaUploadRegistryProvider;
    public final javax.inject.Provider taskExecutorProvider;

    /**
     * Parameters arrive in DefaultFileService's argument order without the clock, and each lands
     * in the slot of the same name, so case 0 reads them back one to one.
     */
    public DefaultFileService_Factory(DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider, SessionManager_Factory sessionCacheDirectoryProvider, MyDeviceInfoHolder_Factory contentUrlResolverProvider, Provider okHttpClientProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider coroutineDispatchersProvider, ObjectSigner_Factory accessTokenProvider, DeviceListManager_Factory fileUploaderProvider, ImageCompressor_Factory imageCompressorProvider, javax.inject.Provider pendingMediaUploadRegistryProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider) {
        super();
        this.classId = 0;
        this.contextProvider = contextProvider;
        this.sessionCacheDirectoryProvider = sessionCacheDirectoryProvider;
        this.contentUrlResolverProvider = contentUrlResolverProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.imageCompressorProvider = imageCompressorProvider;
        this.pendingMediaUploadRegistryProvider = pendingMediaUploadRegistryProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    /**
     * The parameter order matches CleanupSession's arguments: okHttpClientProvider comes sixth,
     * between accessTokenProvider and fileUploaderProvider, and imageCompressorProvider comes
     * ninth, before taskExecutorProvider. Case 1 reads the slots in this same order, so reordering
     * parameters here without changing case 1 feeds the wrong value to a CleanupSession argument.
     */
    public DefaultFileService_Factory(javax.inject.Provider contextProvider, javax.inject.Provider sessionCacheDirectoryProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contentUrlResolverProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider coroutineDispatchersProvider, DelegatingProvider accessTokenProvider, DelegatingProvider okHttpClientProvider, javax.inject.Provider fileUploaderProvider, SessionManager_Factory pendingMediaUploadRegistryProvider, SessionManager_Factory imageCompressorProvider, javax.inject.Provider taskExecutorProvider) {
        super();
        this.classId = 1;
        this.contextProvider = contextProvider;
        this.sessionCacheDirectoryProvider = sessionCacheDirectoryProvider;
        this.contentUrlResolverProvider = contentUrlResolverProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.pendingMediaUploadRegistryProvider = pendingMediaUploadRegistryProvider;
        this.imageCompressorProvider = imageCompressorProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    /**
     * The parameter order again matches the target's arguments: taskExecutorProvider comes eighth,
     * followed by imageCompressorProvider and okHttpClientProvider, which supply the
     * ProfileOverridesUpdater and the DirectRoomsCache.
     */
    public DefaultFileService_Factory(javax.inject.Provider contextProvider, javax.inject.Provider sessionCacheDirectoryProvider, javax.inject.Provider contentUrlResolverProvider, DefaultDeleteUserAccountDataTask_Factory coroutineDispatchersProvider, DefaultDeleteUserAccountDataTask_Factory accessTokenProvider, RealmUserStore_Factory fileUploaderProvider, RoomEncryptorsStore_Factory pendingMediaUploadRegistryProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider, DelegateFactory imageCompressorProvider, Provider okHttpClientProvider) {
        super();
        this.classId = 2;
        this.contextProvider = contextProvider;
        this.sessionCacheDirectoryProvider = sessionCacheDirectoryProvider;
        this.contentUrlResolverProvider = contentUrlResolverProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.pendingMediaUploadRegistryProvider = pendingMediaUploadRegistryProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.imageCompressorProvider = imageCompressorProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Object get() {
        // Each constructor fixes classId at 0, 1 or 2, so the default branch runs only for the
        // account-data case built with id 2.
        switch (classId) {
            case 0: {
                // Each slot value is cast when get() runs, so a provider wired into the wrong slot
                // throws ClassCastException at first use, not when the factory is constructed.
                Context context = (Context)contextProvider.get();
                File sessionCacheDirectory = (File)sessionCacheDirectoryProvider.get();
                DefaultContentUrlResolver contentUrlResolver = (DefaultContentUrlResolver)contentUrlResolverProvider.get();
                OkHttpClient globalOkHttpClient = (OkHttpClient)okHttpClientProvider.get();
                MatrixCoroutineDispatchers coroutineDispatchers = (MatrixCoroutineDispatchers)coroutineDispatchersProvider.get();
                // The clock is created here on each call rather than injected, so every
                // DefaultFileService gets its own DefaultClock.
                DefaultClock clock = new DefaultClock();
                AccessTokenProvider accessTokenProvider = (AccessTokenProvider)this.accessTokenProvider.get();
                FileUploader fileUploader = (FileUploader)fileUploaderProvider.get();
                ImageCompressor imageCompressor = (ImageCompressor)imageCompressorProvider.get();
                PendingMediaUploadRegistry pendingMediaUploadRegistry = (PendingMediaUploadRegistry)pendingMediaUploadRegistryProvider.get();
                TaskExecutor taskExecutor = (TaskExecutor)taskExecutorProvider.get();
                // Nothing here caches the result, so two get() calls yield two distinct services.
                return new DefaultFileService(context, sessionCacheDirectory, contentUrlResolver, globalOkHttpClient, coroutineDispatchers, clock, accessTokenProvider, fileUploader, imageCompressor, pendingMediaUploadRegistry, taskExecutor);
            }
            case 1: {
                // The slots are read in constructor order, and under this id their names no longer
                // describe the values they hold.
                WorkManagerTaskScheduler taskScheduler = (WorkManagerTaskScheduler)contextProvider.get();
                // firstText and secondText come from sessionCacheDirectoryProvider and
                // taskExecutorProvider. Both are Strings, so only the constructor wiring keeps
                // them apart, and a swap would still pass the cast.
                String firstText = (String)sessionCacheDirectoryProvider.get();
                SessionManager sessionManager = (SessionManager)contentUrlResolverProvider.get();
                SqlSessionParamsStore sqlSessionParamsStore = (SqlSessionParamsStore)coroutineDispatchersProvider.get();
                ClearCacheTask clearCacheTask = (ClearCacheTask)accessTokenProvider.get();
                // This is the same ClearCacheTask type as the previous slot, so only slot position
                // tells the cache task from the crypto-data task; swapping them would compile and
                // pass the cast.
                ClearCacheTask clearCryptoDataTask = (ClearCacheTask)okHttpClientProvider.get();
                // firstFile and secondFile, both File, come from fileUploaderProvider and
                // pendingMediaUploadRegistryProvider in that order, so they are open to the same
                // silent swap.
                File firstFile = (File)fileUploaderProvider.get();
                File secondFile = (File)pendingMediaUploadRegistryProvider.get();
                RealmKeysUtils realmKeysUtils = (RealmKeysUtils)imageCompressorProvider.get();
                String secondText = (String)taskExecutorProvider.get();
                return new CleanupSession(taskScheduler, firstText, sessionManager, sqlSessionParamsStore, clearCacheTask, clearCryptoDataTask, firstFile, secondFile, realmKeysUtils, secondText);
            }
            default: {
                // As with id 1, the slot names are reused. Here they carry the database, a
                // dispatcher, the stores, both account-data tasks and both data sources, the
                // executor, the profile updater and the direct-rooms cache.
                SessionSqlDatabaseImpl sessionDatabase = (SessionSqlDatabaseImpl)contextProvider.get();
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher)sessionCacheDirectoryProvider.get();
                SessionStores sessionStores = (SessionStores)contentUrlResolverProvider.get();
                DefaultUpdateUserAccountDataTask updateUserAccountDataTask = (DefaultUpdateUserAccountDataTask)coroutineDispatchersProvider.get();
                DefaultDeleteUserAccountDataTask deleteUserAccountDataTask = (DefaultDeleteUserAccountDataTask)accessTokenProvider.get();
                UserAccountDataDataSource userAccountDataDataSource = (UserAccountDataDataSource)fileUploaderProvider.get();
                RoomAccountDataDataSource roomAccountDataDataSource = (RoomAccountDataDataSource)pendingMediaUploadRegistryProvider.get();
                TaskExecutor taskExecutor = (TaskExecutor)taskExecutorProvider.get();
                // imageCompressorProvider and okHttpClientProvider are read last, matching their
                // ninth and tenth positions in the id-2 constructor and the last two arguments of
                // the service.
                ProfileOverridesUpdater profileOverridesUpdater = (ProfileOverridesUpdater)imageCompressorProvider.get();
                DirectRoomsCache directRoomsCache = (DirectRoomsCache)okHttpClientProvider.get();
                return new DefaultSessionAccountDataService(sessionDatabase, coroutineDispatcher, sessionStores, updateUserAccountDataTask, deleteUserAccountDataTask, userAccountDataDataSource, roomAccountDataDataSource, taskExecutor, profileOverridesUpdater, directRoomsCache);
            }
        }
    }
}
