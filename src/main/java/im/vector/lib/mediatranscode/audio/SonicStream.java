package im.vector.lib.mediatranscode.audio;

import java.util.Arrays;

/**
 * Changes the speed of interleaved 16-bit PCM without changing its pitch: pitch periods are found
 * by the average magnitude difference, then dropped (faster) or repeated (slower) with a
 * cross-fade. {@link PcmSpeedProcessor} fills {@link #input}, calls {@link #changeSpeed()} and
 * takes {@link #outputSamples} frames out of {@link #output}. Counts are in frames.
 */
public final class SonicStream {
    public final int channelCount;
    public final int minPeriod;
    public final int maxPeriod;
    /** Frames the pitch search reads at once: two of the longest periods. */
    public final int maxRequired;
    private final int skip;

    public float speed = 1f;
    public short[] input;
    public int inputSamples;
    public short[] output;
    public int outputSamples;
    /** Frames left to copy unchanged after the last dropped or repeated period. */
    public int remainingInputToCopy;

    public SonicStream(int sampleRate, int channelCount) {
        this.channelCount = channelCount;
        // Voices and instruments lie between 65 and 400 Hz.
        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;
        maxRequired = 2 * maxPeriod;
        skip = Math.max(1, sampleRate / 4000);
        input = new short[maxRequired * channelCount];
        output = new short[maxRequired * channelCount];
    }

    /** [array] when it holds [size] values, else a copy grown to at least that. */
    public static short[] ensuring(short[] array, int size) {
        return array.length >= size ? array : Arrays.copyOf(array, Math.max(size, array.length * 2));
    }

    /** Turns the buffered input into output; fewer than {@link #maxRequired} frames stay buffered. */
    public void changeSpeed() {
        if (inputSamples < maxRequired) return;
        int position = 0;
        if (Math.abs(speed - 1f) < 0.00001f) {
            copyToOutput(position, inputSamples);
            position = inputSamples;
        } else {
            while (inputSamples - position >= maxRequired) {
                if (remainingInputToCopy > 0) {
                    int frames = Math.min(remainingInputToCopy, maxPeriod);
                    copyToOutput(position, frames);
                    remainingInputToCopy -= frames;
                    position += frames;
                } else {
                    int period = findPitchPeriod(position);
                    position += speed > 1f ? period + skipPeriod(position, period) : insertPeriod(position, period);
                }
            }
        }
        System.arraycopy(input, position * channelCount, input, 0, (inputSamples - position) * channelCount);
        inputSamples -= position;
    }

    private int findPitchPeriod(int position) {
        int best = maxPeriod;
        long bestDiff = Long.MAX_VALUE;
        int base = position * channelCount;
        for (int period = minPeriod; period <= maxPeriod; period += skip) {
            long diff = 0;
            for (int i = 0; i < period; i += skip) {
                diff += Math.abs(input[base + i * channelCount] - input[base + (i + period) * channelCount]);
            }
            // Compared per sample, so long periods are not favoured: diff / period < bestDiff / best.
            if (bestDiff == Long.MAX_VALUE || diff * best < bestDiff * period) {
                bestDiff = diff;
                best = period;
            }
        }
        return best;
    }

    /** Replaces two periods by one cross-faded period; returns the frames written. */
    private int skipPeriod(int position, int period) {
        int newFrames;
        if (speed >= 2f) {
            newFrames = (int) (period / (speed - 1f));
        } else {
            newFrames = period;
            remainingInputToCopy = (int) (period * (2f - speed) / (speed - 1f));
        }
        output = ensuring(output, (outputSamples + newFrames) * channelCount);
        overlapAdd(newFrames, outputSamples, position, position + period);
        outputSamples += newFrames;
        return newFrames;
    }

    /** Writes a period, then a cross-fade of it with the next; returns the input frames used. */
    private int insertPeriod(int position, int period) {
        int newFrames;
        if (speed < 0.5f) {
            newFrames = (int) (period * speed / (1f - speed));
        } else {
            newFrames = period;
            remainingInputToCopy = (int) (period * (2f * speed - 1f) / (1f - speed));
        }
        output = ensuring(output, (outputSamples + period + newFrames) * channelCount);
        System.arraycopy(input, position * channelCount, output, outputSamples * channelCount, period * channelCount);
        overlapAdd(newFrames, outputSamples + period, position + period, position);
        outputSamples += period + newFrames;
        return newFrames;
    }

    private void overlapAdd(int frames, int outFrame, int fadeOutFrame, int fadeInFrame) {
        for (int t = 0; t < frames; t++) {
            for (int c = 0; c < channelCount; c++) {
                int down = input[(fadeOutFrame + t) * channelCount + c];
                int up = input[(fadeInFrame + t) * channelCount + c];
                output[(outFrame + t) * channelCount + c] = (short) ((down * (frames - t) + up * t) / frames);
            }
        }
    }

    private void copyToOutput(int position, int frames) {
        output = ensuring(output, (outputSamples + frames) * channelCount);
        System.arraycopy(input, position * channelCount, output, outputSamples * channelCount, frames * channelCount);
        outputSamples += frames;
    }
}
