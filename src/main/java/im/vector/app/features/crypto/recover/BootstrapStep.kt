package im.vector.app.features.crypto.recover

/**
 * The screens of the recovery set-up, in the order the user meets them.
 */
sealed class BootstrapStep {
    object CheckingMigration : BootstrapStep()

    /** A key backup exists whose key this device lacks: it is asked for, to keep it in secret storage. */
    object GetBackupSecretForMigration : BootstrapStep()

    /** Security phrase or generated security key. */
    data class FirstForm(val keyBackUpExist: Boolean, val reset: Boolean = false) : BootstrapStep()

    object SetupPassphrase : BootstrapStep()
    object ConfirmPassphrase : BootstrapStep()

    data class AccountReAuth(val failure: String? = null) : BootstrapStep()

    object Initializing : BootstrapStep()

    data class SaveRecoveryKey(val isSaved: Boolean) : BootstrapStep()

    object DoneSuccess : BootstrapStep()

    data class Error(val error: String) : BootstrapStep()
}
