package org.gallarel.android.sdk.api.session.profile

/**
 * The colour a user wants their name shown in, one for light and one for dark themes, each a
 * "#rrggbb" string. On the wire: {"on_light": "#rrggbb", "on_dark": "#rrggbb"}, or one colour for both.
 */
data class ColorPreference(@JvmField val onLight: String?, @JvmField val onDark: String?) {
    val isEmpty: Boolean get() = onLight == null && onDark == null

    fun toContent(): Map<String, Any> = buildMap {
        onLight?.let { put("on_light", it) }
        onDark?.let { put("on_dark", it) }
    }

    companion object {
        private val HEX = Regex("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6})")

        /** "#abc" or "#AABBCC" as "#aabbcc"; anything else is null. */
        @JvmStatic
        fun normalizeHex(value: String?): String? {
            val hex = value?.trim()?.takeIf { HEX.matches(it) } ?: return null
            val digits = hex.substring(1).lowercase()
            return "#" + if (digits.length == 3) digits.map { "$it$it" }.joinToString("") else digits
        }

        /**
         * The preference of a whole profile: an object field first, then the separate light and
         * dark colours, then one colour for both.
         */
        @JvmStatic
        fun fromProfileFields(profile: Map<String, Any?>?): ColorPreference? {
            if (profile == null) return null
            listOf("m.color_preference", "eu.she-a.color", "chat.commet.profile_color_scheme").forEach { key ->
                fromContent(profile[key])?.let { return it }
            }
            val light = normalizeHex(profile["moe.sable.app.name_color_light_theme"] as? String)
            val dark = normalizeHex(profile["moe.sable.app.name_color_dark_theme"] as? String)
            if (light != null || dark != null) return ColorPreference(light ?: dark, dark ?: light)
            return fromContent(profile["moe.sable.app.name_color"])
        }

        fun fromContent(value: Any?): ColorPreference? = when (value) {
            is String -> normalizeHex(value)?.let { ColorPreference(it, it) }
            is Map<*, *> -> ColorPreference(normalizeHex(value["on_light"] as? String), normalizeHex(value["on_dark"] as? String))
            else -> null
        }?.takeIf { !it.isEmpty }
    }
}
