package im.vector.app.features.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.auth.data.Credentials

/** What the login web page posts back: an action name, its response, or the login credentials. */
@JsonClass(generateAdapter = true)
data class JavascriptResponse(
        @Json(name = "action") @JvmField val action: String? = null,
        @Json(name = "response") @JvmField val response: String? = null,
        @Json(name = "credentials") @JvmField val credentials: Credentials? = null
)
