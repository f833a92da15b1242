package im.vector.app.core.pushers

import android.net.Uri
import javax.inject.Inject
import org.gallarel.android.sdk.api.Matrix
import org.json.JSONObject

/**
 * Finds the push gateway of a distributor.
 */
class UnifiedPushGatewayResolver @Inject constructor(
        private val matrix: Matrix,
) {

    /** The gateway at [endpoint]'s server when its discovery answer says it is one, else the common UnifiedPush gateway. */
    suspend fun getGateway(endpoint: String): String {
        val url = Uri.parse(endpoint).let { "${it.scheme}://${it.encodedAuthority}$GATEWAY_PATH" }
        val found = runCatching { JSONObject(matrix.rawService.getUrl(url)).getJSONObject("unifiedpush").getString("gateway") == "matrix" }
        return if (found.getOrDefault(false)) url else DEFAULT_GATEWAY
    }

    private companion object {
        const val GATEWAY_PATH = "/_matrix/push/v1/notify"
        const val DEFAULT_GATEWAY = "https://matrix.gateway.unifiedpush.org$GATEWAY_PATH"
    }
}
