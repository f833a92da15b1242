package im.vector.app.features.raw.wellknown

import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.raw.RawService

/** The app's own section of the homeserver's `.well-known/matrix/client` file; null when the file cannot be read. */
suspend fun RawService.getElementWellknown(sessionParams: SessionParams): ElementWellKnown? =
        runCatching { ElementWellKnownMapper.adapter.fromJson(getUrl(sessionParams.homeServerUrlBase.trimEnd('/') + "/.well-known/matrix/client")) }.getOrNull()

/** Whether new rooms are encrypted: the section's e2ee default, on when it says nothing. */
fun ElementWellKnown?.isE2EByDefault(): Boolean = this?.e2eConfig?.e2eDefault ?: true
