package im.vector.lib.mediatranscode.audio

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.sin

/** A clip sped up or slowed down keeps its pitch and gets the length the speed asks for. */
class PcmSpeedProcessorTest {

    private val rate = 8000

    private fun sine(seconds: Int, hz: Int) = ShortArray(rate * seconds) { (sin(2 * PI * hz * it / rate) * 10000).toInt().toShort() }

    private fun process(input: ShortArray, speed: Float, changePitch: Boolean): ShortArray {
        val processor = PcmSpeedProcessor(rate, 1, changePitch).apply { setSpeed(speed) }
        // Fed in chunks, as the exporter hands decoded buffers over.
        val out = input.toList().chunked(1024).flatMap { processor.process(it.toShortArray(), it.size).toList() } +
                processor.endOfStream().toList()
        return out.toShortArray()
    }

    private fun frequency(samples: ShortArray): Int {
        val crossings = (1 until samples.size).count { samples[it - 1] < 0 && samples[it] >= 0 }
        return crossings * rate / samples.size
    }

    @Test
    fun speedChangesTheLengthAndOnlyTheResamplerChangesThePitch() {
        val input = sine(2, 200)
        val faster = process(input, 2f, changePitch = false)
        assertEquals(rate.toFloat(), faster.size.toFloat(), rate * 0.05f)
        assertEquals(200f, frequency(faster).toFloat(), 10f)

        val slower = process(input, 0.75f, changePitch = false)
        assertEquals(input.size / 0.75f, slower.size.toFloat(), rate * 0.05f)
        assertEquals(200f, frequency(slower).toFloat(), 10f)

        // With the pitch allowed to change, a faster clip sounds higher.
        val chipmunk = process(input, 2f, changePitch = true)
        assertEquals(rate.toFloat(), chipmunk.size.toFloat(), rate * 0.05f)
        assertEquals(400f, frequency(chipmunk).toFloat(), 20f)
    }
}
