package org.gallarel.android.sdk.api.session.crypto.keysbackup

/**
 * Where the key backup of this device stands.
 */
enum class KeysBackupState {
    /** Not checked with the server yet. */
    Unknown,
    CheckingBackUpOnHomeserver,
    /** Checking with the server failed. */
    WrongBackUpVersion,
    /** The server has no backup, or backup is off. */
    Disabled,
    /** The server's backup is not trusted by this device: keys are not sent to it. */
    NotTrusted,
    Enabling,
    ReadyToBackUp,
    WillBackUp,
    BackingUp;

    val isEnabled: Boolean
        get() = this == ReadyToBackUp || this == WillBackUp || this == BackingUp
}
