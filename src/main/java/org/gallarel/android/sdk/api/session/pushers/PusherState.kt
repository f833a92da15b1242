package org.gallarel.android.sdk.api.session.pushers

/** Where a pusher of this device stands with the server. */
enum class PusherState {
    UNREGISTERED,
    REGISTERING,
    UNREGISTERING,
    REGISTERED,
    FAILED_TO_REGISTER
}
