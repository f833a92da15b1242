package org.gallarel.android.sdk.api.session.room.alias

/** The aliases of one room. */
interface AliasService {
    /** The aliases that the user's homeserver holds for the room. */
    suspend fun getRoomAliases(): List<String>

    /** Publishes [aliasLocalPart] (the part between '#' and ':') on the user's homeserver for the room. */
    suspend fun addAlias(aliasLocalPart: String)
}
