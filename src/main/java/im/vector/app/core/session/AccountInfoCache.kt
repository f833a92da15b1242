package im.vector.app.core.session

import android.content.Context
import im.vector.app.core.dispatchers.CoroutineDispatchers
import javax.inject.Inject
import org.gallarel.android.sdk.api.auth.AuthenticationService

/**
 * Keeps the names and avatars of the signed-in accounts.
 */
class AccountInfoCache @Inject constructor(
        private val context: Context,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val authenticationService: AuthenticationService,
)
