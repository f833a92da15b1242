package im.vector.app.features.pgp

import android.content.Context
import javax.inject.Inject

/**
 * Binds the device's PGP service.
 */
class PgpServiceManager @Inject constructor(
        private val context: Context,
)
