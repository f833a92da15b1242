package org.gallarel.android.sdk.internal.session.room.create

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomStateEvent
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.identity.EnsureIdentityTokenTask
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore

/**
 * Turns what the user chose into the createRoom body: the avatar, history visibility, guest
 * access and encryption become initial state events, after the ones the caller set. Encryption is
 * the algorithm asked for or, where the caller enables it if the invited users support it, megolm
 * when each invited user has a device (their keys downloaded through the crypto service) and none
 * is invited by e-mail or phone number. It takes what the session graph hands it; the identity
 * server's 3pid invites and avatar uploads do not use them yet.
 */
@Suppress("unused")
class CreateRoomBodyBuilder(
        private val ensureIdentityTokenTask: EnsureIdentityTokenTask?,
        private val cryptoService: CryptoService?,
        private val identityStore: SqlIdentityStore?,
        private val fileUploader: FileUploader?,
        private val userId: String,
        private val accessTokenProvider: AccessTokenProvider?,
) {
    suspend fun build(params: CreateRoomParams): CreateRoomBody {
        val initialStates = params.initialStates.toMutableList()
        params.avatarUri?.let { initialStates += CreateRoomStateEvent("m.room.avatar", mapOf("url" to it), "") }
        params.historyVisibility?.let { initialStates += CreateRoomStateEvent("m.room.history_visibility", mapOf("history_visibility" to it.wireName()), "") }
        params.guestAccess?.let { initialStates += CreateRoomStateEvent("m.room.guest_access", mapOf("guest_access" to it.value), "") }
        val algorithm = params.algorithm ?: MXCRYPTO_ALGORITHM_MEGOLM.takeIf { params.enableEncryptionIfInvitedUsersSupportIt && invitedUsersSupportEncryption(params) }
        algorithm?.let { initialStates += CreateRoomStateEvent(EventType.STATE_ROOM_ENCRYPTION, mapOf("algorithm" to it), "") }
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

    private suspend fun invitedUsersSupportEncryption(params: CreateRoomParams): Boolean {
        val crypto = cryptoService ?: return false
        if (params.invite3pids.isNotEmpty()) return false
        val devices = crypto.downloadKeysIfNeeded(params.invitedUserIds, forceDownload = false)
        return params.invitedUserIds.all { !devices.getUserDeviceIds(it).isNullOrEmpty() }
    }

    private fun Enum<*>.wireName(): String = javaClass.getField(name).getAnnotation(com.squareup.moshi.Json::class.java)?.name ?: name.lowercase()
}
