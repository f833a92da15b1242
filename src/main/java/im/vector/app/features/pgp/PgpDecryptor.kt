package im.vector.app.features.pgp

import javax.inject.Inject

/**
 * Decrypts and checks PGP messages.
 */
class PgpDecryptor @Inject constructor(
        private val pgpServiceManager: PgpServiceManager,
        private val pgpKeyStore: PgpKeyStore,
)
