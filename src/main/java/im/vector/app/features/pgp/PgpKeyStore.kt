package im.vector.app.features.pgp

import android.content.SharedPreferences
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Keeps the PGP key chosen for each account.
 */
class PgpKeyStore @Inject constructor(
        private val sharedPreferences: SharedPreferences,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
)
