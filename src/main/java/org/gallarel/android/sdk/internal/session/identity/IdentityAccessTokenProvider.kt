package org.gallarel.android.sdk.internal.session.identity

import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore

/** The token of this session's account on its identity server, if one was opened. */
class IdentityAccessTokenProvider(private val identityStore: SqlIdentityStore) : AccessTokenProvider {
    override fun getToken(): String? = identityStore.getIdentityData()?.token
}
