package org.gallarel.android.sdk.api.auth

/** The `auth` dict a request sends to complete one stage of interactive auth. */
interface UIABaseAuth {
    val session: String?

    fun hasAuthInfo(): Boolean

    fun copyWithSession(session: String): UIABaseAuth

    fun asMap(): Map<String, *>
}

/** Password stage of interactive auth. */
data class UserPasswordAuth(
        override val session: String? = null,
        val type: String = "m.login.password",
        val password: String? = null,
        val user: String? = null,
) : UIABaseAuth {
    override fun hasAuthInfo() = password != null

    override fun copyWithSession(session: String) = copy(session = session)

    override fun asMap(): Map<String, *> = mapOf(
            "session" to session,
            "type" to type,
            "password" to password,
            "identifier" to mapOf("type" to "m.id.user", "user" to user),
    )
}
