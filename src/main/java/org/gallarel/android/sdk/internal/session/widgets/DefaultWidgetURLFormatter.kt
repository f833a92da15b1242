package org.gallarel.android.sdk.internal.session.widgets

import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager
import org.gallarel.android.sdk.internal.session.widgets.token.GetScalarTokenTask
import java.net.URLEncoder

/** Adds what an integration manager's pages need to their URLs: the account's token there and the widget API version. */
class DefaultWidgetURLFormatter(
        private val integrationManager: IntegrationManager,
        private val getScalarTokenTask: GetScalarTokenTask,
        @Suppress("unused") private val matrixConfiguration: MatrixConfiguration,
) : SessionLifecycleObserver {
    /** [baseUrl] (the preferred manager's UI when null) with [params], the scalar token and the API version. */
    suspend fun format(baseUrl: String?, params: Map<String, String> = emptyMap(), forceFetchScalarToken: Boolean = false): String {
        val config = integrationManager.getPreferredConfig() ?: throw IllegalStateException("No integration manager")
        val token = getScalarTokenTask.execute(GetScalarTokenTask.Params(config.restUrl, forceFetchScalarToken))
        val query = (params + mapOf("scalar_token" to token, "v" to WIDGET_API_VERSION)).entries
                .joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "utf-8") }
        val url = baseUrl ?: config.uiUrl
        return url + (if ('?' in url) "&" else "?") + query
    }

    companion object {
        const val WIDGET_API_VERSION = "1.1"
    }
}
