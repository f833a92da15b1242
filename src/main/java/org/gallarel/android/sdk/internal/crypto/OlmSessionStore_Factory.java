/*
 * Builds one of eleven objects from a single injected provider, with the case chosen by classId.
 * The provider's value is cast to whatever that case needs, so the one slot may hold a store, a
 * Retrofit instance, a SQL driver or a String. Each get() asks the provider again, and most cases
 * build a new result from its value.
 */
package org.gallarel.android.sdk.internal.crypto;

import org.gallarel.android.sdk.internal.session.call.CallEventProcessor;
import org.gallarel.android.sdk.internal.session.call.CallSignalingHandler;
import dagger.internal.Provider;

import org.gallarel.android.sdk.api.auth.data.CredentialsKt;
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl$Schema;
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi;
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.network.HomeServerFallbackInterceptor;
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker;
import org.gallarel.android.sdk.internal.session.AndroidSessionComponent;
import org.gallarel.android.sdk.internal.session.download.ProgressListener;
import org.gallarel.android.sdk.internal.session.download.DownloadProgressInterceptor;
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore;
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl;

import app.cash.sqldelight.db.SqlDriver;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;

import retrofit2.Retrofit;

/**
 * One factory class for the bindings of both SDK graphs that take one provider; classId picks what
 * get() builds from it.
 */
public final class OlmSessionStore_Factory implements Provider {
    public final int classId;
    /**
     * Serves as the one input for every case. Its type depends on classId and is checked only by
     * the cast in get().
     */
    public final javax.inject.Provider provider;

    public OlmSessionStore_Factory(javax.inject.Provider provider, int classId) {
        this.classId = classId;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new OlmSessionStore((IMXCryptoStore) this.provider.get());
            case 1:
                // Calls the driver factory's create with the auth schema and the database file
                // name, then wraps the result in a new database object.
                return new AuthSqlDatabaseImpl(((FrameworkSqlDriverFactory) this.provider.get()).create(AuthSqlDatabaseImpl$Schema.INSTANCE, "matrix-sdk-auth.db"));
            case 2:
                // Retrofit builds an implementation of the CryptoApi interface on each call.
                return ((Retrofit) this.provider.get()).create(CryptoApi.class);
            case 3:
                return new CrossSigningOlm((IMXCryptoStore) this.provider.get());
            case 4:
                // Returns the provided object itself after the cast, so nothing new is built.
                return (AndroidSessionComponent.Factory) this.provider.get();
            case 5:
                return new HomeServerFallbackInterceptor((HomeServerFallbackTracker) this.provider.get());
            case 6:
                return new SessionSqlDatabaseImpl((SqlDriver) this.provider.get());
            case 7:
                // Returns whatever CredentialsKt.md5 gives for the provided string rather than an
                // object built around it.
                return CredentialsKt.md5((String) this.provider.get());
            case 8:
                return new CallEventProcessor((CallSignalingHandler) this.provider.get());
            case 9:
                return new DownloadProgressInterceptor((ProgressListener) this.provider.get());
            case 10:
                return new SqlIdentityStore((IdentitySqlDatabaseImpl) this.provider.get());
            // Any id outside zero to ten fails here, and only when get() is called.
            default:
                throw new IllegalStateException("OlmSessionStore_Factory has no binding " + this.classId);
        }
    }
}
