package im.vector.app.core.di;

import org.gallarel.android.sdk.api.provider.CustomEventTypesProvider;

/**
 * The app's own event types that the SDK keeps like the standard ones.
 */
public final class VectorCustomEventTypesProvider implements CustomEventTypesProvider {
}
