@file:JvmName("CredentialsKt")

package org.gallarel.android.sdk.api.auth.data

import java.security.MessageDigest

/** The id a session is stored under: a digest of the account and its device. */
fun Credentials.sessionId(): String {
    val key = if (deviceId.isNullOrBlank()) userId else "$userId|$deviceId"
    return key.md5()
}

/** The hex MD5 of this string; a user's id hashed so names the user's folders. */
fun String.md5(): String = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
