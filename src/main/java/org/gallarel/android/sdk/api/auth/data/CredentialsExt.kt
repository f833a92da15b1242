@file:JvmName("CredentialsKt")

package org.gallarel.android.sdk.api.auth.data

import java.security.MessageDigest

/** The id a session is stored under: a digest of the account and its device. */
fun Credentials.sessionId(): String {
    val key = if (deviceId.isNullOrBlank()) userId else "$userId|$deviceId"
    return MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
