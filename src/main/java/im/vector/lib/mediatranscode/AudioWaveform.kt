package im.vector.lib.mediatranscode

import android.content.Context
import android.net.Uri

import im.vector.lib.mediatranscode.audio.PcmDecoder

import kotlin.math.abs
import kotlin.math.log10

import timber.log.Timber

/**
 * Computes the amplitude waveform of an audio source: a list of normalized
 * (0..1), logarithmic-scaled amplitude samples, one per time slice.
 */
internal object AudioWaveform {

    /** Duration of one bucket, in milliseconds. */
    private const val BUCKET_MS = 20
    /**
     * Peaks at or below -45 dBFS map to 0 and full scale maps to 1.
     */
    private const val MIN_DB = -45f

    /**
     * @param onPartial optional callback invoked with the buckets computed so far,
     *   each time at least 250 new buckets have been computed.
     */
    fun extract(
        context: Context,
        source: Uri,
        onPartial: ((FloatArray) -> Unit)? = null,
    ): FloatArray {
        // A source that cannot be opened yields an empty waveform.
        val decoder = PcmDecoder.create(context, source, startMs = 0, endMs = Long.MAX_VALUE)
            ?: return floatArrayOf()
        return try {
            val buckets = ArrayList<Float>()
            var bucketPeak = 0f
            var bucketSamples = 0
            // Set from the sample rate on the first callback that reports one; e.g. 44100 Hz gives
            // 882 frames per 20 ms bucket. While it is 0, no bucket is closed.
            var samplesPerBucket = 0
            var lastEmitted = 0
            decoder.decode { buffer, count ->
                if (samplesPerBucket == 0 && decoder.sampleRate > 0) {
                    // s16 frames (mono-equivalent) per bucket
                    samplesPerBucket =
                        (decoder.sampleRate * BUCKET_MS / 1000).coerceAtLeast(1)
                }
                // peak across all channels of each frame
                val channels = decoder.channelCount.coerceAtLeast(1)
                var i = 0
                // A trailing frame with fewer than channels samples is skipped.
                while (i + channels <= count) {
                    var peak = 0
                    for (c in 0 until channels) {
                        peak = maxOf(peak, abs(buffer[i + c].toInt()))
                    }
                    // Dividing by 32768 maps s16 magnitudes into 0..1, with -32768 giving exactly
                    // 1.
                    bucketPeak = maxOf(bucketPeak, peak / 32768f)
                    bucketSamples++
                    if (bucketSamples >= samplesPerBucket && samplesPerBucket > 0) {
                        buckets.add(toNormalized(bucketPeak))
                        bucketPeak = 0f
                        bucketSamples = 0
                    }
                    i += channels
                }
                if (onPartial != null && buckets.size - lastEmitted >= 250) {
                    lastEmitted = buckets.size
                    // Each call receives a fresh array with every bucket so far, not only the new
                    // ones.
                    onPartial(buckets.toFloatArray())
                }
                true
            }
            // Keeps the final partial bucket.
            if (bucketSamples > 0) buckets.add(toNormalized(bucketPeak))
            buckets.toFloatArray()
        } catch (e: Exception) {
            Timber.w(e, "AudioWaveform: cannot read $source")
            floatArrayOf()
        } finally {
            // Runs on success and on failure.
            decoder.release()
        }
    }

    private fun toNormalized(peak: Float): Float {
        if (peak <= 0f) return 0f
        val db = 20f * log10(peak)
        // E.g. peak 0.1 is -20 dB, giving (−20 + 45) / 45 ≈ 0.56.
        return ((db - MIN_DB) / (-MIN_DB)).coerceIn(0f, 1f)
    }
}
