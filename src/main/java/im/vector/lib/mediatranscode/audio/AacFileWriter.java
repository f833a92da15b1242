package im.vector.lib.mediatranscode.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Streams PCM chunks into a MediaCodec AAC encoder and muxes into MP4.
 *
 * Codec config:
 * - 64 kbps for mono, 128 kbps for stereo (LC-AAC)
 */
public final class AacFileWriter {

    private static final long DEQUEUE_TIMEOUT_US = 10_000L;
    private static final int BYTES_PER_SHORT = 2;

    public final int sampleRate;
    public final int channelCount;
    public final MediaMuxer muxer;
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    public int track = -1;
    public boolean started = false;
    public boolean finished = false;
    public long emittedFrames = 0L;
    public final MediaCodec encoder;
    public final ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public AacFileWriter(
            int sampleRate,
            int channelCount,
            File output
    ) throws IOException {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        int bitrate = channelCount > 1 ? 128000 : 64000;
        MediaFormat format = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                sampleRate,
                channelCount
        );
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            muxer.release();
            throw e;
        }
        encoder = codec;
        inputBuffers = encoder.getInputBuffers();
        outputBuffers = encoder.getOutputBuffers();
    }

    /**
     * Encodes one chunk of interleaved PCM samples. Synchronously drains any output the encoder
     * produces before each input buffer.
     */
    public final void write(short[] interleavedPcm, int sampleCount) {
        int written = 0;

        while (written < sampleCount) {
            // Freeing output buffers first lets the encoder accept more input.
            drain(false);

            int inputIndex = encoder.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
            if (inputIndex < 0) continue;

            ByteBuffer buf = inputBuffers[inputIndex];
            buf.clear();
            // asShortBuffer takes its byte order from this buffer, so this must be set before the
            // view is made.
            buf.order(ByteOrder.nativeOrder());
            int maxShorts = buf.capacity() / BYTES_PER_SHORT;
            int toCopy = Math.min(maxShorts, sampleCount - written);
            // Align to channel count so we never split a frame across two buffers.
            int aligned = toCopy - (toCopy % channelCount);
            // Stops once less than one whole frame fits or remains, so a trailing partial frame is
            // never queued; the dequeued buffer is handed back empty.
            if (aligned <= 0) {
                encoder.queueInputBuffer(inputIndex, 0, 0, emittedFrames * 1_000_000L / sampleRate, 0);
                break;
            }

            ShortBuffer shortBuf = buf.asShortBuffer();
            shortBuf.put(interleavedPcm, written, aligned);

            // Timestamps come from whole frames, not samples, so channel count doesn't skew them:
            // at 44100 Hz, 4410 emitted frames give 100000 µs.
            long ptsUs = emittedFrames * 1_000_000L / sampleRate;
            encoder.queueInputBuffer(inputIndex, 0, aligned * BYTES_PER_SHORT, ptsUs, 0);

            written += aligned;
            emittedFrames += (long) (aligned / channelCount);
        }
    }

    /**
     * Stops and releases the encoder and the muxer, ignoring any errors on the way.
     *
     * @return whether the muxer was started, i.e. whether any track was written
     */
    public final boolean release() {
        try {
            encoder.stop();
        } catch (Throwable ignored) {
        }
        try {
            encoder.release();
        } catch (Throwable ignored) {
        }

        // MediaMuxer.stop is only valid on a started muxer.
        if (started) {
            try {
                muxer.stop();
            } catch (Throwable ignored) {
            }
        }
        try {
            muxer.release();
        } catch (Throwable ignored) {
        }
        return started;
    }

    public final void drain(boolean endOfStream) {
        while (true) {
            // At end of stream this waits up to 10 ms per try and keeps looping until the
            // end-of-stream buffer comes out; otherwise it polls once and returns when nothing is
            // ready.
            int outIndex = encoder.dequeueOutputBuffer(info, endOfStream ? DEQUEUE_TIMEOUT_US : 0L);
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) return;
            } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Indices returned after this refer to the new array, so the cached one must be
                // replaced.
                outputBuffers = encoder.getOutputBuffers();
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer can only start after its track is added, and this format event arrives
                // before any encoded sample; output seen before it is dropped by the started
                // check.
                track = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                started = true;
            } else if (outIndex >= 0) {
                ByteBuffer encoded = outputBuffers[outIndex];
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is not written as a sample.
                    info.size = 0;
                }
                if (info.size > 0 && started) {
                    // Limits the buffer to the valid bytes the muxer should read.
                    encoded.position(info.offset);
                    encoded.limit(info.offset + info.size);
                    muxer.writeSampleData(track, encoded, info);
                }
                encoder.releaseOutputBuffer(outIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }
    }
}
