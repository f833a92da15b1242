package org.gallarel.android.sdk.api.session.events.model

/** The events the user sends carry a local id with this prefix until the server gives theirs. */
object LocalEcho {
    const val LOCAL_ID_PREFIX = "\$local."
}
