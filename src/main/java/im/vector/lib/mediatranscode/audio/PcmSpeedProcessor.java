package im.vector.lib.mediatranscode.audio;

import java.util.Arrays;

/**
 * Wraps either a Sonic stream or a PcmResampler behind a single streaming API.
 * Callers push input chunks and pull output chunks; the pending-sample queue
 * lives inside the backend.
 */
final public class PcmSpeedProcessor {
    // Exactly one of these is non-null, chosen by useResampler.
    public final SonicStream sonic;
    public final PcmResampler resampler;

    public final int channelCount;

    public PcmSpeedProcessor(
            int sampleRate,
            int channelCount,
            boolean useResampler) {
        this.channelCount = channelCount;
        this.sonic = useResampler ? null : new SonicStream(sampleRate, channelCount);
        this.resampler = useResampler ? new PcmResampler(channelCount) : null;
    }

    /**
     * Speeds below 0.01 are raised to 0.01, which keeps the divisions by speed in process and
     * endOfStream finite and positive.
     */
    public final void setSpeed(float speed) {
        if (this.sonic != null) {
            this.sonic.speed = speed < 0.01f ? 0.01f : speed;
        }
        if (this.resampler != null) {
            this.resampler.speed = speed < 0.01f ? 0.01f : speed;
        }
    }

    /**
     * Push `frames` frames of input PCM, get back an array of available output samples.
     */
    public final short[] process(short[] samples, int frames) {
        if (resampler != null) {
            // Carry from the previous call + new samples are interpolated in one pass.
            short[] inputSamples = new short[resampler.carry.length + frames * resampler.channelCount];
            System.arraycopy(resampler.carry, 0, inputSamples, 0, resampler.carry.length);
            // samples must hold at least frames * channelCount shorts, otherwise arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(samples, 0, inputSamples, resampler.carry.length, frames * resampler.channelCount);
            final int inLen = inputSamples.length / resampler.channelCount;

            // Upper bound on output frames. For example, 10 input frames at position 0.5 and speed
            // 2 give (10 - 0.5) / 2 = 4. A position past the end gives a negative count, which is
            // clamped to 0 below.
            final int maxIndex = (int) ((inLen - resampler.position) / resampler.speed);
            final int outMaxLen = (maxIndex < 0 ? 0 : maxIndex) * resampler.channelCount;
            short[] output = new short[outMaxLen];

            int outPos = 0;
            // Stops before the last frame because interpolation reads frame i + 1, so that frame
            // stays in carry for the next call.
            while (resampler.position < inLen - 1 && outPos + resampler.channelCount <= outMaxLen) {
                final int i = (int) resampler.position;
                final double frac = resampler.position - i;
                for (int ch = 0; ch < resampler.channelCount; ch++) {
                    final double y0 = inputSamples[i * resampler.channelCount + ch];
                    final double y1 = inputSamples[(i + 1) * resampler.channelCount + ch];
                    output[outPos++] = (short) (y0 + (y1 - y0) * frac);
                }
                resampler.position += resampler.speed;
            }

            // Rebase for the next call and save leftover samples
            final int consumedFrames = (int) resampler.position;
            // Only the fractional part is kept. For example, position 7.25 drops 7 frames from the
            // front and becomes 0.25 against the new carry.
            resampler.position -= consumedFrames;
            resampler.carry = Arrays.copyOfRange(inputSamples, consumedFrames * resampler.channelCount, inputSamples.length);

            if (outPos == output.length) {
                // No wasted space, return output directly
                return output;
            } else {
                // Truncate to used size
                return Arrays.copyOf(output, outPos);
            }
        } else if (sonic != null) {
            // Append the samples to Sonic's input buffer, growing it as needed, then
            // process and return whatever output is available
            sonic.input = SonicStream.ensuring(sonic.input, (sonic.inputSamples + frames) * sonic.channelCount);
            System.arraycopy(samples, 0, sonic.input, sonic.inputSamples * sonic.channelCount,
                    sonic.channelCount * frames);
            sonic.inputSamples += frames;
            sonic.changeSpeed();
            return drain(sonic);
        } else {
            return new short[0];
        }
    }

    public final short[] endOfStream() {
        if (resampler != null) {
            // Reset resampler state; leftover carry is dropped
            resampler.carry = new short[0];
            resampler.position = 0;
            return new short[0];
        } else if (sonic != null) {
            final int max_required_frames = sonic.maxRequired;
            // The silence padding is twice sonic.maxRequired frames, and the output it produces is
            // cut off below.
            final int additional_output_frames = max_required_frames * 2;
            // Output that the real (non-padding) input is expected to produce
            final int expectedOutputSamples =
                    sonic.outputSamples + (int) (sonic.inputSamples / sonic.speed);
            // Pad the input with silence so the remaining samples get processed
            sonic.input = SonicStream
                    .ensuring(sonic.input, (sonic.inputSamples + additional_output_frames) * sonic.channelCount);
            Arrays.fill(
                    sonic.input,
                    sonic.inputSamples * sonic.channelCount,
                    (sonic.inputSamples + additional_output_frames) * sonic.channelCount,
                    (short) 0);
            sonic.inputSamples += additional_output_frames;
            sonic.changeSpeed();
            // Input left after the padded pass is discarded, so nothing stays pending.
            sonic.inputSamples = 0;
            sonic.remainingInputToCopy = 0;
            // For example, 100 pending output frames plus 300 input frames at speed 1.5 give 100 +
            // 200 = 300 expected frames.
            if (sonic.outputSamples > expectedOutputSamples) {
                // Drop output produced from the silence padding
                sonic.outputSamples = expectedOutputSamples;
            }
            return drain(sonic);
        } else {
            return new short[0];
        }
    }

    // Copies all available output samples out of the stream and removes them from its buffer.
    public final short[] drain(SonicStream sonic) {
        short[] chunkBuffer = new short[sonic.outputSamples * this.channelCount];
        int availableSamples = sonic.outputSamples;
        System.arraycopy(sonic.output, 0, chunkBuffer, 0, availableSamples * sonic.channelCount);

        release(sonic, availableSamples);

        return chunkBuffer;
    }

    /**
     * Shifts any output after movedSamples frames to the front. drain passes all of them, so
     * outputSamples ends at 0.
     */
    private void release(SonicStream sonic, int movedSamples) {
        System.arraycopy(sonic.output, movedSamples * sonic.channelCount,
                sonic.output, 0,
                (sonic.outputSamples - movedSamples) * sonic.channelCount);
        sonic.outputSamples -= movedSamples;
    }
}
