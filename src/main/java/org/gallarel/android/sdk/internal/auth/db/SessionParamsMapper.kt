/*
 * Converts SessionParams to the auth database row and back. Credentials go through a Moshi adapter
 * as JSON, and the connection config is written as a JSON map of four keys; reading parses both
 * again. A row whose credentials or config can't be parsed maps to null, which the store treats as
 * no session.
 */
package org.gallarel.android.sdk.internal.auth.db

import android.net.Uri
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.auth.data.sessionId
import javax.inject.Inject

/** Turns session params into the row the auth database keeps, and back. */
class SessionParamsMapper @Inject constructor(moshi: Moshi) {
    private val credentialsAdapter = moshi.adapter(Credentials::class.java)
    /**
     * Reads and writes the config map; its keys must match the ones toConfig looks up.
     */
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /** Null when the stored JSON can no longer be read. */
    fun map(entity: Session_params_entity): SessionParams? {
        // runCatching turns a parse exception into null, and the elvis also covers a null result
        // from the adapter.
        val credentials = runCatching { credentialsAdapter.fromJson(entity.credentials_json) }.getOrNull() ?: return null
        val config = runCatching { mapAdapter.fromJson(entity.home_server_connection_config_json) }.getOrNull()?.toConfig() ?: return null
        // Any nonzero stored flag counts as a valid token; the other map writes only 1 or 0.
        return SessionParams(credentials, config, entity.is_token_valid != 0L, LoginType.fromName(entity.login_type))
    }

    fun map(sessionParams: SessionParams): Session_params_entity {
        val config = sessionParams.homeServerConnectionConfig
        val configJson = mapAdapter.toJson(
                mapOf(
                        "homeServerUri" to config.homeServerUri.toString(),
                        "homeServerUriBase" to config.homeServerUriBase,
                        "identityServerUri" to config.identityServerUri?.toString(),
                        "homeServerMirrorUris" to config.homeServerMirrorUris,
                )
        )
        // The credentials' session id becomes the row key.
        return Session_params_entity(
                sessionParams.credentials.sessionId(),
                sessionParams.userId,
                credentialsAdapter.toJson(sessionParams.credentials),
                configJson,
                if (sessionParams.isTokenValid) 1L else 0L,
                sessionParams.loginType.name,
        )
    }

    private fun Map<String, Any?>.toConfig(): HomeServerConnectionConfig? {
        // Without homeServerUri there is no config. A missing base falls back to that URI, and
        // mirror entries that aren't strings are dropped.
        val uri = this["homeServerUri"] as? String ?: return null
        return HomeServerConnectionConfig(
                homeServerUri = Uri.parse(uri),
                homeServerUriBase = this["homeServerUriBase"] as? String ?: uri,
                identityServerUri = (this["identityServerUri"] as? String)?.let { Uri.parse(it) },
                homeServerMirrorUris = (this["homeServerMirrorUris"] as? List<*>)?.filterIsInstance<String>().orEmpty(),
        )
    }
}
