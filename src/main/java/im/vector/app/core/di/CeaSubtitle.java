package im.vector.app.core.di;

import org.gallarel.android.sdk.api.provider.CustomEventTypesProvider;

/**
 * An app class that R8 merged under the name of an ExoPlayer class: the app's own event types that
 * the SDK keeps like the standard ones. Moved here from the library's package.
 */
public final class CeaSubtitle implements CustomEventTypesProvider {
}
