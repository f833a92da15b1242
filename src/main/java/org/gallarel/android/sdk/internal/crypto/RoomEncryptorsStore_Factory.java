/*
 * Builds one of many kinds of session and crypto objects from a single provider class: the int id
 * given at construction picks a branch of get, and the three stored providers supply that branch's
 * dependencies. The class keeps nothing between calls, so each get fetches from the providers
 * again and builds its result afresh. Most branches only call a constructor, but some do more: one
 * moves an Olm key folder on disk, two derive new OkHttp clients from a base client, and one
 * builds a Retrofit service after rewriting a local base URL. Which provider field holds which
 * dependency differs per branch and per constructor, so both must agree for get to work.
 */
package org.gallarel.android.sdk.internal.crypto;

import kotlin.jvm.internal.Intrinsics;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmEncryptionFactory;
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmEncryptionFactory;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultClaimOneTimeKeysForUsersDevice;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.HomeServerFallbackInterceptor;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.network.interceptors.CurlLoggingInterceptor;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider;
import org.gallarel.android.sdk.internal.session.admin.AdminAPI;
import org.gallarel.android.sdk.internal.session.admin.DefaultGetServerAdminStatusTask;
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler;
import org.gallarel.android.sdk.internal.session.call.CallSignalingHandler;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.download.DownloadProgressInterceptor;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask;
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache;
import org.gallarel.android.sdk.internal.session.profile.ProfileColorStore;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultSavePushRulesTask;
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.event.DefaultFilterAndStoreEventsTask;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultSetRoomNotificationStateTask;
import org.gallarel.android.sdk.internal.session.room.relation.poll.DefaultFetchPollResponseEventsTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetEventTask;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignInAgainTask;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignOutService;
import org.gallarel.android.sdk.internal.session.signout.SignOutTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSaveBreadcrumbsTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateBreadcrumbsTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetURLFormatter;
import org.gallarel.android.sdk.internal.session.widgets.WidgetsAPIProvider;
import org.gallarel.android.sdk.internal.session.widgets.token.DefaultGetScalarTokenTask;
import org.gallarel.android.sdk.internal.session.widgets.token.GetScalarTokenTask;
import org.gallarel.android.sdk.internal.session.widgets.token.ScalarTokenStore;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.network.OkHttpClientUtilKt;

/**
 * Implementing Dagger's Provider lets an instance stand wherever a provider of the selected type
 * is expected; one instance only ever serves the branch its id picks.
 */
public final class RoomEncryptorsStore_Factory implements Provider {
    /**
     * Fixed at construction; get switches on it, where 0 through 19 each have their own branch and
     * every other value takes the default branch.
     */
    public final int $r8$classId;
    /**
     * The three provider fields are named for branch 0 only; the other branches cast their results
     * to unrelated types, so what each field must hold depends on the id, and a mismatch surfaces
     * as a ClassCastException inside get.
     */
    public final javax.inject.Provider megolmEncryptionFactoryProvider;
    public final javax.inject.Provider olmEncryptionFactoryProvider;
    public final javax.inject.Provider cryptoStoreProvider;

    /**
     * The overloads differ only in the declared Provider types, and each stores its arguments in a
     * different field order: here the first goes to megolmEncryptionFactoryProvider, the second to
     * olmEncryptionFactoryProvider and the third to cryptoStoreProvider. Java picks the overload
     * from the arguments' static types, so a caller must pass dependencies in the order of the
     * overload it actually reaches.
     */
    public RoomEncryptorsStore_Factory(Provider provider, Provider provider2, javax.inject.Provider provider3, int classId) {
        this.$r8$classId = classId;
        this.megolmEncryptionFactoryProvider = provider;
        this.olmEncryptionFactoryProvider = provider2;
        this.cryptoStoreProvider = provider3;
    }

    @Override
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                // Arguments are evaluated left to right, so the crypto store provider is asked
                // before the two factory providers.
                return new RoomEncryptorsStore(
                        (IMXCryptoStore) this.cryptoStoreProvider.get(),
                        (MXMegolmEncryptionFactory) this.megolmEncryptionFactoryProvider.get(),
                        (MXOlmEncryptionFactory) this.olmEncryptionFactoryProvider.get());
            case 1:
                // Here the field named for the Megolm factory supplies the mapper, and the one
                // named for the Olm factory supplies the dispatcher.
                return new SqlSessionParamsStore(
                        (SessionParamsMapper) this.megolmEncryptionFactoryProvider.get(),
                        (AuthSqlDatabaseImpl) this.cryptoStoreProvider.get(),
                        (CoroutineDispatcher) this.olmEncryptionFactoryProvider.get());
            case 2:
                return new EnsureOlmSessionsForDevicesAction(
                        (MXOlmDevice) this.cryptoStoreProvider.get(),
                        (MatrixCoroutineDispatchers) this.megolmEncryptionFactoryProvider.get(),
                        (DefaultClaimOneTimeKeysForUsersDevice) this.olmEncryptionFactoryProvider.get());
            case 3:
                // Fetch order is the megolm field, then the crypto field, then the olm field; only
                // the two strings are null-checked before any path is built.
                String userMd5 = (String) this.megolmEncryptionFactoryProvider.get();
                String sessionId = (String) this.cryptoStoreProvider.get();
                File olmKeysParentFolder = (File) this.olmEncryptionFactoryProvider.get();
                Intrinsics.checkNotNullParameter(userMd5, "userMd5");
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                // Move an existing folder named after the user hash to the session folder
                File folder = new File(olmKeysParentFolder, userMd5);
                // A rename runs only when the hash-named folder exists; e.g. parent keys, userMd5
                // ab12 and session s1 move keys/ab12 to keys/s1.
                if (folder.exists()) {
                    File file = new File(olmKeysParentFolder, sessionId);
                    folder.renameTo(file);
                }
                // The session path is returned in every case, whether a rename happened or not,
                // and this branch never creates the folder itself.
                return new File(olmKeysParentFolder, sessionId);
            case 4:
                OkHttpClient okHttpClient = (OkHttpClient) this.cryptoStoreProvider.get();
                HomeServerConnectionConfig homeServerConnectionConfig = (HomeServerConnectionConfig) this.megolmEncryptionFactoryProvider.get();
                HomeServerFallbackInterceptor homeServerFallbackInterceptor = (HomeServerFallbackInterceptor) this.olmEncryptionFactoryProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(homeServerConnectionConfig, "homeServerConnectionConfig");
                // Building from the existing client copies its settings and interceptors into a
                // separate client, leaving the base client as it was.
                OkHttpClient.Builder newBuilder = new OkHttpClient.Builder(okHttpClient);
                OkHttpClientUtilKt.addSocketFactory(newBuilder, homeServerConnectionConfig);
                // Appended after every interceptor copied from the base client, so the fallback
                // interceptor runs after them on each request; it is not null-checked here.
                newBuilder.addInterceptor(homeServerFallbackInterceptor);
                return new OkHttpClient(newBuilder);
            case 5:
                OkHttpClient okHttpClient2 = (OkHttpClient) this.cryptoStoreProvider.get();
                DownloadProgressInterceptor downloadProgressInterceptor = (DownloadProgressInterceptor) this.megolmEncryptionFactoryProvider.get();
                MatrixConfiguration matrixConfiguration = (MatrixConfiguration) this.olmEncryptionFactoryProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient2, "okHttpClient");
                Intrinsics.checkNotNullParameter(matrixConfiguration, "matrixConfiguration");
                OkHttpClient.Builder newBuilder2 = new OkHttpClient.Builder(okHttpClient2);
                // interceptors() is the builder's own mutable list, so removing from it changes
                // what the new client receives.
                List interceptors = newBuilder2.interceptors();
                Intrinsics.checkNotNullExpressionValue(interceptors, "interceptors(...)");
                // Keep the curl logging interceptors after the download progress interceptor
                ArrayList curlLoggingInterceptors = new ArrayList();
                for (Object interceptor : interceptors) {
                    if (interceptor instanceof CurlLoggingInterceptor) {
                        curlLoggingInterceptors.add(interceptor);
                    }
                }
                // E.g. a copied list [A, curl, B] becomes [A, B] here and then [A, B, progress,
                // curl] after the re-adds, so curl logging stays last even when several curl
                // interceptors exist.
                interceptors.removeAll(curlLoggingInterceptors);
                newBuilder2.addInterceptor(downloadProgressInterceptor);
                Iterator it = curlLoggingInterceptors.iterator();
                while (it.hasNext()) {
                    CurlLoggingInterceptor interceptor = (CurlLoggingInterceptor) it.next();
                    newBuilder2.addInterceptor(interceptor);
                }
                // The Matrix configuration is applied only after the interceptor order is settled,
                // on the same builder.
                OkHttpClientUtilKt.applyMatrixConfiguration(newBuilder2, matrixConfiguration);
                return new OkHttpClient(newBuilder2);
            case 6:
                // The double cast needs this field to be a Dagger Provider; DoubleCheck.lazy
                // yields a Lazy that fetches the client once on its first get and then keeps it,
                // and a new wrapper is made on every call to this branch.
                Lazy okHttpClient3 = DoubleCheck.lazy((javax.inject.Provider) ((Provider) this.megolmEncryptionFactoryProvider));
                SessionParams sessionParams = (SessionParams) this.cryptoStoreProvider.get();
                RetrofitFactory retrofitFactory = (RetrofitFactory) this.olmEncryptionFactoryProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient3, "okHttpClient");
                Intrinsics.checkNotNullParameter(sessionParams, "sessionParams");
                // Redirect localhost to the emulator's host address
                String baseUrl = sessionParams.homeServerConnectionConfig.homeServerUriBase;
                String replace = "http://localhost:8080";
                if (Intrinsics.areEqual(baseUrl, replace)) {
                    baseUrl = "http://10.0.2.2:8080";
                } else {
                    replace = "http://localhost:8081";
                    if (Intrinsics.areEqual(baseUrl, replace)) {
                        baseUrl = "http://10.0.2.2:8081";
                    }
                }
                return retrofitFactory.create(okHttpClient3, baseUrl);
            case 7:
                // Here the olm field supplies the GlobalErrorHandler and the crypto field the
                // String, the same arrangement as branch 9.
                return new DefaultGetServerAdminStatusTask((AdminAPI) this.megolmEncryptionFactoryProvider.get(), (String) this.cryptoStoreProvider.get(), (GlobalErrorHandler) this.olmEncryptionFactoryProvider.get());
            case 8:
                // A new DefaultClock is made on each get, as in branches 13 and 16, so these
                // objects never share a clock instance.
                return new CallSignalingHandler(
                        (ActiveCallHandler) this.megolmEncryptionFactoryProvider.get(),
                        (MxCallFactory) this.olmEncryptionFactoryProvider.get(),
                        (String) this.cryptoStoreProvider.get(),
                        new DefaultClock());
            case 9:
                return new DefaultGetOpenIdTokenTask((String) this.cryptoStoreProvider.get(), (OpenIdAPI) this.megolmEncryptionFactoryProvider.get(), (GlobalErrorHandler) this.olmEncryptionFactoryProvider.get());
            case 10:
                return new ExtendedProfileCache(
                        (TaskExecutor) this.cryptoStoreProvider.get(),
                        (DefaultGetProfileInfoTask) this.megolmEncryptionFactoryProvider.get(),
                        (ProfileColorStore) this.olmEncryptionFactoryProvider.get());
            case 11:
                return new DefaultGetPushRulesTask(
                        (PushRulesApi) this.cryptoStoreProvider.get(),
                        (DefaultSavePushRulesTask) this.megolmEncryptionFactoryProvider.get(),
                        (GlobalErrorHandler) this.olmEncryptionFactoryProvider.get());
            case 12:
                return new RoomAccountDataDataSource(
                        (SessionSqlDatabaseImpl) this.cryptoStoreProvider.get(),
                        (CoroutineDispatcher) this.megolmEncryptionFactoryProvider.get(),
                        (AccountDataMapper) this.olmEncryptionFactoryProvider.get());
            case 13:
                // Unlike every other branch, this one does not call get on the first field: the
                // field must be that concrete MoshiProvider type, and the configuration is read
                // straight from its matrixComponent.
                MatrixConfiguration matrixConfiguration2 = ((DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider) this.megolmEncryptionFactoryProvider).matrixComponent.matrixConfiguration;
                DisplayNameResolver displayNameResolver = (DisplayNameResolver) this.olmEncryptionFactoryProvider.get();
                return new SqlRoomDisplayNameResolver(matrixConfiguration2,
                        displayNameResolver,
                        new DefaultClock(),
                        (String) this.cryptoStoreProvider.get());
            case 14:
                // All three dependencies are push rule tasks, fetched from the crypto, megolm and
                // olm fields in that order.
                return new DefaultSetRoomNotificationStateTask((DefaultGetPushRulesTask) this.cryptoStoreProvider.get(), (DefaultRemovePushRuleTask) this.megolmEncryptionFactoryProvider.get(), (DefaultAddPushRuleTask) this.olmEncryptionFactoryProvider.get());
            case 15:
                // Here the megolm field must supply the GlobalErrorHandler, unlike branches 7, 9
                // and 11, which take it from the olm field.
                return new DefaultFetchPollResponseEventsTask((RoomAPI) this.cryptoStoreProvider.get(), (GlobalErrorHandler) this.megolmEncryptionFactoryProvider.get(), (DefaultFilterAndStoreEventsTask) this.olmEncryptionFactoryProvider.get());
            case 16:
                // The crypto field supplies the room API, the megolm field the error handler and
                // the olm field the decryption use case.
                return new DefaultGetEventTask((RoomAPI) this.cryptoStoreProvider.get(), (GlobalErrorHandler) this.megolmEncryptionFactoryProvider.get(), (DecryptRoomEventUseCase) this.olmEncryptionFactoryProvider.get(), new DefaultClock());
            case 17:
                // The session params store, the type branch 1 builds, comes from the crypto field;
                // with the first constructor that is the third argument.
                return new DefaultSignOutService((SignOutTask) this.megolmEncryptionFactoryProvider.get(), (DefaultSignInAgainTask) this.olmEncryptionFactoryProvider.get(), (SqlSessionParamsStore) this.cryptoStoreProvider.get());
            case 18:
                // The user account data task comes from the crypto field and SessionStores from
                // the olm field.
                return new DefaultUpdateBreadcrumbsTask((DefaultSaveBreadcrumbsTask) this.megolmEncryptionFactoryProvider.get(), (DefaultUpdateUserAccountDataTask) this.cryptoStoreProvider.get(), (SessionStores) this.olmEncryptionFactoryProvider.get());
            case 19:
                return new DefaultWidgetURLFormatter((IntegrationManager) this.cryptoStoreProvider.get(), (GetScalarTokenTask) this.megolmEncryptionFactoryProvider.get(), (MatrixConfiguration) this.olmEncryptionFactoryProvider.get());
            // Every id not listed, including negatives and values above 20, builds a scalar token
            // task.
            default:
                // The crypto field supplies an OpenId token task, the type branch 9 builds, while
                // the widgets API provider comes from the megolm field.
                return new DefaultGetScalarTokenTask((WidgetsAPIProvider) this.megolmEncryptionFactoryProvider.get(), (ScalarTokenStore) this.olmEncryptionFactoryProvider.get(), (DefaultGetOpenIdTokenTask) this.cryptoStoreProvider.get());
        }
    }

    /**
     * Second overload: the first argument goes to megolmEncryptionFactoryProvider, the second to
     * cryptoStoreProvider and the third to olmEncryptionFactoryProvider.
     */
    public RoomEncryptorsStore_Factory(Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, int classId) {
        this.$r8$classId = classId;
        this.megolmEncryptionFactoryProvider = provider;
        this.cryptoStoreProvider = provider2;
        this.olmEncryptionFactoryProvider = provider3;
    }

    /**
     * Third overload, for three javax providers: the first argument goes to cryptoStoreProvider,
     * the second to megolmEncryptionFactoryProvider and the third to olmEncryptionFactoryProvider.
     */
    public RoomEncryptorsStore_Factory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, int classId) {
        this.$r8$classId = classId;
        this.cryptoStoreProvider = provider;
        this.megolmEncryptionFactoryProvider = provider2;
        this.olmEncryptionFactoryProvider = provider3;
    }
}
