package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache

/** The direct rooms as the stored m.direct account data lists them ({userId: [roomIds]}). */
class DirectChatsHelper(
        private val stores: SessionStores,
        private val directRoomsCache: DirectRoomsCache,
) {
    /** The stored m.direct map, as a mutable copy to change and send back. */
    fun getLocalDirectMap(): MutableMap<String, MutableList<String>> {
        val content = ContentMapper.map(stores.accountData.getUserAccountData("m.direct")?.contentStr).orEmpty()
        return content.mapValuesTo(LinkedHashMap()) { (it.value as? List<*>).orEmpty().filterIsInstance<String>().toMutableList() }
    }
}
