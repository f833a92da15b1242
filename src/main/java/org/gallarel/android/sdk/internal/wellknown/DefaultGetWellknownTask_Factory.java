/*
 * Builds one of nine session-graph objects from two providers, chosen by classId. Where the target
 * takes a Lazy, provider1 is wrapped with DoubleCheck.lazy, which asks it at most once and only
 * when first used. Other arguments are taken from the providers immediately and cast to the
 * constructor's parameter type. The factory keeps no instance, so each get() builds a new one.
 */
package org.gallarel.android.sdk.internal.wellknown;

import org.gallarel.android.sdk.internal.crypto.verification.SelfVerificationListener;
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser;
import org.gallarel.android.sdk.internal.session.terms.TermsAPI;
import org.gallarel.android.sdk.internal.session.user.DefaultReportUserTask;
import org.gallarel.android.sdk.internal.session.user.SearchUserAPI;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTranslator;
import org.gallarel.android.sdk.internal.session.widgets.WidgetsAPIProvider;

/**
 * One factory class for the session graph's two-provider bindings; classId picks what get() builds
 * from the two wrapped providers.
 */
public final class DefaultGetWellknownTask_Factory implements Provider {
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;

    /**
     * classId must match the cases in get(), and provider1 and provider2 must supply the types
     * cast there.
     */
    public DefaultGetWellknownTask_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                // The client is passed as a Lazy, so it is built only when something first calls
                // get() on it.
                return new DefaultGetWellknownTask(DoubleCheck.lazy(this.provider1), (RetrofitFactory) this.provider2.get());
            case 1:
                // Here provider1 is lazy, and provider2 is read at once.
                return new SelfVerificationListener(DoubleCheck.lazy(this.provider1), (DefaultVerificationService) this.provider2.get());
            case 2:
                return new InitialSyncResponseParser((Moshi) this.provider1.get(), (RoomSyncEphemeralTemporaryStoreFile) this.provider2.get());
            case 3:
                // Here provider1 must yield a String.
                return new SlidingSyncTranslator((String) this.provider1.get(), (SessionStores) this.provider2.get());
            // Unlike the other cases, this returns a Retrofit-made TermsAPI, which is a new proxy
            // on each get().
            case 4:
                // The terms calls each take their full URL, so the base URL is never used.
                return ((RetrofitFactory) this.provider2.get()).create(DoubleCheck.lazy(this.provider1), "https://localhost/").create(TermsAPI.class);
            case 5:
                return new DirectChatsHelper((SessionStores) this.provider1.get(), (DirectRoomsCache) this.provider2.get());
            case 6:
                return new DefaultReportUserTask((SearchUserAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get());
            case 7:
                // Each get() gives a new WidgetsAPIProvider. Its cache lives inside that instance,
                // so per-URL sharing holds only within one provider.
                return new WidgetsAPIProvider(DoubleCheck.lazy(this.provider1), (RetrofitFactory) this.provider2.get());
            case 8:
                // The settings store opens its key-value store while it is constructed, so this
                // happens on each get().
                return new DefaultLightweightSettingsStorage((SharedPreferencesKeyValueStoreFactory) this.provider1.get(), (MatrixConfiguration) this.provider2.get());
            // A classId outside 0 to 8 fails on the first get().
            default:
                throw new IllegalStateException("DefaultGetWellknownTask_Factory has no binding " + this.classId);
        }
    }
}
