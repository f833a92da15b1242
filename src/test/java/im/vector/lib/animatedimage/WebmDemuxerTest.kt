package im.vector.lib.animatedimage

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebmDemuxerTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun anAnimatedPngIsReadAsItsFramesComposedOnTheCanvasWithTheirDelays() {
        // A 2x2 red frame shown 50 ms, then a 1x1 blue frame at (1, 1) blended over it for 1/10 s.
        val red = png(2, 2, Color.RED)
        val blue = png(1, 1, Color.BLUE)
        val apng = ByteArrayOutputStream().apply {
            write(red.copyOfRange(0, 8))
            write(red.copyOfRange(8, 33))
            chunk("acTL", ByteBuffer.allocate(8).putInt(2).putInt(0).array())
            chunk("fcTL", fcTL(0, 2, 2, 0, 0, 50, 1000, blend = 0))
            idatPayloads(red).forEach { chunk("IDAT", it) }
            chunk("fcTL", fcTL(1, 1, 1, 1, 1, 1, 10, blend = 1))
            idatPayloads(blue).forEach { chunk("fdAT", ByteBuffer.allocate(4 + it.size).putInt(2).put(it).array()) }
            chunk("IEND", ByteArray(0))
        }.toByteArray()
        val file = folder.newFile("anim.png").apply { writeBytes(apng) }

        assertEquals(AnimatedImageFormat.APNG, AnimatedImageFormat.detect(file))
        val frames = WebmDemuxer.readFrames(file, AnimatedImageFormat.APNG)!!

        assertEquals(listOf(50, 100), frames.map { it.durationMs })
        assertEquals(listOf(Color.RED, Color.RED), listOf(frames[0].bitmap.getPixel(0, 0), frames[0].bitmap.getPixel(1, 1)))
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(frames[1].bitmap.getPixel(0, 0), frames[1].bitmap.getPixel(1, 1)))
    }

    private fun png(width: Int, height: Int, color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    private fun idatPayloads(png: ByteArray): List<ByteArray> {
        val buffer = ByteBuffer.wrap(png)
        val payloads = ArrayList<ByteArray>()
        var offset = 8
        while (offset + 8 <= png.size) {
            val length = buffer.getInt(offset)
            if (String(png, offset + 4, 4, Charsets.US_ASCII) == "IDAT") payloads += png.copyOfRange(offset + 8, offset + 8 + length)
            offset += 12 + length
        }
        return payloads
    }

    private fun fcTL(sequence: Int, width: Int, height: Int, x: Int, y: Int, delayNum: Int, delayDen: Int, blend: Int): ByteArray =
            ByteBuffer.allocate(26).putInt(sequence).putInt(width).putInt(height).putInt(x).putInt(y)
                    .putShort(delayNum.toShort()).putShort(delayDen.toShort()).put(0).put(blend.toByte()).array()

    private fun ByteArrayOutputStream.chunk(type: String, data: ByteArray) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        write(ByteBuffer.allocate(4).putInt(data.size).array())
        write(typeBytes)
        write(data)
        write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typeBytes); update(data) }.value.toInt()).array())
    }
}
