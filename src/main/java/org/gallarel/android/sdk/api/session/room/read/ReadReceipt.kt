package org.gallarel.android.sdk.api.session.room.read

import org.gallarel.android.sdk.api.session.room.sender.SenderInfo

/** A member's read receipt on an event, with the time the member read it. */
data class ReadReceipt(
        val roomMember: SenderInfo,
        val originServerTs: Long,
        /** The thread the receipt is for, null for the main timeline or an unthreaded receipt. */
        val threadId: String? = null
)
