/*
 * Maps failed HTTP calls onto Failure values. The body is parsed into a generic map once. A 401
 * that lists flows becomes a registration flow error. A body with an errcode becomes a ServerError
 * carrying the error fields and the Retry-After header. Anything else becomes an OtherServerError
 * holding the raw body. Only a ServerError whose toGlobalError gives a value is passed to the
 * global handler, and Throwable.toFailure routes every other exception to one of these paths.
 */
package org.gallarel.android.sdk.internal.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CancellationException
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import retrofit2.HttpException
import java.io.IOException

private val moshi: Moshi = Moshi.Builder().build()
/**
 * Reads any JSON object into a map, in which Moshi gives numbers as Double; that is why
 * retry_after_ms is cast to Number and not to Long.
 */
private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

/** Turns an HTTP error answer into a [Failure], telling [globalErrorReceiver] of session-wide ones. */
fun HttpException.toFailure(globalErrorReceiver: GlobalErrorHandler?): Failure {
    val response = response()
    // Reading the error body consumes it. A missing response or body is read as empty text.
    val errorBody = response?.errorBody()?.string().orEmpty()
    return toFailure(errorBody, code(), response?.headers()?.get(HttpHeaders.RetryAfter), globalErrorReceiver)
}

fun toFailure(errorBody: String, httpCode: Int, retryAfterHeader: String?, globalErrorReceiver: GlobalErrorHandler?): Failure {
    // A malformed or non-object body gives null here instead of throwing, so callers always get a
    // Failure back.
    val json = try {
        mapAdapter.fromJson(errorBody)
    } catch (e: JsonDataException) {
        null
    } catch (e: JsonEncodingException) {
        null
    } catch (e: IOException) {
        null
    }
    // A 401 with flows is interactive auth asking for more stages, not an error.
    if (httpCode == 401 && json != null && json["flows"] != null) {
        RegistrationFlowResponse.fromJson(json)?.let { return Failure.RegistrationFlowError(it) }
    }
    // The errcode must be a string. For example, a 502 with an HTML body ends as
    // OtherServerError(body, 502).
    val code = json?.get("errcode") as? String ?: return Failure.OtherServerError(errorBody, httpCode)
    val matrixError = MatrixError(
            code = code,
            message = json["error"] as? String ?: "",
            consentUri = json["consent_uri"] as? String,
            limitType = json["limit_type"] as? String,
            adminUri = json["admin_contact"] as? String,
            retryAfterMillis = (json["retry_after_ms"] as? Number)?.toLong(),
            isSoftLogout = json["soft_logout"] as? Boolean,
    ).withRetryAfterHeader(retryAfterHeader)
    val failure = Failure.ServerError(matrixError, httpCode)
    // Only server errors with an errcode can reach the global handler, and only when toGlobalError
    // maps them.
    failure.toGlobalError()?.let { globalErrorReceiver?.handleGlobalError(it) }
    return failure
}

/** Any throwable from a request, as the [Failure] callers see. */
fun Throwable.toFailure(globalErrorReceiver: GlobalErrorHandler?): Throwable = when (this) {
    is Failure, is CancellationException -> this
    is HttpException -> toFailure(globalErrorReceiver)
    is IOException -> Failure.NetworkConnection(this)
    else -> Failure.Unknown(this)
}
