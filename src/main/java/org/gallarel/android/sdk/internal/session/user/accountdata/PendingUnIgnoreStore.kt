package org.gallarel.android.sdk.internal.session.user.accountdata

import java.util.concurrent.ConcurrentHashMap

/**
 * The users each account un-ignored whose past messages still have to be fetched again, kept for
 * all sessions of the process so that a session restarted before the fetch still does it.
 */
class PendingUnIgnoreStore {
    private val pending = ConcurrentHashMap<String, MutableSet<String>>()

    fun add(accountUserId: String, unIgnoredUserIds: Collection<String>) {
        if (unIgnoredUserIds.isEmpty()) return
        pending.getOrPut(accountUserId) { ConcurrentHashMap.newKeySet() }.addAll(unIgnoredUserIds)
    }

    /** The users pending for [accountUserId], who are then no longer pending. */
    fun take(accountUserId: String): Set<String> = pending.remove(accountUserId).orEmpty()
}
