package org.gallarel.android.sdk.internal.wellknown

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.data.WellKnown
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.task.Task

/** Reads the `.well-known/matrix/client` document of a homeserver; null when it has none or it can't be read. */
class DefaultGetWellknownTask(
        private val okHttpClient: Lazy<OkHttpClient>,
        private val retrofitFactory: RetrofitFactory,
) : Task<DefaultGetWellknownTask.Params, WellKnown?> {
    /** [baseUrl] is the homeserver's (or the user's domain's) base URL. */
    data class Params(val baseUrl: String)

    override suspend fun execute(params: Params): WellKnown? {
        val base = params.baseUrl.trimEnd('/')
        val authAPI = retrofitFactory.create(okHttpClient, "$base/").create(AuthAPI::class.java)
        return runCatching { executeRequest(null) { authAPI.getWellKnown("$base/.well-known/matrix/client") } }.getOrNull()
    }
}
