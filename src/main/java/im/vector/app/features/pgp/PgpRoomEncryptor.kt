package im.vector.app.features.pgp

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Encrypts messages with PGP.
 */
class PgpRoomEncryptor @Inject constructor(
        private val pgpServiceManager: PgpServiceManager,
        private val pgpKeyStore: PgpKeyStore,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
)
