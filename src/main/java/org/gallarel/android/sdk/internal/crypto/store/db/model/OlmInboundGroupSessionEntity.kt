package org.gallarel.android.sdk.internal.crypto.store.db.model

/** A stored megolm inbound session (olm_inbound_group_session); its key joins session id and sender key. */
internal class OlmInboundGroupSessionEntity {
    companion object
}

internal fun OlmInboundGroupSessionEntity.Companion.createPrimaryKey(sessionId: String?, senderKey: String?) = "$sessionId|$senderKey"
