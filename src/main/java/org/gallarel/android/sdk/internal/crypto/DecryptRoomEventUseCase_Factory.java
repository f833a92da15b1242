/*
 * Builds, on each get(), one of thirty objects of the session graph from three providers, the
 * branch picked by classId. Each branch reads its providers in a set order and casts what they
 * give to the parameter types of the constructor or call it feeds. A provider set wired in another
 * order fails with a ClassCastException only when get() runs or, where two parameters share a
 * type, passes unnoticed. Three branches hand a provider on wrapped by DoubleCheck.lazy instead of
 * reading it, and a classId with no branch throws. Nothing is kept between calls: every get()
 * builds a new object from what the providers give at that call.
 */
package org.gallarel.android.sdk.internal.crypto;

import org.gallarel.android.sdk.internal.crypto.verification.VerificationMessageProcessor;
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI;
import org.gallarel.android.sdk.internal.session.media.DefaultClearPreviewUrlCacheTask;
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported;
import org.gallarel.android.sdk.internal.session.media.MediaAPIProvider;
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForUsersAction;
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter;
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction;
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService;
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceCreator;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.federation.FederationAPI;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.OkHttpClientUtilKt;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultSavePushRulesTask;
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.location.DefaultRedactLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultGetLoadedPollsStatusTask;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultLoadMorePollsTask;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultSyncPollsTask;
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import okhttp3.OkHttpClient;

/**
 * One factory class for the session graph's bindings that take three providers; classId picks
 * what get() builds from them.
 */
public final class DecryptRoomEventUseCase_Factory implements Provider {
    /**
     * Fixed in the constructor and read by every get(). The values 0 to 29 each have a branch; any
     * other value reaches the default and throws there, not at construction.
     */
    public final int classId;
    /**
     * What each provider gives changes with classId. For 0 the first one is the olm device, for 1
     * the session database and for 8 the HTTP client, so a provider's type is only fixed together
     * with classId.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;

    /**
     * The arguments are stored unchecked, so a wrong classId or a provider of the wrong type shows
     * up only at the first get().
     */
    public DecryptRoomEventUseCase_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    @Override
    public Object get() {
        // The switch runs on every call and no result is cached here, so each call builds its
        // object again.
        switch (this.classId) {
            case 0:
                // The casts follow the constructor's parameter order: provider1 must give the
                // MXOlmDevice, provider2 the IMXCryptoStore and provider3 the
                // OutgoingKeyRequestManager. All three are asked now, before the object exists.
                return new DecryptRoomEventUseCase((MXOlmDevice) this.provider1.get(), (IMXCryptoStore) this.provider2.get(), (OutgoingKeyRequestManager) this.provider3.get());
            case 1:
                // The user id comes from provider3 as a String, and the cast can't tell it from
                // any other String that provider might be wired to.
                return new CryptoSessionInfoProvider((SessionSqlDatabaseImpl) this.provider1.get(), (SessionStores) this.provider2.get(), (String) this.provider3.get());
            case 2:
                return new EnsureOlmSessionsForUsersAction((MXOlmDevice) this.provider1.get(), (IMXCryptoStore) this.provider2.get(), (EnsureOlmSessionsForDevicesAction) this.provider3.get());
            case 3:
                // The first and second arguments are both Strings, so a provider pair wired in
                // reverse passes both casts and gives MessageEncrypter its two values swapped
                // without any error.
                return new MessageEncrypter((String) this.provider1.get(), (String) this.provider2.get(), (MXOlmDevice) this.provider3.get());
            case 4:
                return new SetDeviceVerificationAction((IMXCryptoStore) this.provider1.get(), (String) this.provider2.get(), (DefaultKeysBackupService) this.provider3.get());
            case 5:
                return new DehydratedDeviceCreator((String) this.provider1.get(), (CrossSigningOlm) this.provider2.get(), (IMXCryptoStore) this.provider3.get());
            case 6:
                return new DefaultRedactEventTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(), (HomeServerCapabilitiesDataSource) this.provider3.get());
            case 7:
                // As in case 3, two String arguments follow each other, and only the provider
                // order tells them apart.
                return new VerificationMessageProcessor((DefaultVerificationService) this.provider1.get(), (String) this.provider2.get(), (String) this.provider3.get());
            case 8: {
                // The session parameters are read first; the base URI of their homeserver
                // connection config is the address the built API talks to.
                SessionParams sessionParams = (SessionParams) this.provider2.get();
                // The RetrofitFactory's create takes the HTTP client first and the base URI
                // second, and its result is asked for a FederationAPI implementation, so each
                // get() goes through that whole building again.
                return ((RetrofitFactory) this.provider3.get()).create((OkHttpClient) this.provider1.get(), sessionParams.homeServerConnectionConfig.homeServerUriBase).create(FederationAPI.class);
            }
            case 9:
                // Cases 9, 13, 14, 21, 23, 26, 27 and 28 all take the session database, a
                // coroutine dispatcher and the session stores in this order. One provider triple
                // can serve them all, told apart only by classId.
                return new DefaultFilterRepository((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 10:
                return new org.gallarel.android.sdk.internal.session.identity.DefaultIdentitySubmitTokenForBindingTask((org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider) this.provider1.get(), (org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore) this.provider2.get(), (String) this.provider3.get());
            case 11:
                // DoubleCheck.lazy hands the task a Lazy instead of a value. provider1 is not
                // called now but on the task's first get() on that Lazy, and later calls return
                // the same object.
                return new org.gallarel.android.sdk.internal.session.identity.DefaultSign3pidInvitationTask(DoubleCheck.lazy(this.provider1), (RetrofitFactory) this.provider2.get(), (String) this.provider3.get());
            case 12: {
                // The identity server's client: the session's client, sending the account's token there.
                OkHttpClient.Builder builder = new OkHttpClient.Builder((OkHttpClient) this.provider1.get());
                // The builder copied the session client's settings into lists of its own, so
                // adding here changes only the new client, not the one provider1 gave. The token
                // interceptor goes in before the configuration is applied.
                OkHttpClientUtilKt.addAccessTokenInterceptor(builder, (org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider) this.provider2.get());
                OkHttpClientUtilKt.applyMatrixConfiguration(builder, (MatrixConfiguration) this.provider3.get());
                // A new client is built on every get(); it keeps what the builder copied from the
                // session client, such as its connection pool.
                return new OkHttpClient(builder);
            }
            case 13:
                return new DefaultClearPreviewUrlCacheTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 17:
                // Case 17 stands before 14 in the switch, but dispatch goes by value, so the order
                // of the cases changes nothing. The first argument is read now and the second is
                // deferred behind DoubleCheck.lazy.
                return new org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder((String) this.provider1.get(),
                        DoubleCheck.lazy(this.provider2), (org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource) this.provider3.get());
            case 14:
                return new DefaultIsAuthenticatedMediaSupported((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 15:
                return new MediaAPIProvider((DefaultIsAuthenticatedMediaSupported) this.provider1.get(), (AuthenticatedMediaAPI) this.provider2.get(), (UnauthenticatedMediaAPI) this.provider3.get());
            case 16:
                // Only provider3 is read here. provider1 and provider2 are never called, so what
                // they are wired to has no effect for this classId.
                return new PermalinkFactory((MatrixConfiguration) this.provider3.get());
            case 18:
                return new org.gallarel.android.sdk.internal.session.identity.DefaultUnbindThreePidsTask((org.gallarel.android.sdk.internal.session.profile.ProfileAPI) this.provider1.get(), (org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore) this.provider2.get(), (GlobalErrorHandler) this.provider3.get());
            case 19:
                return new org.gallarel.android.sdk.internal.session.profile.DefaultValidateSmsCodeTask((org.gallarel.android.sdk.internal.session.profile.ProfileAPI) this.provider1.get(), (SessionStores) this.provider2.get(), (GlobalErrorHandler) this.provider3.get());
            case 20:
                // The first two providers are read now; the third is deferred behind
                // DoubleCheck.lazy until the loader first uses it.
                return new org.gallarel.android.sdk.internal.session.profile.ProfileOverridesLoader((SessionStores) this.provider1.get(), (org.gallarel.android.sdk.internal.task.TaskExecutor) this.provider2.get(), DoubleCheck.lazy(this.provider3));
            case 21:
                return new DefaultSavePushRulesTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 22:
                return new DefaultGetRoomIdByAliasTask((SessionSqlDatabaseImpl) this.provider1.get(), (DirectoryAPI) this.provider2.get(), (GlobalErrorHandler) this.provider3.get());
            case 23:
                return new DefaultDeleteLocalRoomTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 24:
                return new DefaultRedactLiveLocationShareTask((SessionStores) this.provider1.get(), (LocalEchoEventFactory) this.provider2.get(), (EventSenderProcessorCoroutine) this.provider3.get());
            case 25:
                return new SqlRoomMemberEventHandler((String) this.provider1.get(), (RoomMemberColorCache) this.provider2.get(), (AmbiguousDisplayNameCache) this.provider3.get());
            case 26:
                return new DefaultGetLoadedPollsStatusTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 27:
                return new DefaultLoadMorePollsTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 28:
                return new DefaultSyncPollsTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 29:
                return new org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchUserEventsTask((org.gallarel.android.sdk.internal.session.room.RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(), (SessionStores) this.provider3.get());
            // A classId with no branch, such as 30 or a negative value, ends here every time get()
            // is called, and the message names the classId that was asked for.
            default:
                throw new IllegalStateException("DecryptRoomEventUseCase_Factory has no binding " + this.classId);
        }
    }
}
