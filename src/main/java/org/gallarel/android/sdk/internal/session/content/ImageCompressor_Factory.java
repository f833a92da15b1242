package org.gallarel.android.sdk.internal.session.content;

import android.content.Context;

import dagger.internal.Provider;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator;

/**
 * One factory class for the media helpers of the session graph that take two providers; classId
 * picks what get() builds: 0 the image compressor, 1 the content URI resolver, 2 the Exif tag
 * remover.
 */
public final class ImageCompressor_Factory implements Provider {
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;

    public ImageCompressor_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    /** The Exif tag remover, from the temporary file creator and the dispatchers. */
    public ImageCompressor_Factory(javax.inject.Provider temporaryFileCreatorProvider, javax.inject.Provider coroutineDispatchersProvider) {
        this(temporaryFileCreatorProvider, coroutineDispatchersProvider, 2);
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new ImageCompressor((AndroidTemporaryFileCreator) this.provider1.get(), (MatrixCoroutineDispatchers) this.provider2.get());
            case 1:
                return new AndroidContentUriResolver((Context) this.provider1.get(), (AndroidTemporaryFileCreator) this.provider2.get());
            case 2:
                return new AndroidImageExifTagRemover((AndroidTemporaryFileCreator) this.provider1.get(), (MatrixCoroutineDispatchers) this.provider2.get());
            default:
                throw new IllegalStateException("ImageCompressor_Factory has no binding " + this.classId);
        }
    }
}
