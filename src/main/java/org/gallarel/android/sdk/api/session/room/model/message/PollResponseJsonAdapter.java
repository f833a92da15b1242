/*
 * Converts between JSON objects and PollResponse values with Moshi, whose only key, answers, is a
 * nullable list of strings. fromJson records whether answers appeared. It then uses either the
 * one-argument constructor or a reflectively found defaulting constructor cached in
 * constructorRef. toJson always writes the answers key.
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

public final class PollResponseJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    /**
     * The single option gives selectName result 0 for answers and -1 for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("answers");
    public final JsonAdapter nullableListOfStringAdapter;

    public PollResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "answers");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Cleared to -2 once the optional "answers" property has been read
            int mask = -1;
            List list = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        list = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                        // Assigning -2 directly equals -1 & -2, since there is only one optional
                        // bit.
                        mask = -2;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // When answers was present, even as an explicit null, its value goes straight to the
            // primary constructor.
            if (mask == -2) {
                PollResponse pollResponse = new PollResponse(list);
                return pollResponse;
            }
            // Reached only when answers was absent: mask -1 keeps bit 0 set, so the constructor
            // applies the default for answers.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PollResponse.class.getDeclaredConstructor(new Class[]{List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker parameter after the int mask.
            Object newInstance = constructor.newInstance(new Object[]{list, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (PollResponse) newInstance;
        } catch (Throwable throwable) {
            // Rethrows reader and reflection failures unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        PollResponse pollResponse = (PollResponse) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (pollResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("answers");
            this.nullableListOfStringAdapter.toJson(jsonWriter, pollResponse.answers);
            jsonWriter.endObject();
            return;
        }
        // A null PollResponse is refused; nullSafe() wrapping is needed to write nulls.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PollResponse)";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
