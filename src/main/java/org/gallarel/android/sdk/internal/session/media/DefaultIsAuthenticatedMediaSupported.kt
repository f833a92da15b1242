package org.gallarel.android.sdk.internal.session.media

/** Whether the homeserver serves media under the authenticated client API; set each time its versions are read. */
class DefaultIsAuthenticatedMediaSupported {
    @Volatile
    var supported: Boolean = false

    operator fun invoke(): Boolean = supported
}
