package org.gallarel.android.sdk.api.failure

import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import java.io.IOException

/**
 * What a request to the homeserver failed with, as the SDK hands it to its callers.
 */
sealed class Failure(cause: Throwable? = null) : Throwable(cause = cause) {
    data class Unknown(val throwable: Throwable? = null) : Failure(throwable)
    data class NetworkConnection(val ioException: IOException? = null) : Failure(ioException)

    /** The server answered with a Matrix error body. */
    data class ServerError(val error: MatrixError, val httpCode: Int) : Failure(RuntimeException(error.toString()))

    /** The server answered with an error that is not a Matrix error body. */
    data class OtherServerError(val errorBody: String, val httpCode: Int) : Failure(RuntimeException(errorBody))

    /** Registration or another interactive auth needs more stages. */
    data class RegistrationFlowError(val registrationFlowResponse: RegistrationFlowResponse) : Failure(RuntimeException(registrationFlowResponse.toString()))

    /** The homeserver does not speak a client-server API version this SDK supports. */
    object MissingClientServerApiVersion : Failure()
}
