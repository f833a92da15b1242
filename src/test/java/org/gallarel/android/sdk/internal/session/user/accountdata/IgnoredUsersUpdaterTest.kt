package org.gallarel.android.sdk.internal.session.user.accountdata

import org.junit.Assert.assertEquals
import org.junit.Test

/** Two ignore changes before sync returns build on each other; after sync the stored list counts again. */
class IgnoredUsersUpdaterTest {
    @Test
    fun quickChangesBuildOnTheListLastSent() {
        val updater = IgnoredUsersUpdater()
        val stored = listOf("@a:localhost")
        assertEquals(setOf("@a:localhost", "@b:localhost"), updater.next(stored, listOf("@b:localhost"), emptyList()))
        // Sync has not brought @b back yet: un-ignoring @a must keep @b.
        assertEquals(setOf("@b:localhost"), updater.next(stored, emptyList(), listOf("@a:localhost")))
        updater.lastKnownIds = null // what sync does when the list arrives
        assertEquals(setOf("@c:localhost"), updater.next(listOf("@c:localhost"), emptyList(), emptyList()))
    }

    @Test
    fun pendingUnIgnoresAreTakenOnce() {
        val store = PendingUnIgnoreStore()
        store.add("@me:localhost", listOf("@a:localhost"))
        store.add("@me:localhost", listOf("@b:localhost"))
        assertEquals(setOf("@a:localhost", "@b:localhost"), store.take("@me:localhost"))
        assertEquals(emptySet<String>(), store.take("@me:localhost"))
    }
}
