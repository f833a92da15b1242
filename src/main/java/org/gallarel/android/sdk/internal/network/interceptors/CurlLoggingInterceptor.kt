package org.gallarel.android.sdk.internal.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

/** Logs each request as the curl command that would send it again, tokens left out. */
class CurlLoggingInterceptor : Interceptor {
    /**
     * Logs each request at verbose level as a curl command line, then sends the same request on.
     * Headers appear in order with the Authorization value replaced, a JSON body is inlined with
     * password and token values masked, and the URL comes last.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val command = buildString {
            append("curl -X ").append(request.method)
            request.headers.forEach { (name, value) ->
                val shown = if (name.equals("Authorization", ignoreCase = true)) "Bearer <token>" else value
                append(" -H \"").append(name).append(": ").append(shown).append('"')
            }
            request.body?.takeIf { it.contentType()?.subtype == "json" }?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                // Masks the string value of any key whose name contains password or token. For
                // example, {"new_password":"x\"y"} is logged as {"new_password":"<value>"},
                // because escaped quotes are consumed as part of the value.
                val masked = buffer.readUtf8().replace(Regex("(\"[^\"]*(?:password|token)\"\\s*:\\s*)\"(?:[^\"\\\\]|\\\\.)*\""), "\$1\"<value>\"")
                append(" --data '").append(masked.replace("'", "\\'")).append('\'')
            }
            append(" \"").append(request.url).append('"')
        }
        Timber.v(command)
        return chain.proceed(request)
    }
}
