package org.gallarel.android.sdk.internal.network;

import android.content.Context;

import dagger.internal.Provider;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.session.AndroidSessionComponentFactory;

/**
 * One factory class for four bindings, chosen by classId: 0 the user agent interceptor from the
 * configuration, 1 the SQL driver factory from the context, 2 the session component factory from
 * the SDK graph, 3 the credentials of the session params.
 */
public final class UserAgentInterceptor_Factory implements Provider {
    public final int classId;
    public final javax.inject.Provider provider;

    public UserAgentInterceptor_Factory(javax.inject.Provider provider, int classId) {
        this.classId = classId;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new UserAgentInterceptor((MatrixConfiguration) this.provider.get());
            case 1:
                return new FrameworkSqlDriverFactory((Context) this.provider.get());
            case 2:
                return new AndroidSessionComponentFactory((DaggerMatrixComponent$MatrixComponentImpl) this.provider.get());
            default:
                return ((SessionParams) this.provider.get()).credentials;
        }
    }
}
