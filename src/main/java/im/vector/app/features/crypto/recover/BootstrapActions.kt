package im.vector.app.features.crypto.recover

import im.vector.app.core.platform.VectorViewModelAction

sealed class BootstrapActions : VectorViewModelAction {
    object GoBack : BootstrapActions()

    /** From the first form: a security phrase to choose, or a generated security key. */
    data class Start(val userWantsToEnterPassphrase: Boolean) : BootstrapActions()

    data class GoToConfirmPassphrase(val passphrase: String) : BootstrapActions()
    data class DoInitialize(val passphraseRepeat: String) : BootstrapActions()

    /** The key backup's recovery key or passphrase, to keep the existing backup. */
    data class DoMigrateWithRecoveryKeyOrPassphrase(val secret: String) : BootstrapActions()

    data class PasswordAuthDone(val password: String) : BootstrapActions()
    object ReAuthCancelled : BootstrapActions()

    object Retry : BootstrapActions()

    /** The user has kept the security key. */
    object SaveKeyDone : BootstrapActions()
    object Completed : BootstrapActions()
}
