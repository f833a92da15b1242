package im.vector.lib.mediatranscode;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Audio modifications (trim, speed, pitch, volume and/or reverse) to apply on an audio source.
 *
 * sourceUri: uri of the audio that needs to be edited
 * startUs: starting time of the trim
 * endUs: ending time of the trim
 * outputFile: final file where to put the audio
 * speed: the speed to use
 * changePitch: whether the pitch is changed
 * volume: the volume to use
 * reversed: true to reverse the audio, false else
 */
public final class AudioEditSpec {
    public final Uri sourceUri;
    public final long startUs;
    public final long endUs;
    public final File outputFile;
    public final float speed;
    public final boolean changePitch;
    public final float volume;
    public final boolean reversed;

    /**
     * Nothing is checked here. Trim bounds, speed and volume are stored exactly as given.
     */
    public AudioEditSpec(Uri 
            sourceUri, long startUs, long endUs, File outputFile, float speed, boolean changePitch, float volume, boolean reversed) {
        this.sourceUri = sourceUri;
        this.startUs = startUs;
        this.endUs = endUs;
        this.outputFile = outputFile;
        this.speed = speed;
        this.changePitch = changePitch;
        this.volume = volume;
        this.reversed = reversed;
    }

    @Override
    public int hashCode() {
        // All eight fields are combined in the same order that equals checks them. Any field added
        // later must go in both places.
        int result = sourceUri.hashCode();
        result = 31 * result + Long.hashCode(startUs);
        result = 31 * result + Long.hashCode(endUs);
        result = 31 * result + outputFile.hashCode();
        result = 31 * result + Float.hashCode(speed);
        result = 31 * result + Boolean.hashCode(changePitch);
        result = 31 * result + Float.hashCode(volume);
        result = 31 * result + Boolean.hashCode(reversed);
        return result;
    }

    @Override 
    public String toString() {
        return "AudioEditSpec(sourceUri=" + sourceUri + ", startUs=" + startUs + ", endUs=" + endUs + ", outputFile=" + outputFile + ", speed=" + speed + ", changePitch=" + changePitch + ", volume=" + volume + ", reversed=" + reversed + ")";
    }

    @Override 
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioEditSpec)) return false;

         AudioEditSpec that = ( AudioEditSpec) other;

        if (!Intrinsics.areEqual(sourceUri, that.sourceUri)) return false;
        if (startUs != that.startUs) return false;
        if (endUs != that.endUs) return false;
        if (!Intrinsics.areEqual(outputFile, that.outputFile)) return false;
        // Float.compare is used rather than ==, so NaN matches NaN and 0.0 differs from -0.0. This
        // agrees with Float.hashCode above.
        if (Float.compare(speed, that.speed) != 0) return false;
        if (changePitch != that.changePitch) return false;
        if (Float.compare(volume, that.volume) != 0) return false;
        if (reversed != that.reversed) return false;

        return true;
    }
}
