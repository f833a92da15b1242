/*
 * Gives one room's aliases by passing its room id to shared tasks: reading lists the aliases its
 * homeserver holds, and adding registers a new alias from the given local part.
 */
package org.gallarel.android.sdk.internal.session.room.alias

import org.gallarel.android.sdk.api.session.room.alias.AliasService
import org.gallarel.android.sdk.internal.session.directory.DefaultAddRoomAliasTask

internal class DefaultAliasService(
        private val roomId: String,
        private val getRoomLocalAliasesTask: DefaultGetRoomLocalAliasesTask,
        private val addRoomAliasTask: DefaultAddRoomAliasTask,
) : AliasService {
    override suspend fun getRoomAliases(): List<String> = getRoomLocalAliasesTask.execute(roomId)

    override suspend fun addAlias(aliasLocalPart: String) {
        addRoomAliasTask.execute(roomId, aliasLocalPart)
    }
}
