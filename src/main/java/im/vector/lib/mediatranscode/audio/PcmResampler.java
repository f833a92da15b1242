package im.vector.lib.mediatranscode.audio;

/**
 * State for a streaming linear-interpolation resampler.
 *
 * Samples are interleaved per frame, one short per channel.
 */
public final class PcmResampler {

    public final int channelCount;

    // Fractional frame index of the next output frame, relative to the start of the
    // pending buffer. Decremented by the number of frames consumed after each pass.
    public double position;

    // Input frames not yet consumed by the previous pass, interleaved.
    public short[] carry;

    /**
     * Input frames advanced per output frame, so 2.0 halves the output length and 0.5 doubles it.
     */
    public float speed;

    public PcmResampler(int channelCount) {
        this.channelCount = channelCount;
        this.position = 0;
        this.carry = new short[0];
        this.speed = 1.0f;
    }

}
