package org.gallarel.android.sdk.api.session.profile

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.gallarel.android.sdk.api.MatrixPatterns
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.crypto.attachments.isValid
import org.gallarel.android.sdk.api.session.crypto.attachments.isValid
import org.gallarel.android.sdk.api.session.crypto.attachments.toElementToDecrypt
import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.events.model.toModel

/**
 * Holds normalized profile overrides, read from the MSC4529 profile overrides account data
 * and keyed by user id.
 *
 * Every consumer resolves a user through the userId lookups below, which choose between the override
 * and the base profile value.
 */
object ProfileOverrides {

    /** All the various account data types we support */
    val ACCOUNT_DATA_TYPES = listOf("m.profile_overrides", "org.gallarel.msc4529.profile_overrides")

    /**
     * A resolved access to profile media (avatar, banner), encapsulate the common shape of override entry.
     * [EncryptedFileInfo] is non null when the media is encrypted.
     */
    data class ProfileMedia(val url: String, val encryptedFile: EncryptedFileInfo?)

    /** The active overrides, normalized. */
    @Volatile
    var overrides: Map<String, Any?> = emptyMap()

    /** Overrides are only accepted from this session, see [set]. */
    @Volatile
    var ownerSessionId: String? = null

    /**
     * Buffer of one with DROP_OLDEST makes tryEmit never fail or suspend; a slow collector sees
     * only the newest set, so ids from a dropped emission are lost to it.
     */
    val _changes = MutableSharedFlow<Set<String>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Emits the user ids whose overrides changed. */
    val changes: SharedFlow<Set<String>> = _changes.asSharedFlow()

    /**
     * Returns false, changing nothing, unless sessionId equals ownerSessionId; while
     * ownerSessionId is null every call is rejected. The check and apply run under one lock.
     */
    fun set(sessionId: String, parsed: Map<String, Any?>): Boolean =
        synchronized(this) {
            if (sessionId != ownerSessionId) return false
            applyLocked(parsed)
            true
        }

    /**
     * Expects the lock on this object to be held, as in [set], so the diff against overrides and
     * the write cannot interleave.
     */
    fun applyLocked(parsed: Map<String, Any?>) {
        // Nothing to emit when the snapshot is equal to the current one.
        if (parsed != overrides) {
            // Union of old and new user ids whose entries differ, removed users included. Example:
            // old {a: X, b: Y}, new {b: Y2, c: Z} gives {a, b, c}.
            val changed = (
                overrides.keys + parsed.keys
                ).filterTo(mutableSetOf()) { overrides[it] != parsed[it] }
            overrides = parsed
            _changes.tryEmit(changed)
        }
    }

    /**
     * Fields that are not media; an encrypted file value given for one of them is dropped by [parse].
     */
    val KNOWN_NON_MEDIA_FIELDS = setOf(
        "displayname",
        "m.pronouns",
        "io.fsky.nyx.pronouns",
        "m.tz",
        "us.cloke.msc4175.tz",
        "m.status",
        "org.gallarel.msc4426.status",
        "chat.commet.profile_status",
        "m.biography",
        "gay.fomx.biography",
        "chat.commet.profile_bio",
        "moe.sable.app.bio",
        "m.color_preference",
        "eu.she-a.color",
        "moe.sable.app.name_color_light_theme",
        "moe.sable.app.name_color_dark_theme",
        "moe.sable.app.name_color",
        "chat.commet.profile_color_scheme",
    )

    /**
     * The decryption descriptor for the overridden encrypted avatar of [userId].
     */
    fun avatarDecryptionFor(userId: String): ElementToDecrypt? =
        mediaOverrideFor(userId, "avatar_url")
            ?.encryptedFile
            ?.toElementToDecrypt()

    /** The override avatar decrypt for any user mapped to this url. */
    fun avatarDecryptionForUrl(url: String?): ElementToDecrypt? {
        // Linear scan over all overridden users; the first match in key order wins.
        if (url == null || overrides.isEmpty()) return null
        for (userId in overrides.keys) {
            val entry = mediaOverrideFor(userId, "avatar_url") ?: continue
            val file = entry.encryptedFile ?: continue
            // Matches on the encrypted file's own url; an entry whose descriptor cannot be built
            // is skipped.
            if (file.url == url) file.toElementToDecrypt()?.let { return it }
        }
        return null
    }

    /**
     * The avatar url for [userId], falling back to [fallback] when no override applies.
     *
     * - [fallback] is returned when no profile override is present for the user at all
     *   (see [fieldsFor]).
     *
     * - For a user who overrides other profile fields like display name but not avatar, we keep the avatar from the base profile.
     *
     * - An invalid or blank override value also gives [fallback].
     */
    fun avatarUrlOr(userId: String?, fallback: String?): String? {
        // Check we have an override for that user before looking at the field
        fieldsFor(userId) ?: return fallback
        // A present key whose value is null or invalid still ends in [fallback] through the elvis.
        return if ("avatar_url" in (fieldsFor(userId) ?: emptyMap<String, Any?>()))
            mediaOverrideFor(userId, "avatar_url")?.url ?: fallback
        else
            fallback
    }

    /** The display name of [userId] override, else [fallback]. */
    fun displayNameOr(userId: String?, fallback: String?): String? {
        fieldsFor(userId) ?: return fallback
        return if ("displayname" in (fieldsFor(userId) ?: emptyMap<String, Any?>()))
            // Any non-String value gives [fallback].
            fieldsFor(userId)?.get("displayname") as? String ?: fallback
        else
            fallback
    }

    /** The override fields of [userId], null when there are none. */
    fun fieldsFor(userId: String?): Map<String, Any?>? = userId?.let {
        (overrides[it] as? Map<String, Any?>)?.takeIf { map -> map.isNotEmpty() }
    }

    /** The media of the first of [fields] present in the overrides of [userId], else [fallbackUrl]. */
    fun mediaOr(userId: String?, fallbackUrl: String?, fields: List<String>): ProfileMedia? {
        val map = fieldsFor(userId)
        // The first field present wins even when its value is null or invalid; the result is then
        // null and [fallbackUrl] is not used. Example: fields ["avatar_url"] with override
        // {avatar_url: null} gives null.
        val winning = fields.firstOrNull { it in (map ?: emptyMap<String, Any?>()) }
        if (winning != null) return mediaOverrideFor(userId, winning)
        return fallbackUrl?.let { ProfileMedia(it, null) }
    }

    /**
     * The media override of [field] for [userId]: the encrypted file when its url is an mxc:// one,
     * else the plain url value.
     * - NULL : no value, blank or invalid
     * - CONTENT : valid
     */
    fun mediaOverrideFor(userId: String?, field: String): ProfileMedia? {
        // A missing key and an explicit null both return null.
        val value = fieldsFor(userId)?.get(field) ?: return null
        return when (value) {
            is EncryptedFileInfo -> value.url
                ?.takeIf { it.startsWith("mxc://") }
                ?.let { ProfileMedia(it, value) }
            is String -> value.ifBlank { null }?.let { ProfileMedia(it, null) }
            else -> null
        }
    }

    /**
     * Layer [userId] overrides onto a sync base [profile]
     * Returns the base map untouched when [userId] has no override
     * - A null field value removes that field from the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun mergedOver(userId: String, profile: Map<String, Any?>): Map<String, Any?> {
        // Returns the same instance when there is no override; otherwise a copy, so [profile] is
        // never mutated.
        val fields = fieldsFor(userId) ?: return profile
        val result = profile.toMutableMap()
        for ((key, value) in fields) {
            if (value == null) result.remove(key) else result[key] = value
        }
        return result
    }

    /** Parse overrides account data content (both unstable and stable event types) */
    @Suppress("UNCHECKED_CAST")
    fun parse(isEncryptedRoomScoped: Boolean, content: Map<String, Any>?): Map<String, Any?> =
        (content ?: emptyMap())
            .mapNotNull { (outerKey, value) ->
                if (!MatrixPatterns.isUserId(outerKey)) return@mapNotNull null
                // User entries whose value is not a map are dropped.
                val fields = value as? Map<*, *> ?: return@mapNotNull null
                val normalized = fields
                    .mapNotNull { (rawField, fieldValue) ->
                        val field = rawField as? String ?: return@mapNotNull null
                        val encryptedFile = fieldValue.toEncryptedFileInfo()
                            ?.takeIf { it.isValid() && it.url?.startsWith("mxc://") == true }
                        when {
                            // An encrypted value is kept only in encrypted room scope and for
                            // fields outside [KNOWN_NON_MEDIA_FIELDS]; otherwise the field is
                            // dropped and never reaches the type checks below.
                            encryptedFile != null -> if (isEncryptedRoomScoped && field !in KNOWN_NON_MEDIA_FIELDS) field to encryptedFile else null
                            // A null field value is kept, it removes the field when merged
                            fieldValue == null -> field to null
                            else -> field.takeIf {
                                // A known field whose value has the wrong type is dropped.
                                when (field) {
                                    "displayname", "m.tz",
                                    "us.cloke.msc4175.tz", "moe.sable.app.bio",
                                    "chat.commet.profile_status", "moe.sable.app.name_color",
                                    "moe.sable.app.name_color_light_theme",
                                    "moe.sable.app.name_color_dark_theme" -> fieldValue is String
                                    // Need to be a list
                                    "m.pronouns", "io.fsky.nyx.pronouns" -> fieldValue is List<*>
                                    "m.status", "org.gallarel.msc4426.status",
                                    "m.biography", "gay.fomx.biography",
                                    "chat.commet.profile_bio", "m.color_preference",
                                    "eu.she-a.color", "chat.commet.profile_color_scheme" -> fieldValue is Map<*, *>
                                    // Media fields need an mxc:// value
                                    "avatar_url", "m.banner_url",
                                    "chat.commet.profile_banner" -> fieldValue is String && fieldValue.startsWith("mxc://")
                                    // Unknown fields are kept as they are
                                    else -> true
                                }
                            }?.let { field to fieldValue }
                        }
                    }
                    .toMap()
                // Users left with no fields are omitted, so [fieldsFor] reports no override for
                // them.
                normalized
                    .takeIf { it.isNotEmpty() }
                    ?.let { outerKey to it }
            }
            .toMap()

    /** Coerce [this] into an [EncryptedFileInfo], null if it is not file like. */
    private fun Any?.toEncryptedFileInfo(): EncryptedFileInfo? = when (val value = this) {
        is EncryptedFileInfo -> value
        is Map<*, *> -> value
            .mapNotNull { (k, v) -> (k as? String)?.let { key -> v?.let { key to it } } }
            .toMap()
            .toModel<EncryptedFileInfo>()
        else -> null
    }
}
