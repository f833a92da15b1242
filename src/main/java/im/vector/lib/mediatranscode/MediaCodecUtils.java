/*
 * Static shortcuts over Android MediaCodec, MediaExtractor and MediaFormat calls that fix the
 * timeouts, flags, format keys and AAC MIME type in one place. The class holds no state: each
 * method acts only on the codec, extractor, format or buffer info it is given. Callers still own
 * the codec lifecycle of creating, configuring, starting, queueing, dequeueing and releasing.
 */
package im.vector.lib.mediatranscode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public abstract class MediaCodecUtils {
    public static int dequeueInputBuffer10ms(MediaCodec codec) {
        // Timeouts are in microseconds, so 10000 means 10 ms; a negative result means no input
        // buffer freed up in time.
        return codec.dequeueInputBuffer(10000L);
    }

    public static int dequeueInputBuffer5ms(MediaCodec codec) {
        return codec.dequeueInputBuffer(5000L);
    }

    public static int dequeueOutputBuffer5ms(MediaCodec codec, MediaCodec.BufferInfo info) {
        // Fills info for the returned buffer index; negative results are status codes such as
        // try-again or format-changed, not indices.
        return codec.dequeueOutputBuffer(info, 5000L);
    }

    // Flag 1 configures the codec as an encoder.
    public static void configureEncoder(MediaCodec codec, MediaFormat format) {
        codec.configure(format, null, null, 1);
    }

    public static int readSampleData(MediaExtractor extractor, ByteBuffer buffer) {
        // Returns the number of bytes written at offset 0, or -1 once the extractor has no more
        // samples.
        return extractor.readSampleData(buffer, 0);
    }

    // Profile 2 is AAC LC.
    public static void setAacLcProfile(MediaFormat format) {
        format.setInteger("aac-profile", 2);
    }

    public static long getDurationUs(MediaFormat format) {
        // getLong has no default here, so callers should check hasDuration first.
        return format.getLong("durationUs");
    }

    public static MediaCodec createAacEncoder() {
        try {
            return MediaCodec.createEncoderByType("audio/mp4a-latm");
        } catch (Throwable thrown) {
            // createEncoderByType declares IOException; the throw keeps the compiler satisfied
            // while rethrow propagates the original exception unwrapped.
            throw rethrow(thrown);
        }
    }

    public static MediaFormat createAacFormat(int sampleRate, int channelCount) {
        return MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channelCount);
    }

    public static String getMime(MediaFormat format) {
        return format.getString("mime");
    }

    public static void clearSize(MediaCodec.BufferInfo info) {
        // A size of 0 marks the buffer as carrying no data.
        info.size = 0;
    }

    public static void setBufferInfo(MediaCodec.BufferInfo info, int size, long presentationTimeUs, int flags) {
        info.set(0, size, presentationTimeUs, flags);
    }

    // Flag 4 marks the end of the stream.
    public static void queueEndOfStream(MediaCodec codec, int index) {
        codec.queueInputBuffer(index, 0, 0, 0L, 4);
    }

    public static void configureDecoder(MediaCodec codec, MediaFormat format) {
        // Flag 0 configures a decoder, with no output surface and no crypto.
        codec.configure(format, null, null, 0);
    }

    public static void advance(MediaExtractor extractor) {
        extractor.advance();
    }

    // Mode 0 seeks to the previous sync sample.
    public static void seekTo(MediaExtractor extractor, long timeUs) {
        extractor.seekTo(timeUs, 0);
    }

    public static void clearRotation(MediaFormat format) {
        format.setInteger("rotation-degrees", 0);
    }

    public static void setBitrate(MediaFormat format, int bitrate) {
        format.setInteger("bitrate", bitrate);
    }

    public static boolean hasDuration(MediaFormat format) {
        return format.containsKey("durationUs");
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
