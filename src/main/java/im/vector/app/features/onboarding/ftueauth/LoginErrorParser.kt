package im.vector.app.features.onboarding.ftueauth

import im.vector.app.core.error.ErrorFormatter
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import javax.inject.Inject

/**
 * Puts a sign-in or sign-up failure under the field it is about: a refused password under the
 * password, a bad or taken user name under the user name, and anything else on its own.
 */
class LoginErrorParser @Inject constructor(
        private val errorFormatter: ErrorFormatter,
        private val stringProvider: StringProvider,
) {

    fun parse(throwable: Throwable): `LoginErrorParser$LoginErrorResult` {
        val error = (throwable as? Failure.ServerError)?.error
        return when (error?.code) {
            MatrixError.M_FORBIDDEN -> `LoginErrorParser$LoginErrorResult`(2, null, error.message, throwable)
            MatrixError.M_INVALID_USERNAME,
            MatrixError.M_USER_IN_USE -> `LoginErrorParser$LoginErrorResult`(4, error.message, null, throwable)
            else -> `LoginErrorParser$LoginErrorResult`(6, null, null, throwable)
        }
    }
}
