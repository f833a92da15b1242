package org.gallarel.android.sdk.internal.session.user.accountdata

/**
 * Works out the ignore list to send when the user ignores or un-ignores someone. Between sending
 * and the sync that brings the account data back, the list last sent stands for the stored one,
 * so two quick changes do not undo each other; sync sets [lastKnownIds] back to null.
 */
class IgnoredUsersUpdater {
    @Volatile
    var lastKnownIds: Set<String>? = null

    /** The list after adding [ignore] and removing [unIgnore], from [stored] unless a newer list was sent. */
    @Synchronized
    fun next(stored: Collection<String>, ignore: Collection<String>, unIgnore: Collection<String>): Set<String> {
        val next = (lastKnownIds ?: stored.toSet()) + ignore - unIgnore.toSet()
        lastKnownIds = next
        return next
    }
}
