package org.gallarel.android.sdk.api.auth.data

/** How a session was signed in; kept with its params. */
enum class LoginType {
    PASSWORD,
    SSO,
    UNSUPPORTED,
    CUSTOM,
    DIRECT,
    UNKNOWN;

    companion object {
        fun fromName(name: String) = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
