package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileKeys

/** The content of an m.room.member state event, with the profile colour fields it may carry. */
@JsonClass(generateAdapter = true)
data class RoomMemberContent(
        @JvmField val membership: Membership,
        @JvmField val reason: String? = null,
        @Json(name = "displayname") @JvmField val displayName: String? = null,
        @Json(name = "avatar_url") @JvmField val avatarUrl: String? = null,
        @Json(name = "is_direct") @JvmField val isDirect: Boolean = false,
        @Json(name = "third_party_invite") @JvmField val thirdPartyInvite: Invite? = null,
        @Json(name = "m.color_preference") @JvmField val colorPreference: Any? = null,
        @Json(name = "eu.she-a.color") @JvmField val sheAColor: Any? = null,
        @Json(name = "chat.commet.profile_color_scheme") @JvmField val commetColorScheme: Any? = null,
        @Json(name = "moe.sable.app.name_color_light_theme") @JvmField val sableNameColorLight: Any? = null,
        @Json(name = "moe.sable.app.name_color_dark_theme") @JvmField val sableNameColorDark: Any? = null,
        @Json(name = "moe.sable.app.name_color") @JvmField val sableNameColor: Any? = null
) {
    /** The member's name colour, read from its colour fields in the order a profile's are read. */
    fun effectiveColorPreference(): ColorPreference? = ColorPreference.fromProfileFields(
            ProfileKeys.COLOR_KEYS.zip(listOf(colorPreference, sheAColor, commetColorScheme, sableNameColorLight, sableNameColorDark, sableNameColor)).toMap())
}

/** The member content of an m.room.member event; null when its content is not one. */
fun Event.getFixedRoomMemberContent(): RoomMemberContent? = content.toModel<RoomMemberContent>()
