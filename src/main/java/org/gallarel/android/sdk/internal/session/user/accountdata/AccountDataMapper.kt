/*
 * Turns a stored account data row into the event the API gives, parsing its JSON text into a
 * string-keyed map.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.database.model.UserAccountDataEntity

/** Turns a stored account data row into the event the API gives. */
class AccountDataMapper(moshi: Moshi) {
    /**
     * The adapter reads JSON objects as Map<String, Any>.
     */
    private val adapter = moshi.adapter<Content>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * A null contentStr, or a parse that yields null, gives empty content rather than null.
     */
    fun map(entity: UserAccountDataEntity): UserAccountDataEvent =
            UserAccountDataEvent(entity.type, entity.contentStr?.let { adapter.fromJson(it) }.orEmpty())
}
