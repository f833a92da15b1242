package org.gallarel.android.sdk.internal.network.token

/** Gives the access token the next request of a session is signed with. */
interface AccessTokenProvider {
    fun getToken(): String?
}
