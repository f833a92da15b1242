/*
 * Gathers the event type strings in one object. Most are plain const strings. A few are
 * StableUnstableId values that pair a stable name with a prefixed unstable one. The only logic is
 * isVerificationEvent, which tells whether a type string is one of the seven key verification
 * constants.
 */
package org.gallarel.android.sdk.api.session.events.model

/**
 * Event types of the client-server protocol used by the SDK.
 */
object EventType {
    /**
     * The type an encrypted event carries. Event.getClearType gives the decrypted payload's type
     * in its place once mxDecryptionResult is set.
     */
    const val ENCRYPTED = "m.room.encrypted"
    const val MESSAGE = "m.room.message"
    const val STICKER = "m.sticker"
    const val FEEDBACK = "m.room.message.feedback"
    const val REDACTION = "m.room.redaction"
    const val REACTION = "m.reaction"

    // State events
    const val STATE_ROOM_CREATE = "m.room.create"
    const val STATE_ROOM_MEMBER = "m.room.member"
    const val STATE_ROOM_NAME = "m.room.name"
    const val STATE_ROOM_TOPIC = "m.room.topic"
    const val STATE_ROOM_AVATAR = "m.room.avatar"
    const val STATE_ROOM_ALIASES = "m.room.aliases"
    const val STATE_ROOM_CANONICAL_ALIAS = "m.room.canonical_alias"
    const val STATE_ROOM_JOIN_RULES = "m.room.join_rules"
    const val STATE_ROOM_HISTORY_VISIBILITY = "m.room.history_visibility"
    const val STATE_ROOM_GUEST_ACCESS = "m.room.guest_access"
    const val STATE_ROOM_POWER_LEVELS = "m.room.power_levels"
    const val STATE_ROOM_ENCRYPTION = "m.room.encryption"
    const val STATE_ROOM_TOMBSTONE = "m.room.tombstone"
    const val STATE_ROOM_PINNED_EVENT = "m.room.pinned_events"
    const val STATE_ROOM_SERVER_ACL = "m.room.server_acl"
    const val STATE_ROOM_RELATED_GROUPS = "m.room.related_groups"
    const val STATE_ROOM_THIRD_PARTY_INVITE = "m.room.third_party_invite"
    const val STATE_ROOM_WIDGET_LEGACY = "im.vector.modular.widgets"
    const val STATE_ROOM_WIDGET = "m.widget"
    const val STATE_SPACE_CHILD = "m.space.child"
    const val STATE_SPACE_PARENT = "m.space.parent"
    /**
     * These are not const because Kotlin allows const only for primitives and String. Each pair is
     * built when EventType is first used, and none of them can serve as an annotation argument the
     * way the const strings can.
     */
    val STATE_ROOM_BANNER = StableUnstableId("m.room.banner", "org.gallarel.msc4322.banner")
    val STATE_ROOM_BEACON_INFO = StableUnstableId("m.beacon_info", "org.gallarel.msc3672.beacon_info")
    val STATE_ROOM_PREDECESSOR = StableUnstableId("m.room.predecessor", "org.gallarel.msc3946.room_predecessor")
    val BEACON_LOCATION_DATA = StableUnstableId("m.beacon", "org.gallarel.msc3672.beacon")

    // Calls
    const val CALL_INVITE = "m.call.invite"
    const val CALL_CANDIDATES = "m.call.candidates"
    const val CALL_ANSWER = "m.call.answer"
    const val CALL_SELECT_ANSWER = "m.call.select_answer"
    const val CALL_NEGOTIATE = "m.call.negotiate"
    const val CALL_REJECT = "m.call.reject"
    const val CALL_HANGUP = "m.call.hangup"
    const val CALL_REPLACES = "m.call.replaces"

    // Key verification
    const val KEY_VERIFICATION_START = "m.key.verification.start"
    const val KEY_VERIFICATION_ACCEPT = "m.key.verification.accept"
    const val KEY_VERIFICATION_KEY = "m.key.verification.key"
    const val KEY_VERIFICATION_MAC = "m.key.verification.mac"
    const val KEY_VERIFICATION_CANCEL = "m.key.verification.cancel"
    const val KEY_VERIFICATION_DONE = "m.key.verification.done"
    const val KEY_VERIFICATION_READY = "m.key.verification.ready"

    // Polls
    val POLL_START = StableUnstableId("m.poll.start", "org.gallarel.msc3381.poll.start")
    val POLL_RESPONSE = StableUnstableId("m.poll.response", "org.gallarel.msc3381.poll.response")
    val POLL_END = StableUnstableId("m.poll.end", "org.gallarel.msc3381.poll.end")

    /**
     * Matches only the seven KEY_VERIFICATION_* constants, by exact string. A null type and any
     * other string give false. For example, "m.key.verification.mac" gives true and MESSAGE gives
     * false.
     */
    fun isVerificationEvent(type: String?): Boolean = when (type) {
        KEY_VERIFICATION_START,
        KEY_VERIFICATION_ACCEPT,
        KEY_VERIFICATION_KEY,
        KEY_VERIFICATION_MAC,
        KEY_VERIFICATION_CANCEL,
        KEY_VERIFICATION_DONE,
        KEY_VERIFICATION_READY -> true
        else -> false
    }
}
