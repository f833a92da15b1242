package org.gallarel.android.sdk.internal.session.room.create

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomStateEvent
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.internal.di.MoshiProvider

/**
 * Turns what the user chose into the createRoom body: the avatar, history visibility, guest
 * access and encryption become initial state events, after the ones the caller set.
 */
class CreateRoomBodyBuilder {
    fun build(params: CreateRoomParams): CreateRoomBody {
        val initialStates = params.initialStates.toMutableList()
        params.avatarUri?.let { initialStates += CreateRoomStateEvent("m.room.avatar", mapOf("url" to it), "") }
        params.historyVisibility?.let { initialStates += CreateRoomStateEvent("m.room.history_visibility", mapOf("history_visibility" to it.wireName()), "") }
        params.guestAccess?.let { initialStates += CreateRoomStateEvent("m.room.guest_access", mapOf("guest_access" to it.value), "") }
        params.algorithm?.let { initialStates += CreateRoomStateEvent(EventType.STATE_ROOM_ENCRYPTION, mapOf("algorithm" to it), "") }
        val creationContent = params.creationContent.toMutableMap<String, Any>()
        if (params.disableFederation) creationContent["m.federate"] = false
        @Suppress("UNCHECKED_CAST")
        val powerLevels = params.powerLevelContentOverride?.let { MoshiProvider.providesMoshi().adapter(Any::class.java).toJsonValue(it) as? Map<String, Any> }
        return CreateRoomBody(
                params.visibility,
                params.roomAliasName?.takeIf { it.isNotBlank() },
                params.name?.takeIf { it.isNotBlank() },
                params.topic?.takeIf { it.isNotBlank() },
                params.invitedUserIds.toList(),
                creationContent.takeIf { it.isNotEmpty() },
                initialStates.takeIf { it.isNotEmpty() },
                params.preset ?: if (params.isDirect == true) CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT else null,
                params.isDirect,
                powerLevels,
                params.roomVersion,
        )
    }

    private fun Enum<*>.wireName(): String = javaClass.getField(name).getAnnotation(com.squareup.moshi.Json::class.java)?.name ?: name.lowercase()
}
