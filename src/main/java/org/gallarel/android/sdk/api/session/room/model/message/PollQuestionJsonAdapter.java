/*
 * Converts between JSON objects and PollQuestion values with Moshi, reading and writing an
 * unstable text key and m.text through one nullable string adapter. fromJson tracks seen keys in a
 * bit mask. When both keys appear it calls the two-argument constructor, otherwise a reflective
 * defaulting constructor cached in constructorRef. Both constructors take the unstable text first,
 * then m.text.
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

public final class PollQuestionJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    /**
     * Index 0 is the unstable key and fills unstableQuestion; index 1 fills question. These
     * indices also name mask bits 0 and 1.
     */
    public final JsonReader.Options options = JsonReader.Options.of("org.gallarel.msc1767.text", "m.text");
    public final JsonAdapter nullableStringAdapter;

    public PollQuestionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "unstableQuestion");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Each optional property that is read clears its bit in the mask
            int mask = -1;
            String question = null;
            String unstableQuestion = null;
            // Both keys are optional and nullable; later duplicates overwrite earlier ones.
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        unstableQuestion = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        question = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -3;
                    }
                } else {
                    // Unknown names are skipped with their values.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -4 is ~3: both bits are cleared, so both keys were present.
            if (mask == -4) {
                PollQuestion pollQuestion = new PollQuestion(unstableQuestion, question);
                return pollQuestion;
            }
            // Example: with only m.text present the mask is -3 and bit 0 stays set, so the
            // constructor substitutes the default for unstableQuestion.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PollQuestion.class.getDeclaredConstructor(new Class[]{String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker slot after the int mask.
            Object newInstance = constructor.newInstance(new Object[]{unstableQuestion, question, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (PollQuestion) newInstance;
        } catch (Throwable throwable) {
            // Rethrows failures unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        PollQuestion pollQuestion = (PollQuestion) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (pollQuestion != null) {
            jsonWriter.beginObject();
            jsonWriter.name("org.gallarel.msc1767.text");
            this.nullableStringAdapter.toJson(jsonWriter, pollQuestion.unstableQuestion);
            jsonWriter.name("m.text");
            this.nullableStringAdapter.toJson(jsonWriter, pollQuestion.question);
            jsonWriter.endObject();
            return;
        }
        // A null PollQuestion is refused; use nullSafe() to write nulls.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PollQuestion)";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
