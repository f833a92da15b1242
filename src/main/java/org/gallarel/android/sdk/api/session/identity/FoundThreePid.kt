package org.gallarel.android.sdk.api.session.identity

/** A third-party id the identity server knows, and the user it is bound to. */
data class FoundThreePid(val threePid: ThreePid, val matrixId: String)
