package org.gallarel.android.sdk.internal.session.identity

/** Holds the APIs of the identity server the user has set; the identity service and its tasks share one. */
class IdentityApiProvider {
    /** The account API of the current identity server, sending the session's token there; null without a server. */
    @Volatile
    var identityAuthAPI: IdentityAuthAPI? = null

    /** The lookup and validation API of the current identity server, with the same token; null without a server. */
    @Volatile
    var identityApi: IdentityAPI? = null
}
