/*
 * Converts a JSON object with one optional "m.text" key, holding a list of TopicRepresentation, to
 * TopicContent and back. fromJson reads the list through a Moshi list adapter and tracks in a mask
 * whether the key appeared. If it did, the plain constructor gets the list; otherwise a defaults
 * constructor found by reflection, cached in a field across calls, supplies the default. toJson
 * writes the list back under "m.text".
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;

public final class TopicContentJsonAdapter extends JsonAdapter<TopicContent> {
    public final JsonAdapter nullableListOfTopicRepresentationAdapter;
    public final JsonReader.Options options;
    public volatile Constructor constructorRef;

    public TopicContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("m.text");
        // Builds the List<TopicRepresentation> type so that Moshi can pick an adapter for the
        // element type.
        Type listType = Types.newParameterizedType(List.class, TopicRepresentation.class);
        this.nullableListOfTopicRepresentationAdapter = moshi.adapter(listType, EmptySet.INSTANCE, "textRepresentations");
    }

    @Override
    public TopicContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // -2 once "m.text" was read; otherwise the defaults constructor fills it in
            int mask = -1;
            List textRepresentations = null;

            while (reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        // Keys other than "m.text" are skipped along with their values.
                        reader.skipValue();
                        break;
                    case 0:
                        textRepresentations = (List)nullableListOfTopicRepresentationAdapter.fromJson(reader);
                        // The mask is set even when the value is JSON null, so an explicit null
                        // replaces the default instead of triggering it.
                        mask = -2;
                        break;
                }
            }

            reader.endObject();
            // An empty object {} leaves the mask at -1, so the defaults constructor receives -1
            // and fills the property from its default. {"m.text": []} gives -2 and uses the plain
            // constructor.
            if (mask == -2) {
                return new TopicContent(textRepresentations);
            } else {
                Constructor constructor = this.constructorRef;
                // The constructor is looked up only while the volatile field is empty; concurrent
                // first calls may each do the lookup, and later calls reuse the stored one.
                if (constructor == null) {
                    constructor = TopicContent.class.getDeclaredConstructor(List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }

                Object result = constructor.newInstance(textRepresentations, mask, null);
                Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                return (TopicContent)result;
            }
        } catch (Throwable thrown) {
            // IOExceptions from the reader and reflective failures propagate unwrapped, even
            // though fromJson declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public void toJson(JsonWriter writer, TopicContent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("m.text");
            nullableListOfTopicRepresentationAdapter.toJson(writer, value_.textRepresentations);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TopicContent)";
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
