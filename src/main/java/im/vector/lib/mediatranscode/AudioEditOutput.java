package im.vector.lib.mediatranscode;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * The output of the audio transcode.
 *
 * file: the edited file to use
 * durationMs: the duration in milliseconds of the edited file
 */
public final class AudioEditOutput {
    public final File file;
    public final long durationMs;

    /**
     * The arguments are in the order duration, then file. This is the reverse of the field order.
     */
    public AudioEditOutput(long durationMs, File file) {
        this.file = file;
        this.durationMs = durationMs;
    }

    /**
     * This hashes the same two fields that equals compares, so equal outputs get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = file.hashCode();
        result = 31 * result + Long.hashCode(durationMs);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!( other instanceof AudioEditOutput)) return false;

         AudioEditOutput that = ( AudioEditOutput) other;

        if (!Intrinsics.areEqual(file, that.file)) return false;
        if (durationMs != that.durationMs) return false;

        return true;
    }

    @Override
    public String toString() {
        return "AudioEditOutput(file=" + file + ", durationMs=" + durationMs + ")";
    }
}
