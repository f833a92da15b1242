/*
 * Converts between JSON objects and PollAnswer values with Moshi, using one nullable string
 * adapter for all three keys: id, the unstable text key and m.text. fromJson records which keys
 * appeared in a bit mask. It uses the primary constructor when all three did, otherwise a cached
 * reflective defaulting constructor. toJson always writes all three keys back.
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

public final class PollAnswerJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    /**
     * Index order sets the selectName results: 0 is id, 1 the unstable text key, 2 m.text,
     * matching mask bits 0 to 2.
     */
    public final JsonReader.Options options = JsonReader.Options.of("id", "org.gallarel.msc1767.text", "m.text");
    public final JsonAdapter nullableStringAdapter;

    public PollAnswerJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Each optional property that is read clears its bit in the mask
            int mask = -1;
            String id = null;
            String unstableAnswer = null;
            String answer = null;
            // Every key is optional and may be null; a repeated key overwrites the earlier value.
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        id = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        unstableAnswer = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -3;
                    } else if (selectName == 2) {
                        answer = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -5;
                    }
                } else {
                    // Unknown names are skipped together with their values so parsing continues at
                    // the next name.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -8 is ~7, so bits 0, 1 and 2 were all cleared: every key was present and no defaults
            // are needed.
            if (mask == -8) {
                PollAnswer pollAnswer = new PollAnswer(id, unstableAnswer, answer);
                return pollAnswer;
            }
            // Example: JSON with only m.text leaves mask -5, so bits 0 and 1 stay set and the
            // constructor applies the defaults for id and unstableAnswer.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PollAnswer.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The mask travels as the int parameter; the trailing null fills the marker slot.
            Object newInstance = constructor.newInstance(new Object[]{id, unstableAnswer, answer, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (PollAnswer) newInstance;
        } catch (Throwable throwable) {
            // Rethrows reader and reflection failures unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        PollAnswer pollAnswer = (PollAnswer) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (pollAnswer != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.nullableStringAdapter.toJson(jsonWriter, pollAnswer.id);
            jsonWriter.name("org.gallarel.msc1767.text");
            this.nullableStringAdapter.toJson(jsonWriter, pollAnswer.unstableAnswer);
            jsonWriter.name("m.text");
            this.nullableStringAdapter.toJson(jsonWriter, pollAnswer.answer);
            jsonWriter.endObject();
            return;
        }
        // A null PollAnswer is refused; wrap the adapter with nullSafe() to write nulls.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PollAnswer)";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
