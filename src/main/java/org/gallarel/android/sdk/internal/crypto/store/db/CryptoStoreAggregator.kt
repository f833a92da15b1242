package org.gallarel.android.sdk.internal.crypto.store.db

/** Per-room crypto flags gathered during one sync, written to the store together. */
data class CryptoStoreAggregator(
    val setShouldShareHistoryData: MutableMap<String, Boolean> = mutableMapOf(),
    val setShouldEncryptForInvitedMembersData: MutableMap<String, Boolean> = mutableMapOf(),
) {
    fun isEmpty(): Boolean = setShouldShareHistoryData.isEmpty() && setShouldEncryptForInvitedMembersData.isEmpty()
}
