/*
 * A Moshi adapter factory that makes fields marked SerializeNulls write JSON null instead of
 * leaving the field out.
 */
package org.gallarel.android.sdk.internal.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.util.Set;

/**
 * The factory behind {@link SerializeNulls}: the next adapter for the type, writing nulls.
 */
public final class SerializeNulls$Companion {
    /**
     * Moshi offers every type to this factory. It returns null when SerializeNulls is not among
     * the annotations, which leaves the type to other factories.
     */
    public static final JsonAdapter.Factory JSON_ADAPTER_FACTORY = (type, annotations, moshi) -> {
        Set<? extends Annotation> nextAnnotations = Types.nextAnnotations(annotations, SerializeNulls.class);
        if (nextAnnotations == null) {
            return null;
        }
        // Passing itself to nextAdapter skips this factory, and the remaining annotations no
        // longer contain SerializeNulls, so the lookup does not loop.
        return moshi.nextAdapter(SerializeNulls$Companion.JSON_ADAPTER_FACTORY, type, nextAnnotations).serializeNulls();
    };

    private SerializeNulls$Companion() {
    }
}
