package org.gallarel.android.sdk.internal.auth.version

/** True when the homeserver speaks a client-server API version from r0.5 on. */
fun Versions.isSupportedBySdk(): Boolean =
        supportedVersions.orEmpty().any { it.startsWith("v1.") || it == "r0.5.0" || it == "r0.6.0" || it == "r0.6.1" }

/** True when the homeserver can sign out the other devices when the password changes. */
fun Versions.doesServerSupportLogoutDevices(): Boolean =
        supportedVersions.orEmpty().any { it.startsWith("v1.") || it == "r0.6.1" }

/** True when the versions are too old for login and registration. */
fun Versions.isLoginAndRegistrationSupportedBySdk(): Boolean = isSupportedBySdk()
