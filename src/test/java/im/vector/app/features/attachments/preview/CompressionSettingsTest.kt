package im.vector.app.features.attachments.preview

import org.junit.Assert.assertEquals
import org.junit.Test

class CompressionSettingsTest {

    @Test
    fun aTargetSizeEqualToTheSourceIsDroppedAndAnyOtherKept() {
        assertEquals(CompressionSettings(80), CompressionSettings(80, 1920, 1080).withoutRedundantSize(1920, 1080))
        assertEquals(CompressionSettings(80, 1280, 720), CompressionSettings(80, 1280, 720).withoutRedundantSize(1920, 1080))
        // Only the pair counts: a size that matches in one side alone still resizes.
        assertEquals(CompressionSettings(70, 1920, 720), CompressionSettings(70, 1920, 720).withoutRedundantSize(1920, 1080))
    }
}
