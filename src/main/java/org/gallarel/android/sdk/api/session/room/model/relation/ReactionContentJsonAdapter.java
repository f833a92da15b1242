/*
 * Moshi adapter that converts ReactionContent to and from a JSON object whose only known key is
 * m.relates_to. The nested value goes through a ReactionInfo adapter obtained from the Moshi
 * instance. While reading, a bitmask records whether the key appeared. If it did, the public
 * one-argument constructor is used. If not, a constructor that takes the mask is looked up by
 * reflection, cached, and called so the class applies its own default for relatesTo.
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
 * JsonAdapter for {@link ReactionContent}.
 */
public final class ReactionContentJsonAdapter extends JsonAdapter<ReactionContent> {

    /**
     * selectName returns 0 for m.relates_to and -1 for any other key.
     */
    public final JsonReader.Options options = JsonReader.Options.of("m.relates_to");
    public final JsonAdapter<ReactionInfo> nullableReactionInfoAdapter;
    public volatile Constructor<ReactionContent> constructorRef;

    public ReactionContentJsonAdapter(Moshi moshi) {
        this.nullableReactionInfoAdapter = moshi.adapter(
                ReactionInfo.class, SetsKt.emptySet(), "relatesTo");
    }

    @Override
    public ReactionContent fromJson(JsonReader r) {
        try {
            r.beginObject();
            int mask = -1;
            ReactionInfo relatesTo = null;
            while (r.hasNext()) {
                int index = r.selectName(options);
                // Unknown keys are skipped along with their whole value, nested objects included.
                if (index == -1) { r.skipName(); r.skipValue(); continue; }
                switch (index) {
                    case 0:
                        relatesTo = nullableReactionInfoAdapter.fromJson(r);
                        // Clearing bit 0 turns the mask from -1 into -2. An explicit JSON null
                        // still counts as present.
                        mask &= ~((1 << 0));
                        break;
                    default:
                        break;
                }
            }
            r.endObject();
            // A mask of -2 means the key was seen, so the value read, even null, is passed on
            // directly.
            if (mask == -2) return new ReactionContent(relatesTo);
            Constructor<ReactionContent> ctor = constructorRef;
            // The field is volatile, so one thread's cached lookup is seen by others. If threads
            // race, each may do the lookup, and any result works.
            if (ctor == null) {
                ctor = ReactionContent.class.getDeclaredConstructor(ReactionInfo.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = ctor;
            }
            // A mask of -1 with bit 0 still set tells the constructor that relatesTo was absent.
            // The trailing null fills the marker parameter.
            return ctor.newInstance(relatesTo, mask, null);
        } catch (Throwable t) {
            // Checked exceptions from reflection or reading leave this method unwrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ReactionContent value_) throws IOException {
        // Null values are refused here; callers that need them must wrap the adapter with
        // nullSafe.
        if (value_ == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("m.relates_to");
        // The key is always written, and the nested adapter decides how its value, null included,
        // is written.
        nullableReactionInfoAdapter.toJson(writer, value_.relatesTo);
        writer.endObject();
    }

    @Override
    public String toString() { return "GeneratedJsonAdapter(ReactionContent)"; }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
