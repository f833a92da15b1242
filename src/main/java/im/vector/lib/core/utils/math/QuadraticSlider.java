package im.vector.lib.core.utils.math;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * Slider that can be configured with a minimum and a maximum, where the value 1 is mapped at the
 * centre of the available resolution.
 *
 * The progress ranges from 0 to 10000; the value moves away from 1 with the square of the
 * distance between the progress and the centre.
 */
public final class QuadraticSlider {
    /** The minimum value of the slider. */
    public final float minimum;
    /** The maximum value of the slider */
    public final float maximum;

    /**
     * the gap between the centre (1) and the left extreme (minimum)
     */
    public final float leftGap;

    /**
     * the gap between the centre (1) and the right extreme (maximum)
     */
    public final float rightGap;

    /**
     * the centre of the resolution of the slider
     */
    public final int centreProgress;

    /**
     * Create a new {@link QuadraticSlider} with the given extremes.
     *
     * @param minimum The minimum value of the slider. See {@link #minimum}
     * @param maximum The maximum value of the slider. See {@link #maximum}
     */
    public QuadraticSlider(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        // Both gaps below need 1 inside [minimum, maximum]. leftGap is then <= 0 and rightGap >=
        // 0.
        if (!(minimum <= 1 && 1 <= maximum)) {
            throw new IllegalArgumentException("The centre must lie between the minimum and the maximum");
        }
        leftGap = minimum - 1;
        rightGap = maximum - 1;
        centreProgress = 5_000;
    }

    /**
     * Return the progress of the user for the given value, i.e. the progress that should be assigned
     * to a seekbar to correspond to this progress.
     *
     * @param value the value that is displayed to the user
     * @return a progress in range 0..10_000
     */
    public final int progressOf(float value) {
        // Clamping keeps x between leftGap and rightGap, so each ratio below is in 0..1 and its
        // square root is too. Example: minimum 0.5, maximum 3, value 2 gives x = 1 and y =
        // sqrt(1/2), about 0.707, so progress is 5000 + 3536 = 8536.
        float x = RangesKt.coerceIn(value, minimum, maximum) - 1;
        float y;
        if (x >= 0) {
            y = (float) Math.sqrt(x / rightGap);
        } else {
            // The sign is applied after the root so that values under 1 map below the centre.
            y = -(float) Math.sqrt(Math.abs(x / leftGap));
        }
        // The final clamp holds the result in 0..10_000.
        return RangesKt.coerceIn(centreProgress + MathKt.roundToInt(y * centreProgress), 0, 10_000);
    }

    /**
     * Get the value shown to the user for the given progress.
     *
     * @param progress the progress of the user, see {@link #progressOf(float)}
     * @return the value that is displayed to the user
     */
    public final float valueOf(int progress) {
        int y = RangesKt.coerceIn(progress, 0, 10_000) - centreProgress;
        return RangesKt.coerceIn(
                1 + (float) Math.pow((float) y / centreProgress, 2.0) * (y >= 0 ? rightGap : leftGap),
                minimum, maximum);
    }
}
