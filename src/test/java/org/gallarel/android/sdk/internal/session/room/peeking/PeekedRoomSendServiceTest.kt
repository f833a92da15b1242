/*
 * PeekedRoomSendService refuses sends with UnsupportedOperationException, while its calls about
 * queued messages still run: formatting returns null and cancelling failed messages returns
 * without throwing.
 */
package org.gallarel.android.sdk.internal.session.room.peeking

import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class PeekedRoomSendServiceTest {
    @Test
    fun nothingCanBeSentToARoomOnlyPeekedAt() {
        val service = PeekedRoomSendService()

        assertThrows(UnsupportedOperationException::class.java) { service.sendTextMessage("hello") }
        assertThrows(UnsupportedOperationException::class.java) { service.sendEvent("m.reaction", emptyMap<String, Any>()) }
        // Nothing was queued, so there is nothing to format, cancel or resend.
        assertNull(service.computeFormattedHtml("**hi**", true))
        service.cancelAllFailedMessages()
    }
}
