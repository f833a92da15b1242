package org.gallarel.android.sdk.internal.session.profile

import dagger.Lazy
import org.gallarel.android.sdk.api.session.accountdata.EncryptedAccountDataService
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater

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
        val (type, json) = ProfileOverrides.ACCOUNT_DATA_TYPES.firstNotNullOfOrNull { type ->
            stores.accountData.getUserAccountData(type)?.contentStr?.let { type to it }
        } ?: (null to null)
        @Suppress("UNCHECKED_CAST")
        val raw = json?.let { MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(it) as Map<String, Any>? }
        // Encrypted overrides count once the account-data key is known, and as none before.
        val encryption = encryptedAccountDataService.get() as? EncryptedAccountDataService
        @Suppress("UNCHECKED_CAST")
        val content = if (encryption?.isEncrypted(raw) == true) encryption.decryptOrNull(type!!, raw) as Map<String, Any>? else raw
        val parsed = ProfileOverrides.parse(false, content)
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
