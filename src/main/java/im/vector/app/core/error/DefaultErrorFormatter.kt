/*
 * Maps a failure to text for the user. Known network errors get fixed strings, server errors keep
 * the server's own message, and anything else gives its localized message. A null failure or a
 * null message gives the generic unknown error.
 */
package im.vector.app.core.error

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.failure.Failure
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.net.ssl.SSLException

class DefaultErrorFormatter @Inject constructor(
        private val stringProvider: StringProvider
) : ErrorFormatter {

    override fun toHumanReadable(throwable: Throwable?): String {
        return when (throwable) {
            // Null flows to the elvis below, so a null throwable yields unknown_error rather than
            // no text.
            null -> null
            is SocketTimeoutException -> stringProvider.getString(R.string.error_network_timeout)
            is UnknownHostException -> stringProvider.getString(R.string.login_error_unknown_host)
            is SSLException -> stringProvider.getString(R.string.login_error_ssl_other)
            // The server's own words, as the sign-in forms show them under their fields.
            is Failure.ServerError -> throwable.error.message
            else -> throwable.localizedMessage
        }
                ?: stringProvider.getString(R.string.unknown_error)
    }
}
