/*
 * Converts an AudioWaveformInfo to and from a JSON object with the keys duration and waveform,
 * using Moshi adapters for each value. fromJson reads the keys in any order and records in a bit
 * mask which ones it saw. If both keys were present it calls the plain constructor; otherwise it
 * calls a defaults constructor found by reflection and cached in constructorRef. toJson writes
 * both keys in a fixed order and rejects a null value.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class AudioWaveformInfoJsonAdapter extends JsonAdapter<AudioWaveformInfo> {
    /**
     * Set the first time a read lacks a key. It is volatile so other threads see the cached
     * constructor, and a race between threads only repeats the same lookup.
     */
    public volatile Constructor<AudioWaveformInfo> constructorRef;
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<List<Integer>> nullableListOfNullableIntAdapter;
    public final JsonReader.Options options;

    public AudioWaveformInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns a name's index in this list, so the order here must match the 0 and 1
        // branches in fromJson.
        this.options = JsonReader.Options.of("duration", "waveform");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "duration");
        this.nullableListOfNullableIntAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), EmptySet.INSTANCE, "waveform");
    }

    public AudioWaveformInfo fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            Integer duration = null;
            // Starts with every bit set. Reading duration clears bit 0 and reading waveform clears
            // bit 1, so reading both gives -1 & -2 & -3 = -4.
            int mask = -1;
            List<Integer> waveform = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        duration = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        // If the key repeats, the later value overwrites the earlier one, and the
                        // bit is already clear.
                        waveform = (List) this.nullableListOfNullableIntAdapter.fromJson(jsonReader);
                        mask &= -3;
                    }
                } else {
                    // Both the unknown name and its value are skipped so the reader stays on the
                    // next name.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Every field was present, so no defaults are needed
            if (mask == -4) {
                return new AudioWaveformInfo(duration, waveform);
            }
            Constructor<AudioWaveformInfo> constructor = this.constructorRef;
            if (constructor == null) {
                // The trailing int and marker parameters are Kotlin's form for default arguments:
                // a set bit in the int makes that parameter take its declared default instead of
                // the value passed.
                Constructor<AudioWaveformInfo> declaredConstructor = AudioWaveformInfo.class.getDeclaredConstructor(Integer.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // For example, with only duration present the mask is -2, so bit 1 is still set and
            // waveform takes its declared default rather than the null passed here.
            AudioWaveformInfo newInstance = constructor.newInstance(duration, waveform, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Reflection failures such as NoSuchMethodException or InvocationTargetException leave
            // here unwrapped, even though fromJson declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    public void toJson(JsonWriter jsonWriter, AudioWaveformInfo audioWaveformInfo) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (audioWaveformInfo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("duration");
            this.nullableIntAdapter.toJson(jsonWriter, audioWaveformInfo.getDuration());
            jsonWriter.name("waveform");
            this.nullableListOfNullableIntAdapter.toJson(jsonWriter, audioWaveformInfo.getWaveform());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(AudioWaveformInfo)";
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
