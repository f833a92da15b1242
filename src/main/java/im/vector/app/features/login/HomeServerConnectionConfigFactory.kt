package im.vector.app.features.login

import android.net.Uri
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import javax.inject.Inject

/**
 * Builds the connection config of the homeserver the user typed or picked; an address without
 * a scheme is taken as https.
 */
class HomeServerConnectionConfigFactory @Inject constructor() {

    fun create(url: String?): HomeServerConnectionConfig? {
        val trimmed = url?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val withScheme = if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) trimmed else "https://$trimmed"
        val uri = Uri.parse(withScheme)
        if (uri.host.isNullOrEmpty()) return null
        return HomeServerConnectionConfig(uri)
    }
}
