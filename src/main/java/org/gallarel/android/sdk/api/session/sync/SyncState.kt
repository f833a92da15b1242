/*
 * Names each state the sync loop can pass through; only Running carries a value, its afterPause
 * flag.
 */
package org.gallarel.android.sdk.api.session.sync

/** Where the session's sync loop stands. */
sealed class SyncState {
    object Idle : SyncState()
    data class Running(val afterPause: Boolean) : SyncState()
    object Paused : SyncState()
    object Killing : SyncState()
    object Killed : SyncState()
    object NoNetwork : SyncState()
    object InvalidToken : SyncState()
}
