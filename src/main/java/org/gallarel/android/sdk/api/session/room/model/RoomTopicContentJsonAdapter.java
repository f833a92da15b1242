/*
 * Converts room topic JSON objects to RoomTopicContent and back using Moshi. fromJson matches each
 * key against the options list and hands its value to a shared nullable String or TopicContent
 * adapter. It records in a bit mask which keys appeared. When all three appeared it calls the
 * plain constructor; otherwise it calls a defaults constructor found by reflection, passes it the
 * mask, and caches it in a field shared across calls.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class RoomTopicContentJsonAdapter extends JsonAdapter<RoomTopicContent> {
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableTopicContentAdapter;
    /**
     * The index order here fixes the case numbers in fromJson: 0 is "topic", 1 is the stable
     * "m.topic" key and 2 is the unstable key.
     */
    public final JsonReader.Options options;
    public volatile Constructor constructorRef;

    public RoomTopicContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("topic", "m.topic", "org.gallarel.msc3765.topic");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "topic");
        // One TopicContent adapter serves both the stable and the unstable key.
        this.nullableTopicContentAdapter = moshi.adapter(TopicContent.class, EmptySet.INSTANCE, "extensibleTopicStable");
    }

    @Override
    public RoomTopicContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String topic = null;
            TopicContent extensibleTopicStable = null;
            TopicContent extensibleTopicUnstable = null;

            // Each cleared bit marks a property that was read; unset ones fall back to the defaults constructor
            int mask = -1;
            while (reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        // Unknown keys are skipped together with their whole value, nested objects
                        // included.
                        reader.skipValue();
                        break;
                    case 0:
                        topic = (String)nullableStringAdapter.fromJson(reader);
                        // An explicit JSON null is stored and still clears bit 0, so it replaces
                        // the constructor default instead of triggering it.
                        mask &= -2;
                        break;
                    case 1:
                        extensibleTopicStable = (TopicContent)nullableTopicContentAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        extensibleTopicUnstable = (TopicContent)nullableTopicContentAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                }
            }

            reader.endObject();
            // Clearing bits 0, 1 and 2 from -1 leaves -8, so this branch runs only when all three
            // keys were read. With only "topic" present the mask is -2 and the defaults
            // constructor is used.
            if (mask == -8) {
                return new RoomTopicContent(topic, extensibleTopicStable, extensibleTopicUnstable);
            } else {
                // Threads racing here may each look the constructor up and store it in the
                // volatile field; later calls reuse the stored one.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    constructor = RoomTopicContent.class.getDeclaredConstructor(String.class, TopicContent.class, TopicContent.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }

                // The mask fills the int parameter so that unread properties take their defaults;
                // the trailing marker argument is passed as null.
                Object result = constructor.newInstance(topic, extensibleTopicStable, extensibleTopicUnstable, mask, null);
                Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                return (RoomTopicContent)result;
            }
        } catch (Throwable thrown) {
            // IOExceptions from the reader and reflective exceptions leave fromJson unwrapped,
            // though fromJson declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    public void toJson(JsonWriter writer, RoomTopicContent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("topic");
            nullableStringAdapter.toJson(writer, value_.topic);
            writer.name("m.topic");
            nullableTopicContentAdapter.toJson(writer, value_.extensibleTopicStable);
            writer.name("org.gallarel.msc3765.topic");
            nullableTopicContentAdapter.toJson(writer, value_.extensibleTopicUnstable);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RoomTopicContent)";
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
