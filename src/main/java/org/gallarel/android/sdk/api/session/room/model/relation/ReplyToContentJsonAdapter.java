/*
 * Moshi adapter that converts ReplyToContent to and from a JSON object with the single key
 * event_id, whose value may be null. A one-bit mask records whether the key appeared. If it did,
 * the public constructor takes the value read. If not, a reflective constructor that takes the
 * mask is cached and called so the class supplies its own default.
 */
package org.gallarel.android.sdk.api.session.room.model.relation;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

/**
 * JsonAdapter for {@link ReplyToContent}.
 */
@SuppressWarnings({"unchecked", "nullness"})
public final class ReplyToContentJsonAdapter extends JsonAdapter<ReplyToContent> {

    // selectName returns 0 for event_id and -1 for every other key.
    public final JsonReader.Options options = JsonReader.Options.of("event_id");
    public final JsonAdapter<String> nullableStringAdapter;
    public volatile Constructor<ReplyToContent> constructorRef;

    public ReplyToContentJsonAdapter(Moshi moshi) {
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "eventId");
    }

    @Override
    public ReplyToContent fromJson(JsonReader r) {
        try {
            r.beginObject();
            int mask = -1;
            String eventId = null;
            while (r.hasNext()) {
                int index = r.selectName(options);
                // Unknown keys and any nested values under them are skipped.
                if (index == -1) { r.skipName(); r.skipValue(); continue; }
                switch (index) {
                    case 0:
                        eventId = nullableStringAdapter.fromJson(r);
                        // Reading the key changes the mask from -1 to -2, even when its value is
                        // JSON null.
                        mask &= ~((1 << 0));
                        break;
                    default:
                        break;
                }
            }
            r.endObject();
            // When the key appeared, even explicit null is kept as given, not replaced by a
            // default.
            if (mask == -2) return new ReplyToContent(eventId);
            Constructor<ReplyToContent> ctor = constructorRef;
            // The volatile cache lets threads share one lookup. Concurrent first calls may each
            // look it up harmlessly.
            if (ctor == null) {
                ctor = ReplyToContent.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = ctor;
            }
            // The mask passed here is -1, which tells the constructor that eventId was absent. The
            // null argument fills the marker slot.
            return ctor.newInstance(eventId, mask, null);
        } catch (Throwable t) {
            // Checked exceptions are rethrown as they are, not wrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ReplyToContent value_) throws IOException {
        // Null values are refused here; wrap the adapter with nullSafe to write them.
        if (value_ == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("event_id");
        // event_id is always written, even when the value is null.
        nullableStringAdapter.toJson(writer, value_.eventId);
        writer.endObject();
    }

    @Override
    public String toString() { return "GeneratedJsonAdapter(ReplyToContent)"; }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
