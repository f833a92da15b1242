/*
 * Exposes one shared Moshi adapter for ElementWellKnown, built once when the class loads, from the
 * app-wide Moshi instance with no qualifier annotations.
 */
package im.vector.app.features.raw.wellknown;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;

import org.gallarel.android.sdk.internal.di.MoshiProvider;

public abstract class ElementWellKnownMapper {
    public static final JsonAdapter<ElementWellKnown> adapter =
            MoshiProvider.moshi.adapter(ElementWellKnown.class, Util.NO_ANNOTATIONS, null);
}
