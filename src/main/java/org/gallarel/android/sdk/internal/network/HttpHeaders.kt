/*
 * Header names that the network code reads and sets, spelled once.
 */
package org.gallarel.android.sdk.internal.network

object HttpHeaders {
    const val Authorization = "Authorization"
    const val UserAgent = "User-Agent"
    const val ContentType = "Content-Type"
    const val RetryAfter = "Retry-After"
}
