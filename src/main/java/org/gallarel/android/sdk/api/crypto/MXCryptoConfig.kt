package org.gallarel.android.sdk.api.crypto

/**
 * How the session's end-to-end encryption behaves where the protocol leaves a choice.
 */
data class MXCryptoConfig(
        /** Room keys also go to the devices of invited members, not only joined ones. */
        @JvmField val enableEncryptionForInvitedMembers: Boolean = true,
        /** Missing room keys are asked for only from this user's own devices. */
        @JvmField val limitRoomKeyRequestsToMyDevices: Boolean = false,
        /** Room keys of rooms with shareable history are sent along an invite. */
        @JvmField val shareKeysOnInvite: Boolean = false,
)
