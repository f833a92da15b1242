package org.gallarel.android.sdk.internal.session.media;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;

/**
 * One factory class for the session graph's bindings that take two providers; classId picks what
 * get() builds: 0 the on-device URL preview fetcher. The other ids (the crypto, key backup, third
 * party, VoIP, space, widget, identity, user search and session tasks and the room summary mapper)
 * are built by the session graph's own helpers once they exist.
 */
public final class UrlPreviewFetcher_Factory implements Provider {
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;

    public UrlPreviewFetcher_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new UrlPreviewFetcher((OkHttpClient) this.provider1.get(), (MatrixCoroutineDispatchers) this.provider2.get());
            default:
                throw new IllegalStateException("UrlPreviewFetcher_Factory has no binding " + this.classId);
        }
    }
}
