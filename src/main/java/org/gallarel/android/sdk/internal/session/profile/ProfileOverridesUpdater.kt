package org.gallarel.android.sdk.internal.session.profile

import dagger.Lazy
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.accountdata.EncryptedAccountDataService
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.task.TaskExecutor

/**
 * Applies the profile overrides account data of the session, as stored by the sync, to
 * [ProfileOverrides]; the first session to apply owns them. The summaries of the rooms where a
 * changed user is a member are rewritten, so their names and avatars follow.
 */
class ProfileOverridesUpdater(
        private val sessionId: String,
        private val stores: SessionStores,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val encryptedAccountDataService: Lazy<*>,
        @Suppress("unused") private val extendedProfileCache: ExtendedProfileCache,
) {
    fun apply() {
        val parsed = stores.storedProfileOverrides(encryptedAccountDataService.get() as? EncryptedAccountDataService)
        val before = ProfileOverrides.overrides
        synchronized(ProfileOverrides) {
            if (ProfileOverrides.ownerSessionId == null) ProfileOverrides.ownerSessionId = sessionId
        }
        if (!ProfileOverrides.set(sessionId, parsed)) return
        val changed = (before.keys + parsed.keys).filter { before[it] != parsed[it] }
        if (changed.isEmpty()) return
        stores.roomSummary.roomIdsWithActiveMembers(changed).forEach { roomSummaryUpdater.update(stores, it) }
    }
}

/** The profile overrides of the stored account data, parsed; encrypted ones count once the account-data key is known, and as none before. */
internal fun SessionStores.storedProfileOverrides(encryption: EncryptedAccountDataService?): Map<String, Any?> {
    val (type, json) = ProfileOverrides.ACCOUNT_DATA_TYPES.firstNotNullOfOrNull { type ->
        accountData.getUserAccountData(type)?.contentStr?.let { type to it }
    } ?: (null to null)
    @Suppress("UNCHECKED_CAST")
    val raw = json?.let { MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(it) as Map<String, Any>? }
    @Suppress("UNCHECKED_CAST")
    val content = if (encryption?.isEncrypted(raw) == true) encryption.decryptOrNull(type!!, raw) as Map<String, Any>? else raw
    return ProfileOverrides.parse(false, content)
}

/**
 * Applies the stored profile overrides when the session starts, before a sync brings them again;
 * the session takes them over when no other one holds them, and gives them up when it stops.
 */
class ProfileOverridesLoader(
        private val stores: SessionStores,
        private val taskExecutor: TaskExecutor,
        private val encryptedAccountDataService: Lazy<EncryptedAccountDataService>,
) : SessionLifecycleObserver {
    override fun onSessionStarted(session: Session) {
        synchronized(ProfileOverrides) {
            if (ProfileOverrides.ownerSessionId == null) ProfileOverrides.ownerSessionId = session.sessionId
        }
        taskExecutor.executorScope.launch(taskExecutor.dispatchers.io) {
            ProfileOverrides.set(session.sessionId, stores.storedProfileOverrides(encryptedAccountDataService.get()))
        }
    }

    override fun onSessionStopped(session: Session) = synchronized(ProfileOverrides) {
        if (ProfileOverrides.ownerSessionId == session.sessionId) {
            ProfileOverrides.applyLocked(emptyMap())
            ProfileOverrides.ownerSessionId = null
        }
    }
}
