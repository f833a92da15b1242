package org.gallarel.android.sdk.internal.session;

import android.content.Context;
import dagger.internal.Preconditions;
import androidx.multidex.ZipUtil;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor;
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry;
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService;
import org.gallarel.android.sdk.internal.session.homeserver.AuthMetadataAPI;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI;
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported;
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask;
import org.threeten.bp.Instant$1;

// Session-scoped dependency wiring: provider fields and the factory methods that build
// file, content URL and homeserver capability objects from them.
public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl {
    /**
     * Unlike the fields below, these two providers are not final and may be assigned after
     * construction. Both must be set before defaultFileService() runs, because it calls get() on
     * each of them.
     */
    public Provider pendingMediaUploadRegistryProvider;

    public Provider providesProgressOkHttpClientProvider;

    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;

    public final SessionParams sessionParams;

    public final Provider providesSessionIdProvider;

    public final Provider providesUserIdProvider;

    public final Provider providesSessionSqlDatabaseProvider;

    public final Provider providesSessionDbDispatcherProvider;

    public final Provider sessionStoresProvider;

    public final Provider globalErrorHandlerProvider;

    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider okHttpClientProvider;

    public final Provider providesCapabilitiesAPIProvider;

    public final Provider providesUnauthenticatedMediaAPIProvider;

    public final Provider providesAuthenticatedMediaAPIProvider;

    public final Provider providesAuthMetadataAPIProvider;

    public final Provider defaultIsAuthenticatedMediaSupportedProvider;

    public final Provider disabledContentScannerServiceProvider;

    /**
     * Creates a new file creator on each call, tied to the matrix component's context. The image
     * compressor in defaultFileService() receives one of these.
     */
    public final AndroidTemporaryFileCreator androidTemporaryFileCreator() {
        return new AndroidTemporaryFileCreator(matrixComponent.context);
    }

    /**
     * Creates a new resolver on each call. defaultFileService() builds one this way, so each file
     * service gets its own resolver bound to the homeserver config in sessionParams.
     */
    public final DefaultContentUrlResolver defaultContentUrlResolver() {
        SessionParams sessionParams = this.sessionParams;
        ZipUtil.checkNotNullParameter(sessionParams, "sessionParams");
        HomeServerConnectionConfig homeServerConnectionConfig = sessionParams.homeServerConnectionConfig;
        Preconditions.checkNotNullFromProvides(homeServerConnectionConfig);
        return new DefaultContentUrlResolver(homeServerConnectionConfig, (DisabledContentScannerService) this.disabledContentScannerServiceProvider.get(), (DefaultIsAuthenticatedMediaSupported) this.defaultIsAuthenticatedMediaSupportedProvider.get());
    }

    /**
     * Builds a new file service on every call. The session id is read from the same provider
     * twice, once for the download path and once for the access token provider.
     */
    public final DefaultFileService defaultFileService() {
        DaggerMatrixComponent$MatrixComponentImpl matrixComponent = this.matrixComponent;
        Context context = matrixComponent.context;
        String sessionId = (String) this.providesSessionIdProvider.get();
        File cacheDir = matrixComponent.context.getCacheDir();
        ZipUtil.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        ZipUtil.checkNotNullParameter(sessionId, "sessionId");
        // Per-session download directory inside the app cache
        File downloadDir = new File(cacheDir, "downloads/".concat(sessionId));
        DefaultContentUrlResolver contentUrlResolver = defaultContentUrlResolver();
        OkHttpClient okHttpClient = (OkHttpClient) this.providesProgressOkHttpClientProvider.get();
        MatrixCoroutineDispatchers coroutineDispatchers = matrixComponent.matrixCoroutineDispatchers();
        Preconditions.checkNotNullFromComponent(coroutineDispatchers);
        DefaultClock clock = new DefaultClock();
        String tokenSessionId = (String) this.providesSessionIdProvider.get();
        SqlSessionParamsStore sessionParamsStore = matrixComponent.sqlSessionParamsStore();
        HomeserverAccessTokenProvider accessTokenProvider = new HomeserverAccessTokenProvider(sessionParamsStore, tokenSessionId);
        FileUploader fileUploader = fileUploader();
        AndroidTemporaryFileCreator temporaryFileCreator = androidTemporaryFileCreator();
        // The image compressor gets its own dispatchers lookup rather than the one passed to the
        // file service.
        MatrixCoroutineDispatchers compressorDispatchers = matrixComponent.matrixCoroutineDispatchers();
        Preconditions.checkNotNullFromComponent(compressorDispatchers);
        ImageCompressor imageCompressor = new ImageCompressor(temporaryFileCreator, compressorDispatchers);
        PendingMediaUploadRegistry pendingMediaUploadRegistry = (PendingMediaUploadRegistry) this.pendingMediaUploadRegistryProvider.get();
        TaskExecutor taskExecutor = (TaskExecutor) matrixComponent.taskExecutorProvider.get();
        Preconditions.checkNotNullFromComponent(taskExecutor);
        return new DefaultFileService(context, downloadDir, contentUrlResolver, okHttpClient, coroutineDispatchers, clock, accessTokenProvider, fileUploader, imageCompressor, pendingMediaUploadRegistry, taskExecutor);
    }

    /**
     * Every call builds a new task along with its own well-known task, Retrofit factory and clock.
     * The remaining collaborators come from the session and matrix providers.
     */
    public final DefaultGetHomeServerCapabilitiesTask defaultGetHomeServerCapabilitiesTask() {
        CapabilitiesAPI capabilitiesAPI = (CapabilitiesAPI) this.providesCapabilitiesAPIProvider.get();
        UnauthenticatedMediaAPI unauthenticatedMediaAPI = (UnauthenticatedMediaAPI) this.providesUnauthenticatedMediaAPIProvider.get();
        AuthenticatedMediaAPI authenticatedMediaAPI = (AuthenticatedMediaAPI) this.providesAuthenticatedMediaAPIProvider.get();
        SessionSqlDatabaseImpl sessionSqlDatabase = (SessionSqlDatabaseImpl) this.providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher sessionDbDispatcher = (CoroutineDispatcher) this.providesSessionDbDispatcherProvider.get();
        SessionStores sessionStores = (SessionStores) this.sessionStoresProvider.get();
        GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler) this.globalErrorHandlerProvider.get();
        // DoubleCheck.lazy defers the client. The provider is asked for it only on the first
        // get(), and that result is reused afterwards, so building this task never builds an
        // OkHttpClient. Each call makes a new Lazy, so separate tasks do not share the cached
        // client.
        Lazy okHttpClient = DoubleCheck.lazy(this.okHttpClientProvider);
        Moshi moshi = MoshiProvider.moshi;
        Preconditions.checkNotNullFromProvides(moshi);
        // The well-known task gets its own RetrofitFactory over the Moshi instance held in the
        // static MoshiProvider.moshi field.
        DefaultGetWellknownTask getWellknownTask = new DefaultGetWellknownTask(okHttpClient, new RetrofitFactory(moshi));
        Instant$1 clock = new Instant$1(4);
        SessionParams sessionParams = this.sessionParams;
        ZipUtil.checkNotNullParameter(sessionParams, "sessionParams");
        HomeServerConnectionConfig homeServerConnectionConfig = sessionParams.homeServerConnectionConfig;
        Preconditions.checkNotNullFromProvides(homeServerConnectionConfig);
        String userId = (String) this.providesUserIdProvider.get();
        AuthMetadataAPI authMetadataAPI = (AuthMetadataAPI) this.providesAuthMetadataAPIProvider.get();
        DefaultIsAuthenticatedMediaSupported isAuthenticatedMediaSupported = (DefaultIsAuthenticatedMediaSupported) this.defaultIsAuthenticatedMediaSupportedProvider.get();
        return new DefaultGetHomeServerCapabilitiesTask(capabilitiesAPI, unauthenticatedMediaAPI, authenticatedMediaAPI, sessionSqlDatabase, sessionDbDispatcher, sessionStores, globalErrorHandler, getWellknownTask, clock, homeServerConnectionConfig, userId, authMetadataAPI, isAuthenticatedMediaSupported);
    }
}
