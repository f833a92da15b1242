/*
 * Converts between JSON objects and PollCreationInfo values with Moshi. Delegate adapters handle
 * question, kind, the int max_selections and the list of answers. fromJson tracks which of the
 * four keys appeared in a bit mask. It builds the result with the primary constructor when all
 * four did, otherwise with a reflective defaulting constructor cached in constructorRef. toJson
 * writes all four keys, boxing maxSelections for the int adapter.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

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

public final class PollCreationInfoJsonAdapter extends JsonAdapter {
    public final JsonAdapter intAdapter;
    public final JsonAdapter nullableListOfPollAnswerAdapter;
    public final JsonAdapter nullablePollQuestionAdapter;
    public final JsonAdapter nullablePollTypeAdapter;
    public volatile Constructor constructorRef;
    /**
     * selectName indices 0 to 3 map, in the same order, to mask bits 0 to 3.
     */
    public final JsonReader.Options options = JsonReader.Options.of("question", "kind", "max_selections", "answers");

    public PollCreationInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullablePollQuestionAdapter = moshi.adapter(PollQuestion.class, emptySet, "question");
        this.nullablePollTypeAdapter = moshi.adapter(PollType.class, emptySet, "kind");
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "maxSelections");
        this.nullableListOfPollAnswerAdapter = moshi.adapter(Types.newParameterizedType(List.class, PollAnswer.class), emptySet, "answers");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Starts at 0 so the variable is never null. When max_selections is absent, bit 2
            // stays set and the defaulting constructor uses its own default instead of this 0.
            Integer maxSelections = 0;
            jsonReader.beginObject();
            // Each optional property that is read clears its bit in the mask
            int mask = -1;
            PollQuestion pollQuestion = null;
            PollType pollType = null;
            List list = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        pollQuestion = (PollQuestion) this.nullablePollQuestionAdapter.fromJson(jsonReader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        pollType = (PollType) this.nullablePollTypeAdapter.fromJson(jsonReader);
                        mask &= -3;
                    } else if (selectName == 2) {
                        maxSelections = (Integer) this.intAdapter.fromJson(jsonReader);
                        // Unlike the other three keys, max_selections may not be an explicit null.
                        if (maxSelections == null) {
                            throw Util.unexpectedNull("maxSelections", "max_selections", jsonReader);
                        }
                        mask &= -5;
                    } else if (selectName == 3) {
                        list = (List) this.nullableListOfPollAnswerAdapter.fromJson(jsonReader);
                        mask &= -9;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -16 is ~15: bits 0 to 3 are cleared, so all four keys were read.
            if (mask == -16) {
                PollCreationInfo pollCreationInfo = new PollCreationInfo(pollQuestion, pollType, maxSelections.intValue(), list);
                return pollCreationInfo;
            }
            // Example: an object with only question and answers gives mask -1 & -2 & -9 = -10.
            // Bits 1 and 2 remain set, so kind and maxSelections take their declared defaults.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Four property types, with int for maxSelections, are followed by the int mask
                // and the marker type.
                constructor = PollCreationInfo.class.getDeclaredConstructor(new Class[]{PollQuestion.class, PollType.class, Integer.TYPE, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // maxSelections is passed boxed and reflection unboxes it for the int parameter; the
            // trailing null fills the marker slot.
            Object newInstance = constructor.newInstance(new Object[]{pollQuestion, pollType, maxSelections, list, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (PollCreationInfo) newInstance;
        } catch (Throwable throwable) {
            // Rethrows failures unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        PollCreationInfo pollCreationInfo = (PollCreationInfo) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (pollCreationInfo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("question");
            this.nullablePollQuestionAdapter.toJson(jsonWriter, pollCreationInfo.question);
            jsonWriter.name("kind");
            this.nullablePollTypeAdapter.toJson(jsonWriter, pollCreationInfo.kind);
            jsonWriter.name("max_selections");
            // The primitive field is boxed because the delegate adapter works on objects.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(pollCreationInfo.maxSelections));
            jsonWriter.name("answers");
            this.nullableListOfPollAnswerAdapter.toJson(jsonWriter, pollCreationInfo.answers);
            jsonWriter.endObject();
            return;
        }
        // A null PollCreationInfo is refused; nullSafe() wrapping is needed to write nulls.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PollCreationInfo)";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
