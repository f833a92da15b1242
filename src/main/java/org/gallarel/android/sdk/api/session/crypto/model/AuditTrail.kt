package org.gallarel.android.sdk.api.session.crypto.model

/**
 * One entry of the key audit trail (keys forwarded, withheld or requested), with its local time.
 */
data class AuditTrail(
        val ageLocalTs: Long,
        val type: TrailType,
        val info: AuditInfo
)
