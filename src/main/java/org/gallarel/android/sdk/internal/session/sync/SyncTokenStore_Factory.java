/*
 * One factory class serves thirty unrelated bindings, chosen by the integer given at construction.
 * Every binding reads the same single provider, whose value is a different input type per case:
 * session stores, a Retrofit, a Context, a String or another service. get() switches on the id and
 * casts the provider's value. It then wraps that value in a new object, creates a Retrofit API
 * interface, or, for id 29, returns the application context. No result is cached, so each get()
 * repeats its case's work.
 */
package org.gallarel.android.sdk.internal.session.sync;

import org.gallarel.android.sdk.internal.session.integrationmanager.DefaultIntegrationManagerService;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.AndroidCryptoStore;
import org.gallarel.android.sdk.internal.session.room.EventEditValidator;

import android.content.Context;

import dagger.internal.Provider;

import java.util.List;

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.openid.DefaultOpenIdService;
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI;
import org.gallarel.android.sdk.internal.session.presence.PresenceAPI;
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache;
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI;
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi;
import org.gallarel.android.sdk.internal.session.pushers.PushersAPI;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.RoomModule;
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache;
import org.gallarel.android.sdk.internal.session.room.membership.admin.DefaultMembershipAdminTask;
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher;
import org.gallarel.android.sdk.internal.session.room.send.AndroidAudioMetadataExtractor;
import org.gallarel.android.sdk.internal.session.room.send.AndroidVideoMetadataExtractor;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation;
import org.gallarel.android.sdk.internal.session.search.SearchAPI;
import org.gallarel.android.sdk.internal.session.signout.SignOutAPI;
import org.gallarel.android.sdk.internal.session.space.SpaceApi;
import org.gallarel.android.sdk.internal.session.sync.handler.ProfileSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncAPI;
import org.gallarel.android.sdk.internal.session.thirdparty.ThirdPartyAPI;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;
import org.gallarel.android.sdk.internal.session.user.SearchUserAPI;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI;

import org.gallarel.android.sdk.internal.session.room.read.DefaultMarkAllRoomsReadTask;
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask;
import retrofit2.Retrofit;

public final class SyncTokenStore_Factory implements Provider {
    /**
     * This id is fixed for the object's lifetime and alone decides which case get() runs, so two
     * factories sharing one provider can still produce different types.
     */
    public final int $r8$classId;
    /**
     * Despite its name, this provider feeds every case, so its value type must match the id: for
     * example, it must supply a Context for id 17 and a Retrofit for id 1.
     */
    public final javax.inject.Provider storesProvider;

    /**
     * Nothing is checked here, so an id outside 0 to 29, or a provider of the wrong type, only
     * shows up when get() first runs.
     */
    public SyncTokenStore_Factory(javax.inject.Provider provider, int classId) {
        this.$r8$classId = classId;
        this.storesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Ids 0 to 29 are listed; any other id throws.
        switch (this.$r8$classId) {
            // Id 0 is the only case that builds a SyncTokenStore; its constructor then rejects a
            // null stores value.
            case 0:
                return new SyncTokenStore((SessionStores) this.storesProvider.get());
            case 1:
                // The Retrofit cases create the API interface with the provided Retrofit. The
                // provider must yield a Retrofit, or the cast throws
                // ClassCastException before anything is created.
                return ((Retrofit) this.storesProvider.get()).create(CapabilitiesAPI.class);
            case 2:
                return new DefaultIntegrationManagerService((IntegrationManager) this.storesProvider.get());
            // Id 3 wraps the given token task in a DefaultOpenIdService; the task comes ready-made
            // from the provider.
            case 3:
                return new DefaultOpenIdService((DefaultGetOpenIdTokenTask) this.storesProvider.get());
            case 4:
                return ((Retrofit) this.storesProvider.get()).create(OpenIdAPI.class);
            case 5:
                return ((Retrofit) this.storesProvider.get()).create(PresenceAPI.class);
            case 6:
                return ((Retrofit) this.storesProvider.get()).create(ProfileAPI.class);
            case 7:
                return ((Retrofit) this.storesProvider.get()).create(PushRulesApi.class);
            case 8:
                return ((Retrofit) this.storesProvider.get()).create(PushersAPI.class);
            case 9:
                return new org.gallarel.android.sdk.internal.session.room.DefaultSpaceGetter((org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter) this.storesProvider.get());
            case 10:
                return new EventEditValidator((AndroidCryptoStore) this.storesProvider.get());
            case 11: {
                Retrofit retrofit = (Retrofit) this.storesProvider.get();
                List extensions = RoomModule.extensions;
                return retrofit.create(DirectoryAPI.class);
            }
            case 12: {
                Retrofit retrofit = (Retrofit) this.storesProvider.get();
                List extensions = RoomModule.extensions;
                return retrofit.create(RoomAPI.class);
            }
            case 13:
                // Ids 0 and 13 both take SessionStores, so factories with either id accept the
                // same kind of provider.
                return new AmbiguousDisplayNameCache((SessionStores) this.storesProvider.get());
            case 14:
                // Id 14 takes a RoomAPI, the same type that id 12 returns.
                return new DefaultMembershipAdminTask((RoomAPI) this.storesProvider.get());
            case 15:
                return new DefaultMarkAllRoomsReadTask((DefaultSetReadMarkersTask) this.storesProvider.get());
            case 16:
                // Id 16 is the only case whose input is a plain String; a provider yielding any
                // other type throws ClassCastException.
                return new ReactionSummaryRefresher((String) this.storesProvider.get());
            case 17:
                // Ids 17 and 18 pass the Context to the extractor as given, unlike id 29, which
                // turns it into the application context.
                return new AndroidAudioMetadataExtractor((Context) this.storesProvider.get());
            case 18:
                return new AndroidVideoMetadataExtractor((Context) this.storesProvider.get());
            case 19:
                return ((Retrofit) this.storesProvider.get()).create(SearchAPI.class);
            case 20:
                return ((Retrofit) this.storesProvider.get()).create(SignOutAPI.class);
            case 21:
                return ((Retrofit) this.storesProvider.get()).create(SpaceApi.class);
            case 22:
                return ((Retrofit) this.storesProvider.get()).create(SlidingSyncAPI.class);
            case 23:
                return ((Retrofit) this.storesProvider.get()).create(SyncAPI.class);
            case 24:
                return new ProfileSyncHandler((ExtendedProfileCache) this.storesProvider.get());
            case 25:
                return ((Retrofit) this.storesProvider.get()).create(ThirdPartyAPI.class);
            case 26:
                return new DefaultTypingUsersTracker((RoomSummaryPreviewInvalidation) this.storesProvider.get());
            case 27:
                return ((Retrofit) this.storesProvider.get()).create(SearchUserAPI.class);
            case 28:
                return ((Retrofit) this.storesProvider.get()).create(AccountDataAPI.class);
            case 29:
                // Returns the application context of whatever Context the provider yields, so an
                // activity context supplied here comes back as the app-wide one.
                return ((Context) this.storesProvider.get()).getApplicationContext();
            default:
                // The message carries the id; for example, id 30 produces "SyncTokenStore_Factory
                // has no binding 30".
                throw new IllegalStateException("SyncTokenStore_Factory has no binding " + this.$r8$classId);
        }
    }
}
