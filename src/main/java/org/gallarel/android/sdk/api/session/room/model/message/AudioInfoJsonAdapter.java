/*
 * Converts AudioInfo to and from a JSON object with mimetype, size, duration and two audio
 * metadata keys. fromJson reads the keys in any order into local variables, skips unknown keys and
 * clears one mask bit for each key it sees. If all five were seen it calls the plain constructor;
 * otherwise it calls the Kotlin defaults constructor, which is found by reflection once, cached in
 * constructorRef and given the mask. toJson writes the five keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

/**
 * Reads and writes AudioInfo. audio_metadata and org.gallarel.msc4549.audio_metadata go to separate
 * properties through the same adapter, so neither overrides the other.
 */
public final class AudioInfoJsonAdapter extends JsonAdapter {
  /**
   * Filled by fromJson the first time it is needed; volatile so other threads see the cached
   * value.
   */
  public volatile Constructor<AudioInfo> constructorRef;

  public final JsonAdapter<AudioMetadata> nullableAudioMetadataAdapter;

  public final JsonAdapter<Integer> nullableIntAdapter;

  public final JsonAdapter<Long> nullableLongAdapter;

  public final JsonAdapter<String> nullableStringAdapter;

  public final JsonReader.Options options;

  public AudioInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // This order fixes the indexes selectName returns: 0 mimetype, 1 size, 2 duration, 3
    // audio_metadata, 4 org.gallarel.msc4549.audio_metadata. Bit n of the mask belongs to index n.
    JsonReader.Options of = JsonReader.Options.of("mimetype", "size", "duration", "audio_metadata", "org.gallarel.msc4549.audio_metadata");
    this.options = of;
    EmptySet emptySet = EmptySet.INSTANCE;
    JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "mimeType");
    this.nullableStringAdapter = adapter;
    // size is read as a nullable Long and duration as a nullable Integer, so a duration outside
    // the int range fails the read.
    JsonAdapter<Long> adapter2 = moshi.adapter(Long.class, emptySet, "size");
    this.nullableLongAdapter = adapter2;
    JsonAdapter<Integer> adapter3 = moshi.adapter(Integer.class, emptySet, "duration");
    this.nullableIntAdapter = adapter3;
    JsonAdapter<AudioMetadata> adapter4 = moshi.adapter(AudioMetadata.class, emptySet, "audioMetadata");
    this.nullableAudioMetadataAdapter = adapter4;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader) {
    try {
      Intrinsics.checkNotNullParameter(jsonReader, "reader");
      jsonReader.beginObject();
      String mimeType = null;
      Long size = null;
      Integer duration = null;
      AudioMetadata audioMetadata = null;
      AudioMetadata unstableAudioMetadata = null;
      // Each cleared bit marks a property that was present in the JSON.
      int mask = -1;
      while (jsonReader.hasNext()) {
        int selectName = jsonReader.selectName(this.options);
        // Unknown keys are skipped, name and value, so new fields do not break the read.
        if (selectName == -1) {
          jsonReader.skipName();
          jsonReader.skipValue();
        } else if (selectName == 0) {
          mimeType = (String) this.nullableStringAdapter.fromJson(jsonReader);
          mask &= -2;
        } else if (selectName != 1) {
          if (selectName != 2) {
            if (selectName != 3) {
              if (selectName == 4) {
                unstableAudioMetadata = (AudioMetadata) this.nullableAudioMetadataAdapter.fromJson(jsonReader);
                // -17 clears bit 4. Values read as JSON null still clear their bit and stay null
                // rather than taking a default, and a repeated key keeps its last value.
                mask &= -17;
              }
            } else {
              audioMetadata = (AudioMetadata) this.nullableAudioMetadataAdapter.fromJson(jsonReader);
              mask &= -9;
            }
          } else {
            duration = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
            mask &= -5;
          }
        } else {
          size = (Long) this.nullableLongAdapter.fromJson(jsonReader);
          mask &= -3;
        }
      }
      jsonReader.endObject();
      // -32 is -1 with bits 0 to 4 cleared, which means all five keys appeared.
      if (mask == -32) {
        return new AudioInfo(mimeType, size, duration, audioMetadata, unstableAudioMetadata);
      }
      // Some properties are missing: use the synthetic defaults constructor.
      Constructor<AudioInfo> constructor = this.constructorRef;
      if (constructor == null) {
        // The parameter list must match AudioInfo's five properties in order, followed by the int
        // mask and the marker type, or the lookup throws NoSuchMethodException.
        constructor = AudioInfo.class.getDeclaredConstructor(String.class, Long.class, Integer.class, AudioMetadata.class, AudioMetadata.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
      }
      // For example, if only mimetype and duration were seen, the mask is -1 & -2 & -5 = -6. That
      // leaves bits 1, 3 and 4 set, so size and both metadata fields take defaults.
      AudioInfo newInstance = constructor.newInstance(mimeType, size, duration, audioMetadata, unstableAudioMetadata, Integer.valueOf(mask), null);
      Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
      return newInstance;
    } catch (Throwable throwable) {
      // Reader errors and reflection exceptions propagate as thrown, without wrapping.
      throw rethrow(throwable);
    }
  }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
    AudioInfo audioInfo = (AudioInfo) value;
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // Every key is written even when its value is null; whether that null then appears in the
    // output depends on the writer's serializeNulls setting.
    if (audioInfo != null) {
      jsonWriter.beginObject();
      jsonWriter.name("mimetype");
      this.nullableStringAdapter.toJson(jsonWriter, audioInfo.mimeType);
      jsonWriter.name("size");
      this.nullableLongAdapter.toJson(jsonWriter, audioInfo.size);
      jsonWriter.name("duration");
      this.nullableIntAdapter.toJson(jsonWriter, audioInfo.duration);
      jsonWriter.name("audio_metadata");
      this.nullableAudioMetadataAdapter.toJson(jsonWriter, audioInfo.audioMetadata);
      jsonWriter.name("org.gallarel.msc4549.audio_metadata");
      this.nullableAudioMetadataAdapter.toJson(jsonWriter, audioInfo.unstableAudioMetadata);
      jsonWriter.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  public final String toString() {
    return "GeneratedJsonAdapter(AudioInfo)";
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
