package org.gallarel.android.sdk.internal.session;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver;
import org.gallarel.android.sdk.internal.session.content.AndroidImageExifTagRemover;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import retrofit2.Retrofit;

public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl
{
    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;

    /**
     * Providers are raw, so get() returns Object and every use casts it; a cast that does not
     * match the bound type fails with ClassCastException only when that factory method runs.
     */
    public final Provider providesUserIdProvider;

    public final Provider providesSessionSqlDatabaseProvider;

    public final Provider providesSessionDbDispatcherProvider;

    public final Provider sessionStoresProvider;

    public final Provider globalErrorHandlerProvider;

    public final Provider providesOkHttpClientProvider;

    public final Provider providesRetrofitProvider;

    public final Provider directRoomsCacheProvider;

    public final DefaultUpdateUserAccountDataTask defaultUpdateUserAccountDataTask()
    {
        // Retrofit.create builds a new AccountDataAPI proxy on every call, so each task gets its
        // own client interface over the shared Retrofit instance.
        return new DefaultUpdateUserAccountDataTask(((Retrofit) providesRetrofitProvider.get()).create(AccountDataAPI.class),
                (String) providesUserIdProvider.get(),
                (GlobalErrorHandler) globalErrorHandlerProvider.get());
    }

    public final DirectChatsHelper directChatsHelper()
    {
        return new DirectChatsHelper((SessionStores) sessionStoresProvider.get(), (DirectRoomsCache) directRoomsCacheProvider.get());
    }

    public final FileUploader fileUploader()
    {
        // Each call builds a new FileUploader with a fresh capabilities service and resolvers, and
        // androidTemporaryFileCreator() and matrixCoroutineDispatchers() are each called once per
        // collaborator that needs them.
        return new FileUploader((OkHttpClient) providesOkHttpClientProvider.get(),
                (GlobalErrorHandler) globalErrorHandlerProvider.get(),
                new DefaultHomeServerCapabilitiesService(homeServerCapabilitiesDataSource(), defaultGetHomeServerCapabilitiesTask()),
                new AndroidContentUriResolver(matrixComponent.context, androidTemporaryFileCreator()),
                matrixComponent.matrixCoroutineDispatchers(),
                new AndroidImageExifTagRemover(androidTemporaryFileCreator(), matrixComponent.matrixCoroutineDispatchers()),
                matrixComponent.defaultLightweightSettingsStorage(),
                defaultContentUrlResolver(),
                MoshiProvider.moshi);
    }

    /**
     * Returns a new data source on every call, built over the session database, its dispatcher and
     * stores.
     */
    public final HomeServerCapabilitiesDataSource homeServerCapabilitiesDataSource()
    {
        return new HomeServerCapabilitiesDataSource(
                (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get(),
                (CoroutineDispatcher) providesSessionDbDispatcherProvider.get(),
                (SessionStores) sessionStoresProvider.get()
        );
    }
}
