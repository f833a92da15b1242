/*
 * Fills in the display name and avatar of user, room and room-alias pill items by fetching the
 * user profile or peeking the room, then reports each changed item through its caller's callback.
 * Each resolve call either replays a cached result, joins a lookup already in flight for the same
 * id, or registers as the first waiter and launches the fetch. The fetch runs on the IO dispatcher
 * with a 10-second cap. Its outcome, including a failure, is cached, and all waiting callbacks are
 * then drained. Both maps are read and written only while holding the one lock.
 */
package im.vector.app.features.html

import im.vector.app.core.di.ActiveSessionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Resolves the display name and avatar of pill MatrixItems by fetching the user profile
 * or peeking the room, and notifies all callbacks waiting for the same item.
 */
class PillItemResolver(
    private val activeSessionHolder: ActiveSessionHolder,
    private val coroutineScope: CoroutineScope,
) {
    private data class Profile(
        val displayName: String?,
        val avatarUrl: String?,
    )

    private val lock = Any()
    // Results are cached per item id, including unresolved ones (null).
    private val resolved = LinkedHashMap<String, Profile?>()
    /**
     * Callbacks waiting on a lookup, keyed by item id; a key being present means a lookup for that
     * id has already been claimed, so later callers only queue.
     */
    private val pending = LinkedHashMap<String, MutableList<(Profile) -> Unit>>()

    fun resolve(
        item: MatrixItem,
        onResolved: (MatrixItem) -> Unit,
    ) {
        /**
         * The item's own display name wins unless it is blank or equals the id; for example, a
         * user item whose displayName is its own id takes the fetched name instead.
         */
        val callback: (Profile) -> Unit = callback@{ profile ->
            val resolvedDisplayName = item.displayName
                ?.takeIf { it.isNotBlank() && it != item.id }
                ?: profile.displayName
            // The avatar always comes from the fetched profile, so a room found by name with no
            // avatar yields a null avatarUrl here.
            val resolvedAvatarUrl = profile.avatarUrl

            val resolvedItem = when (item) {
                is MatrixItem.UserItem -> item.copy(
                        displayName = resolvedDisplayName,
                        avatarUrl = resolvedAvatarUrl
                )
                is MatrixItem.RoomItem -> item.copy(
                        displayName = resolvedDisplayName,
                        avatarUrl = resolvedAvatarUrl
                )
                is MatrixItem.RoomAliasItem -> item.copy(
                        displayName = resolvedDisplayName,
                        avatarUrl = resolvedAvatarUrl
                )
                else -> return@callback
            }
            // onResolved fires only when the copy differs, so an item already holding the fetched
            // values triggers no callback.
            if (resolvedItem != item) {
                onResolved(resolvedItem)
            }
        }

        val itemId = item.id
        synchronized(lock) {
            // A cached null records an earlier failed lookup: the caller gets no callback, and no
            // new fetch starts for this id.
            if (resolved.containsKey(itemId)) {
                resolved[itemId]?.let { profile ->
                    coroutineScope.launch { callback(profile) }
                }
                return
            }
            val existing = pending[itemId]
            if (existing != null) {
                existing.add(callback)
                return
            }
            pending[itemId] = mutableListOf(callback)
        }

        /**
         * With no session, the claim is dropped and nothing is cached, so a later call for this id
         * tries again.
         */
        val activeSession = activeSessionHolder.getSafeActiveSession() ?: run {
            synchronized(lock) { pending.remove(itemId) }
            return
        }

        coroutineScope.launch {
            val fetchedProfile: Profile? = withContext(Dispatchers.IO) {
                // A timeout and an exception both end up as null, which is then cached as
                // unresolved.
                withTimeoutOrNull(10_000L) {
                    runCatching {
                        fetchProfile(activeSession, item)
                    }.getOrNull()
                }
            }
            // A profile without a display name and without an avatar counts as unresolved.
            val effectiveProfile = when {
                fetchedProfile == null -> null
                !fetchedProfile.displayName.isNullOrBlank() -> fetchedProfile
                !fetchedProfile.avatarUrl.isNullOrBlank() -> fetchedProfile
                else -> null
            }
            // Caching the result and removing the waiters in one locked step sends any later
            // resolve to the cache instead of the emptied waiting list.
            val callbacks = synchronized(lock) {
                resolved[itemId] = effectiveProfile
                pending.remove(itemId)
            }
            if (effectiveProfile == null) return@launch
            callbacks?.forEach { it(effectiveProfile) }
        }
    }

    /**
     * A failed lookup throws, which the caller's runCatching turns into null.
     */
    private suspend fun fetchProfile(session: Session, item: MatrixItem): Profile? = when (item) {
        is MatrixItem.UserItem -> {
            // Values that are not strings, such as missing keys, become null.
            val profile = session.profileService().getProfile(item.id)
            Profile(
                    displayName = profile[ProfileKeys.DISPLAY_NAME] as? String,
                    avatarUrl = profile[ProfileKeys.AVATAR_URL] as? String,
            )
        }
        is MatrixItem.RoomItem, is MatrixItem.RoomAliasItem -> {
            val peek = session
                .roomService()
                .peekRoom(item.id)
            // Any other peek result gives null, which resolve caches as unresolved.
            if (peek is PeekResult.Success) {
                Profile(
                        displayName = peek.name,
                        avatarUrl = peek.avatarUrl,
                )
            } else {
                null
            }
        }
        else -> null
    }
}
