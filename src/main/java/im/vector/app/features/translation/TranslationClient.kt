/*
 * Sends a text to the translation service whose base URL the settings hold, and turns the answer
 * into a TranslationResult on the IO dispatcher. Every request passes through the VPN gate
 * interceptor. translate throws no exception: a missing service, a refused request and a failed
 * call all come back as Failure with a message.
 */
package im.vector.app.features.translation

import im.vector.app.core.resources.StringProvider
import im.vector.app.core.vpn.VpnGateInterceptor
import im.vector.app.features.translation.ondevice.NllbTranslator
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

/**
 * Translates text.
 */
class TranslationClient @Inject constructor(
        private val translationSettings: TranslationSettings,
        private val stringProvider: StringProvider,
        private val nllbTranslator: NllbTranslator,
        private val vpnGateInterceptor: VpnGateInterceptor,
) {
    /**
     * Built once, on the first translation.
     */
    private val httpClient by lazy { OkHttpClient.Builder().addInterceptor(vpnGateInterceptor).build() }

    /**
     * Asks the translation service set in [TranslationSettings.serviceUrl] (POST `/translate` with
     * `q`, `source`, `target`; answer `translatedText`). The target "app" is the app's language.
     */
    suspend fun translate(text: String, targetLanguage: String, sourceLanguage: String): TranslationResult = withContext(Dispatchers.IO) {
        // Trailing slashes are cut so the path gets a single slash: a base of host/ gives
        // host/translate.
        val base = translationSettings.serviceUrl.trimEnd('/')
        if (base.isBlank()) return@withContext TranslationResult.Failure(stringProvider.getString(R.string.translation_no_service))
        val target = if (targetLanguage == "app") Locale.getDefault().language else targetLanguage
        val body = JSONObject().put("q", text).put("source", sourceLanguage).put("target", target).put("format", "text")
        try {
            val request = Request.Builder().url("$base/translate")
                    .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            // An empty body is read as an empty object, so it yields a Failure naming the HTTP
            // code rather than a parse error.
            httpClient.newCall(request).execute().use { response ->
                val json = JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" })
                if (response.isSuccessful && json.has("translatedText")) {
                    TranslationResult.Success(json.getString("translatedText"))
                } else {
                    // Uses the service's error text, or else the status, such as HTTP 500.
                    TranslationResult.Failure(json.optString("error", "HTTP ${response.code}"))
                }
            }
        } catch (e: Exception) {
            // Network errors and bodies that are not JSON end up here; the message falls back to
            // the exception's class name.
            TranslationResult.Failure(e.localizedMessage ?: e.javaClass.simpleName)
        }
    }
}
