/*
 * Round-trips attachment data through the Moshi adapter, so that an upload read back from its
 * queued JSON equals the one written, first with an explicit quality and resize and then with the
 * original size kept.
 */
package org.gallarel.android.sdk.api.session.content

import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.junit.Assert.assertEquals
import org.junit.Test

/** An upload waiting in the work queue keeps the compression chosen in the preview. */
class ContentAttachmentDataJsonAdapterTest {

    @Test
    fun theCompressionChoiceSurvivesTheWorkQueue() {
        val adapter = MoshiProvider.providesMoshi().adapter(ContentAttachmentData::class.java)
        val resized = ContentAttachmentData(size = 10, width = 4000, height = 3000, name = "a.jpg", queryUri = "content://a/1",
                mimeType = "image/jpeg", type = ContentAttachmentData.Type.IMAGE, compressionQuality = 55, compressionWidth = 1600, compressionHeight = 1200)
        assertEquals(resized, adapter.fromJson(adapter.toJson(resized)))
        // The copy clears all three compression fields and sets keepOriginalSize, so this second
        // round trip checks that null fields and the flag come back unchanged.
        val original = resized.copy(compressionQuality = null, compressionWidth = null, compressionHeight = null, keepOriginalSize = true)
        assertEquals(original, adapter.fromJson(adapter.toJson(original)))
    }
}
