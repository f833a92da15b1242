package org.gallarel.android.sdk.api.session.profile

/**
 * Profile field names. Each extended field is written under its stable name and read from the
 * stable name first, then from the unstable names other clients still write.
 */
object ProfileKeys {
    const val DISPLAY_NAME = "displayname"
    const val AVATAR_URL = "avatar_url"

    @JvmField val BANNER_KEYS = listOf("m.banner_url", "chat.commet.profile_banner")
    @JvmField val STATUS_KEYS = listOf("m.status", "org.gallarel.msc4426.status", "chat.commet.profile_status")
    @JvmField val ALL_BIOGRAPHY_KEYS = listOf("m.biography", "gay.fomx.biography", "chat.commet.profile_bio", "moe.sable.app.bio")
    @JvmField val PRONOUN_KEYS = listOf("m.pronouns", "io.fsky.nyx.pronouns")
    @JvmField val COLOR_KEYS = listOf(
            "m.color_preference", "eu.she-a.color", "chat.commet.profile_color_scheme",
            "moe.sable.app.name_color_light_theme", "moe.sable.app.name_color_dark_theme", "moe.sable.app.name_color",
    )
    @JvmField val TIMEZONE_KEYS = listOf("m.tz", "us.cloke.msc4175.tz")

    /** The value of the first of [keys] present in [profile]. */
    fun firstOf(profile: Map<String, Any?>?, keys: List<String>): Any? = keys.firstNotNullOfOrNull { profile?.get(it) }
}
