/*
 * Builds one of nine session objects on demand: device tracking, key requests, file upload, URL
 * previews, relation aggregation, read markers, local echo events, the sync thread or ignored-user
 * updates. Each constructor stores nine providers in fixed slots and sets classId. get() then
 * switches on classId, calls each slot's provider once and casts each result to the constructor
 * argument it fills. The same slot therefore carries different types per classId, and the field
 * names only fit the classId 0 layout. Construction must come before get(), which can be called
 * any number of times.
 */
package org.gallarel.android.sdk.internal.crypto;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.di.DelegatingProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDownloadKeysForUsers;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.UserAgentInterceptor_Factory;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider;
import org.gallarel.android.sdk.internal.session.SessionState_Factory;
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler;
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.ImageExifTagRemover;
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.media.HomeServerUrlPreviewFetcher;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundleCache;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher_Factory;
import org.gallarel.android.sdk.internal.session.media.UrlsExtractor;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory;
import org.gallarel.android.sdk.internal.session.room.EventEditValidator;
import org.gallarel.android.sdk.internal.session.room.EventRelationsAggregationProcessor;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor;
import org.gallarel.android.sdk.internal.session.room.aggregation.poll.DefaultPollAggregationProcessor;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask;
import org.gallarel.android.sdk.internal.session.room.read.ReadReceiptQueue;
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher;
import org.gallarel.android.sdk.internal.session.room.send.AndroidAudioMetadataExtractor;
import org.gallarel.android.sdk.internal.session.room.send.AndroidVideoMetadataExtractor;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser;
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncImportState;
import org.gallarel.android.sdk.internal.session.sync.SyncStateHolder;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlReadReceiptHandler;
import org.gallarel.android.sdk.internal.session.sync.job.SyncThread;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateIgnoredUserIdsTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater;
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;
import org.gallarel.android.sdk.internal.util.SessionGraphPart;

/**
 * Implements Dagger's internal Provider, so a component can hold it wherever a provider is
 * expected. Every field is final, so the classId and slot wiring cannot change after construction.
 */
public final class DeviceListManager_Factory implements Provider {
    // Selects which object get() builds.
    public final int classId;
    /**
     * The slots are raw providers, so the casts in get() are the only type checks. The name
     * describes the DeviceListManager argument only; for example, classId 2 reads this slot as
     * AndroidContentUriResolver and classId 7 reads it as MatrixConfiguration.
     */
    public final javax.inject.Provider coroutineDispatchersProvider;
    public final javax.inject.Provider cryptoCoroutineScopeProvider;
    public final javax.inject.Provider cryptoSessionInfoProvider;
    public final javax.inject.Provider cryptoStoreProvider;
    public final javax.inject.Provider credentialsProvider;
    public final javax.inject.Provider downloadKeysForUsersTaskProvider;
    public final javax.inject.Provider matrixConfigurationProvider;
    public final javax.inject.Provider olmDeviceProvider;
    public final javax.inject.Provider syncTokenStoreProvider;

    /**
     * General constructor where the caller picks classId. It is the only way to reach cases 1, 2
     * and 5, because every other constructor fixes its own value. Parameters map by position:
     * provider to cryptoStoreProvider, provider2 to olmDeviceProvider, provider3 to
     * credentialsProvider, provider4 to coroutineDispatchersProvider, provider5 to
     * cryptoCoroutineScopeProvider, provider6 to matrixConfigurationProvider, then provider7 to
     * syncTokenStoreProvider, provider8 to downloadKeysForUsersTaskProvider and provider9 to
     * cryptoSessionInfoProvider.
     */
    public DeviceListManager_Factory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, Provider provider7, Provider provider8, Provider provider9, int classId) {
        // No range check is made here; a value outside 0 to 8 is accepted and only affects get(),
        // which sends it to the default branch.
        this.classId = classId;
        this.cryptoStoreProvider = provider;
        this.olmDeviceProvider = provider2;
        this.credentialsProvider = provider3;
        this.coroutineDispatchersProvider = provider4;
        this.cryptoCoroutineScopeProvider = provider5;
        this.matrixConfigurationProvider = provider6;
        this.syncTokenStoreProvider = provider7;
        this.downloadKeysForUsersTaskProvider = provider8;
        this.cryptoSessionInfoProvider = provider9;
    }

    /**
     * Every branch reads each of the nine slots exactly once and creates its result with new, so
     * this factory never hands back the same instance twice. Java evaluates arguments left to
     * right, which fixes the order in which the slot providers run. A provider that returns a
     * value of another type fails with ClassCastException here, at get(), not at construction.
     */
    @Override
    public final Object get() {
        // Cases 0 to 7 each build one type. classId 8, set by one constructor, and any unmatched
        // value fall through to default.
        switch (this.classId) {
            case 0:
                // The DefaultClock is created fresh on each call rather than taken from a slot.
                // Slots are not read in field order: syncTokenStoreProvider comes third, before
                // credentialsProvider, and matrixConfigurationProvider is read last, after the
                // clock.
                return new DeviceListManager((IMXCryptoStore) this.cryptoStoreProvider.get(), (MXOlmDevice) this.olmDeviceProvider.get(), (SyncTokenStore) this.syncTokenStoreProvider.get(), (Credentials) this.credentialsProvider.get(), (DefaultDownloadKeysForUsers) this.downloadKeysForUsersTaskProvider.get(), (CryptoSessionInfoProvider) this.cryptoSessionInfoProvider.get(), (MatrixCoroutineDispatchers) this.coroutineDispatchersProvider.get(), (CoroutineScope) this.cryptoCoroutineScopeProvider.get(), new DefaultClock(), (MatrixConfiguration) this.matrixConfigurationProvider.get());
            case 1:
                // Only coroutineDispatchersProvider keeps its case 0 meaning here. The two String
                // arguments come from cryptoStoreProvider and olmDeviceProvider, and
                // IMXCryptoStore from credentialsProvider. The DeviceListManager comes from
                // downloadKeysForUsersTaskProvider, and it is the type case 0 of this class
                // builds.
                return new OutgoingKeyRequestManager((String) this.cryptoStoreProvider.get(), (String) this.olmDeviceProvider.get(), (IMXCryptoStore) this.credentialsProvider.get(), (MatrixCoroutineDispatchers) this.coroutineDispatchersProvider.get(), (MXCryptoConfig) this.cryptoCoroutineScopeProvider.get(), (InboundGroupSessionStore) this.matrixConfigurationProvider.get(), (DefaultSendToDeviceTask) this.syncTokenStoreProvider.get(), (DeviceListManager) this.downloadKeysForUsersTaskProvider.get(), (PerSessionBackupQueryRateLimiter) this.cryptoSessionInfoProvider.get());
            case 2:
                // Every argument comes from a slot in field order, with no inline values.
                // OkHttpClient is read first from cryptoStoreProvider, and Moshi last from
                // cryptoSessionInfoProvider. The FileUploader made here is the type case 3 reads
                // from its cryptoCoroutineScopeProvider slot.
                return new FileUploader((OkHttpClient) this.cryptoStoreProvider.get(), (GlobalErrorHandler) this.olmDeviceProvider.get(), (DefaultHomeServerCapabilitiesService) this.credentialsProvider.get(), (AndroidContentUriResolver) this.coroutineDispatchersProvider.get(), (MatrixCoroutineDispatchers) this.cryptoCoroutineScopeProvider.get(), (ImageExifTagRemover) this.matrixConfigurationProvider.get(), (LightweightSettingsStorage) this.syncTokenStoreProvider.get(), (DefaultContentUrlResolver) this.downloadKeysForUsersTaskProvider.get(), (Moshi) this.cryptoSessionInfoProvider.get());
            case 3:
                // The DefaultClock and SessionGraphPart values are made here, not taken from slots.
                // matrixConfigurationProvider (settings storage) is read after
                // syncTokenStoreProvider (preview cache), which reverses their field order.
                return new UrlPreviewBundler((String) this.cryptoStoreProvider.get(), (UrlsExtractor) this.olmDeviceProvider.get(), (UrlPreviewFetcher) this.credentialsProvider.get(), (HomeServerUrlPreviewFetcher) this.coroutineDispatchersProvider.get(), (FileUploader) this.cryptoCoroutineScopeProvider.get(), (UrlPreviewBundleCache) this.syncTokenStoreProvider.get(), (LightweightSettingsStorage) this.matrixConfigurationProvider.get(), (LocalEchoRepository) this.downloadKeysForUsersTaskProvider.get(), (TaskExecutor) this.cryptoSessionInfoProvider.get(), new DefaultClock(), new SessionGraphPart(5));
            case 4:
                // Both String slots are read first. EventEditValidator comes from
                // cryptoCoroutineScopeProvider, and credentialsProvider and
                // coroutineDispatchersProvider are read only after the inline SessionGraphPart.
                return new EventRelationsAggregationProcessor((String) this.cryptoStoreProvider.get(), (String) this.olmDeviceProvider.get(), (EventEditValidator) this.cryptoCoroutineScopeProvider.get(), new DefaultClock(), (SessionManager) this.matrixConfigurationProvider.get(), (DefaultPollAggregationProcessor) this.syncTokenStoreProvider.get(), (LiveLocationAggregationProcessor) this.downloadKeysForUsersTaskProvider.get(), new SessionGraphPart(8), (StateEventDataSource) this.credentialsProvider.get(), (RoomSummaryPreviewInvalidation) this.coroutineDispatchersProvider.get(), (ReactionSummaryRefresher) this.cryptoSessionInfoProvider.get());
            case 5:
                // Two values are made inline, SessionGraphPart(24) as the fourth argument and
                // DefaultClock as the eighth, so the slot reads are split around them. The String
                // is read from cryptoCoroutineScopeProvider only after SqlReadReceiptHandler, and
                // the dispatchers come last from cryptoSessionInfoProvider.
                return new DefaultSetReadMarkersTask((SessionSqlDatabaseImpl) this.cryptoStoreProvider.get(), (CoroutineDispatcher) this.olmDeviceProvider.get(), (SessionStores) this.credentialsProvider.get(), new SessionGraphPart(24), (SqlReadReceiptHandler) this.coroutineDispatchersProvider.get(), (String) this.cryptoCoroutineScopeProvider.get(), (ReadReceiptQueue) this.matrixConfigurationProvider.get(), new DefaultClock(), (DefaultHomeServerCapabilitiesService) this.syncTokenStoreProvider.get(), (LightweightSettingsStorage) this.downloadKeysForUsersTaskProvider.get(), (MatrixCoroutineDispatchers) this.cryptoSessionInfoProvider.get());
            case 6:
                // coroutineDispatchersProvider and cryptoCoroutineScopeProvider are read last,
                // after the inline SessionGraphPart and DefaultClock arguments. They supply
                // LocalEchoRepository and StateEventDataSource.
                return new LocalEchoEventFactory((AndroidVideoMetadataExtractor) this.cryptoStoreProvider.get(), (AndroidAudioMetadataExtractor) this.olmDeviceProvider.get(), (String) this.credentialsProvider.get(), (MarkdownParser) this.matrixConfigurationProvider.get(), (TextPillsUtils) this.syncTokenStoreProvider.get(), (ThumbnailExtractor) this.downloadKeysForUsersTaskProvider.get(), new SessionGraphPart(22), (LocalEchoRepository) this.coroutineDispatchersProvider.get(), (PermalinkFactory) this.cryptoSessionInfoProvider.get(), new DefaultClock(), (StateEventDataSource) this.cryptoCoroutineScopeProvider.get());
            case 7:
                // Every argument comes from a slot. syncTokenStoreProvider, holding the
                // connectivity checker, is read second, ahead of olmDeviceProvider.
                // MatrixConfiguration comes from coroutineDispatchersProvider, while
                // matrixConfigurationProvider supplies SyncStateHolder.
                return new SyncThread((DefaultSyncTask) this.cryptoStoreProvider.get(), (DefaultNetworkConnectivityChecker) this.syncTokenStoreProvider.get(), (DefaultBackgroundDetectionObserver) this.olmDeviceProvider.get(), (ActiveCallHandler) this.credentialsProvider.get(), (DefaultLightweightSettingsStorage) this.downloadKeysForUsersTaskProvider.get(), (MatrixConfiguration) this.coroutineDispatchersProvider.get(), (SyncImportState) this.cryptoCoroutineScopeProvider.get(), (SyncStateHolder) this.matrixConfigurationProvider.get(), (SlidingSyncRoomSubscriptions) this.cryptoSessionInfoProvider.get());
            default:
                // The SessionSqlDatabaseImpl comes from cryptoCoroutineScopeProvider and the
                // CoroutineDispatcher from matrixConfigurationProvider, and these two are read
                // last. The String user value comes from credentialsProvider, read third.
                return new DefaultUpdateIgnoredUserIdsTask((AccountDataAPI) this.cryptoStoreProvider.get(), (SessionStores) this.olmDeviceProvider.get(), (String) this.credentialsProvider.get(), (GlobalErrorHandler) this.coroutineDispatchersProvider.get(), (IgnoredUsersUpdater) this.syncTokenStoreProvider.get(), (IgnoredUsersApplier) this.downloadKeysForUsersTaskProvider.get(), (PendingUnIgnoreStore) this.cryptoSessionInfoProvider.get(), (SessionSqlDatabaseImpl) this.cryptoCoroutineScopeProvider.get(), (CoroutineDispatcher) this.matrixConfigurationProvider.get());
        }
    }

    /**
     * Fixes classId to 8, so get() always takes the default branch. The SyncTokenStore_Factory
     * fills the slot read as AccountDataAPI, and the MoshiProvider fills the slot read as
     * PendingUnIgnoreStore. The fifth parameter, syncTokenStoreProvider, supplies
     * IgnoredUsersUpdater.
     */
    public DeviceListManager_Factory(SyncTokenStore_Factory cryptoStoreProvider, javax.inject.Provider olmDeviceProvider, javax.inject.Provider credentialsProvider, javax.inject.Provider coroutineDispatchersProvider, Provider syncTokenStoreProvider, DraftRepository_Factory downloadKeysForUsersTaskProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider cryptoSessionInfoProvider, javax.inject.Provider cryptoCoroutineScopeProvider, javax.inject.Provider matrixConfigurationProvider) {
        this.classId = 8;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.credentialsProvider = credentialsProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.syncTokenStoreProvider = syncTokenStoreProvider;
        this.downloadKeysForUsersTaskProvider = downloadKeysForUsersTaskProvider;
        this.cryptoSessionInfoProvider = cryptoSessionInfoProvider;
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
    }

    /**
     * Fixes classId to 0, the DeviceListManager layout the field names describe. Four slots get
     * concrete factories: syncTokenStoreProvider a SyncTokenStore_Factory, credentialsProvider a
     * UserAgentInterceptor_Factory, downloadKeysForUsersTaskProvider a UrlPreviewFetcher_Factory
     * and cryptoSessionInfoProvider a DecryptRoomEventUseCase_Factory. What they yield must still
     * pass the casts in case 0.
     */
    public DeviceListManager_Factory(javax.inject.Provider cryptoStoreProvider, javax.inject.Provider olmDeviceProvider, SyncTokenStore_Factory syncTokenStoreProvider, UserAgentInterceptor_Factory credentialsProvider, UrlPreviewFetcher_Factory downloadKeysForUsersTaskProvider, DecryptRoomEventUseCase_Factory cryptoSessionInfoProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider coroutineDispatchersProvider, javax.inject.Provider cryptoCoroutineScopeProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider) {
        this.classId = 0;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.syncTokenStoreProvider = syncTokenStoreProvider;
        this.credentialsProvider = credentialsProvider;
        this.downloadKeysForUsersTaskProvider = downloadKeysForUsersTaskProvider;
        this.cryptoSessionInfoProvider = cryptoSessionInfoProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
    }

    /**
     * Fixes classId to 7, the SyncThread layout. The DefaultSyncTask_Factory goes into
     * cryptoStoreProvider. The second parameter fills syncTokenStoreProvider and the third fills
     * olmDeviceProvider, which matches the order case 7 reads them.
     */
    public DeviceListManager_Factory(DefaultSyncTask_Factory cryptoStoreProvider, Provider syncTokenStoreProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider olmDeviceProvider, javax.inject.Provider credentialsProvider, DefaultGetWellknownTask_Factory downloadKeysForUsersTaskProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider coroutineDispatchersProvider, javax.inject.Provider cryptoCoroutineScopeProvider, javax.inject.Provider matrixConfigurationProvider, javax.inject.Provider cryptoSessionInfoProvider) {
        this.classId = 7;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.syncTokenStoreProvider = syncTokenStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.credentialsProvider = credentialsProvider;
        this.downloadKeysForUsersTaskProvider = downloadKeysForUsersTaskProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
        this.cryptoSessionInfoProvider = cryptoSessionInfoProvider;
    }

    /**
     * Fixes classId to 3. cryptoCoroutineScopeProvider takes another DeviceListManager_Factory,
     * whose result case 3 casts to FileUploader, the type this class builds for classId 2. The
     * sixth and seventh parameters fill syncTokenStoreProvider and matrixConfigurationProvider,
     * which case 3 reads as the preview cache and then the settings storage.
     */
    public DeviceListManager_Factory(javax.inject.Provider cryptoStoreProvider, SessionState_Factory olmDeviceProvider, UrlPreviewFetcher_Factory credentialsProvider, SqlCryptoStore_Factory coroutineDispatchersProvider, DeviceListManager_Factory cryptoCoroutineScopeProvider, Provider syncTokenStoreProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider, javax.inject.Provider downloadKeysForUsersTaskProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider cryptoSessionInfoProvider) {
        this.classId = 3;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.credentialsProvider = credentialsProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
        this.syncTokenStoreProvider = syncTokenStoreProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
        this.downloadKeysForUsersTaskProvider = downloadKeysForUsersTaskProvider;
        this.cryptoSessionInfoProvider = cryptoSessionInfoProvider;
    }

    /**
     * Fixes classId to 6. The fourth and fifth parameters are both KeystoreSecureStorage_Factory
     * and fill matrixConfigurationProvider and syncTokenStoreProvider, which case 6 reads as
     * MarkdownParser and TextPillsUtils. The last parameter fills cryptoCoroutineScopeProvider,
     * read last as StateEventDataSource.
     */
    public DeviceListManager_Factory(SyncTokenStore_Factory cryptoStoreProvider, SyncTokenStore_Factory olmDeviceProvider, javax.inject.Provider credentialsProvider, KeystoreSecureStorage_Factory matrixConfigurationProvider, KeystoreSecureStorage_Factory syncTokenStoreProvider, DelegatingProvider downloadKeysForUsersTaskProvider, javax.inject.Provider coroutineDispatchersProvider, DecryptRoomEventUseCase_Factory cryptoSessionInfoProvider, RealmUserStore_Factory cryptoCoroutineScopeProvider) {
        this.classId = 6;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.credentialsProvider = credentialsProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
        this.syncTokenStoreProvider = syncTokenStoreProvider;
        this.downloadKeysForUsersTaskProvider = downloadKeysForUsersTaskProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.cryptoSessionInfoProvider = cryptoSessionInfoProvider;
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
    }

    /**
     * Fixes classId to 4. The third parameter fills cryptoCoroutineScopeProvider, read as
     * EventEditValidator. The SessionManager_Factory goes into syncTokenStoreProvider, which case
     * 4 reads as DefaultPollAggregationProcessor; the SessionManager argument comes from
     * matrixConfigurationProvider instead.
     */
    public DeviceListManager_Factory(javax.inject.Provider cryptoStoreProvider, javax.inject.Provider olmDeviceProvider, SyncTokenStore_Factory cryptoCoroutineScopeProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider, SessionManager_Factory syncTokenStoreProvider, ObjectSigner_Factory downloadKeysForUsersTaskProvider, RealmUserStore_Factory credentialsProvider, javax.inject.Provider coroutineDispatchersProvider, SyncTokenStore_Factory cryptoSessionInfoProvider) {
        this.classId = 4;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.olmDeviceProvider = olmDeviceProvider;
        this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
        this.matrixConfigurationProvider = matrixConfigurationProvider;
        this.syncTokenStoreProvider = syncTokenStoreProvider;
        this.downloadKeysForUsersTaskProvider = downloadKeysForUsersTaskProvider;
        this.credentialsProvider = credentialsProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.cryptoSessionInfoProvider = cryptoSessionInfoProvider;
    }
}
