/*
 * Converts JSON objects with the keys "action", "requesting_device_id" and "m.request_id" to and
 * from GossipingDefaultContent. One shared nullable String adapter reads and writes all three
 * values. fromJson makes a single pass over the object, matching each name against a prebuilt
 * options table. It then builds the result either through the plain three-argument constructor or
 * through a reflectively found constructor that takes an extra int mask and a marker argument;
 * that constructor is cached in constructorRef after its first use. toJson writes all three keys
 * in a fixed order.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

public final class GossipingDefaultContentJsonAdapter extends JsonAdapter<GossipingDefaultContent> {
    /**
     * Filled lazily by fromJson the first time the mask path is taken. It is volatile so a
     * reference stored by one thread is visible to others; a race costs only a repeated lookup.
     */
    public volatile Constructor<GossipingDefaultContent> constructorRef;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GossipingDefaultContent)";
    }

    public GossipingDefaultContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns positions in this list: 0 is action, 1 is requesting_device_id, 2 is
        // m.request_id. Reordering the names would misroute the branches in fromJson.
        JsonReader.Options of = JsonReader.Options.of("action", "requesting_device_id", "m.request_id");
        this.options = of;
        // A single adapter serves all three fields because each is a nullable String. A JSON null
        // therefore yields a null field rather than an error.
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "action");
    }

    @Override
    public GossipingDefaultContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // -1 has every bit set.
            int mask = -1;
            reader.beginObject();
            String action = null;
            String requestingDeviceId = null;
            String requestId = null;
            while (reader.hasNext()) {
                // A name absent from options gives -1, and both the name and its value are
                // skipped, so unknown keys are ignored. A repeated key overwrites the earlier
                // value.
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    action = this.nullableStringAdapter.fromJson(reader);
                } else if (selectName == 1) {
                    requestingDeviceId = this.nullableStringAdapter.fromJson(reader);
                } else if (selectName == 2) {
                    requestId = this.nullableStringAdapter.fromJson(reader);
                    // Only this key changes mask, setting it to -5 (-1 with bit 2 cleared). The
                    // other two keys leave mask as it is.
                    mask = -5;
                }
            }
            reader.endObject();
            // Every defaulted parameter was present, so the primary constructor applies.
            if (mask == -5) {
                return new GossipingDefaultContent(action, requestingDeviceId, requestId);
            }
            Constructor<GossipingDefaultContent> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // The lookup takes the three Strings, an int mask and the marker type. Each set
                // bit in that mask tells the constructor to use its declared default for the
                // matching parameter.
                Constructor<GossipingDefaultContent> declaredConstructor = GossipingDefaultContent.class.getDeclaredConstructor(String.class, String.class, String.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // The trailing null fills the marker parameter. The mask is passed boxed because
            // newInstance takes Objects.
            GossipingDefaultContent newInstance = constructor.newInstance(action, requestingDeviceId, requestId, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally. The throw keyword only satisfies Java's rule that
            // every path ends in a return or a throw.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, GossipingDefaultContent gossipingDefaultContent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (gossipingDefaultContent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("action");
            this.nullableStringAdapter.toJson(jsonWriter, gossipingDefaultContent.action);
            jsonWriter.name("requesting_device_id");
            this.nullableStringAdapter.toJson(jsonWriter, gossipingDefaultContent.requestingDeviceId);
            jsonWriter.name("m.request_id");
            this.nullableStringAdapter.toJson(jsonWriter, gossipingDefaultContent.requestId);
            jsonWriter.endObject();
            return;
        }
        // Nulls must be handled by a nullSafe() wrapper before reaching this adapter.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable propagates
        // unchanged. This includes a checked IOException from the reader or a reflection exception
        // from the constructor lookup.
        throw (T) thrown;
    }
}
