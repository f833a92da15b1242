/*
 * Callback for key backup state changes; being a fun interface, it accepts a lambda.
 */
package org.gallarel.android.sdk.api.session.crypto.keysbackup

fun interface KeysBackupStateListener {
    fun onStateChange(newState: KeysBackupState)
}
