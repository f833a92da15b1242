/*
 * Creates a Retrofit service for the media endpoints on each get() call, with the interface chosen
 * by classId.
 */
package org.gallarel.android.sdk.internal.session.media;

import dagger.internal.Provider;
import retrofit2.Retrofit;

/** The media APIs made from the session's Retrofit: classId 0 authenticated, 1 unauthenticated. */
public final class MediaModule_ProvidesAuthenticatedMediaAPIFactory implements Provider {
    /**
     * 0 selects AuthenticatedMediaAPI; any other value selects UnauthenticatedMediaAPI.
     */
    public final int classId;
    public final javax.inject.Provider retrofitProvider;

    public MediaModule_ProvidesAuthenticatedMediaAPIFactory(javax.inject.Provider retrofitProvider, int classId) {
        this.classId = classId;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // Asked of the provider on every call; the factory holds no Retrofit itself.
        Retrofit retrofit = (Retrofit) retrofitProvider.get();
        return classId == 0 ? retrofit.create(AuthenticatedMediaAPI.class) : retrofit.create(UnauthenticatedMediaAPI.class);
    }
}
