/*
 * Converts ResolvedImagePack to and from a JSON object with seven keys, using adapters fetched
 * from Moshi when it is built. Reading requires source and images, lets roomId, stateKey,
 * displayName and avatarUrl be missing or null, and treats enabled as optional. If enabled
 * appears, the normal constructor is used; if not, a cached reflective constructor takes a
 * presence mask and applies the class's default. Writing emits every property in one fixed order,
 * with list elements written by the adapter Moshi supplies for ResolvedImage.
 */
package im.vector.app.features.imagepack;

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

import kotlin.collections.SetsKt;

public final class ResolvedImagePackJsonAdapter extends JsonAdapter {
    /**
     * Positions here are the case numbers in fromJson, so both must change together.
     */
    public final JsonReader.Options options = JsonReader.Options.of("source", "roomId", "stateKey", "displayName", "avatarUrl", "images", "enabled");
    public final JsonAdapter<ImagePackSource> imagePackSourceAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<List<ResolvedImage>> listOfResolvedImageAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Looked up only on the first read that lacks enabled, then reused; volatile publishes it to
     * other threads.
     */
    public volatile Constructor<ResolvedImagePack> constructorRef;

    public ResolvedImagePackJsonAdapter(Moshi moshi) {
        this.imagePackSourceAdapter = moshi.adapter(ImagePackSource.class, SetsKt.emptySet(), "source");
        // One adapter serves all four nullable string properties, roomId through avatarUrl.
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "roomId");
        this.listOfResolvedImageAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{ResolvedImage.class}), SetsKt.emptySet(), "images");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "enabled");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            // Dummy value passed along when enabled is absent; the mask makes the constructor use
            // its own default.
            Boolean enabled = false;
            reader.beginObject();
            // Starts with every bit set; bit 6 (64) stands for enabled, the seventh constructor
            // parameter.
            int mask = -1;
            ImagePackSource source = null;
            String roomId = null;
            String stateKey = null;
            String displayName = null;
            String avatarUrl = null;
            List images = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        source = (ImagePackSource)this.imagePackSourceAdapter.fromJson(reader);
                        if (source == null) {
                            throw Util.unexpectedNull("source", "source", reader);
                        }
                        break;
                    case 1:
                        roomId = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 2:
                        stateKey = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 3:
                        displayName = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        avatarUrl = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 5:
                        // A null list is an error, but an empty array is accepted and gives an
                        // empty list.
                        images = (List)this.listOfResolvedImageAdapter.fromJson(reader);
                        if (images == null) {
                            throw Util.unexpectedNull("images", "images", reader);
                        }
                        break;
                    case 6:
                        enabled = (Boolean)this.booleanAdapter.fromJson(reader);
                        if (enabled == null) {
                            throw Util.unexpectedNull("enabled", "enabled", reader);
                        }
                        // Clears bit 6: -1 & -65 = -65.
                        mask = mask & -65;
                }
            }

            reader.endObject();
            Object result;
            // mask can only be -1 or -65 here. For -65 every parameter with a default was
            // supplied, so no reflection is needed.
            if (mask == -65) {
                if (source == null) {
                    throw Util.missingProperty("source", "source", reader);
                }

                if (images == null) {
                    throw Util.missingProperty("images", "images", reader);
                }

                boolean enabledValue = enabled;
                result = new ResolvedImagePack(source, (String)roomId, (String)stateKey, (String)displayName, (String)avatarUrl, images, enabledValue);
            } else {
                // Some properties were absent: use the synthetic defaults constructor with the presence mask.
                Constructor localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Matches the seven properties plus an int mask and Moshi's marker type; the
                    // lookup runs once and is stored for later reads.
                    localConstructor = ResolvedImagePack.class.getDeclaredConstructor(ImagePackSource.class, String.class, String.class, String.class, String.class, List.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                }

                if (source == null) {
                    throw Util.missingProperty("source", "source", reader);
                }

                if (images == null) {
                    throw Util.missingProperty("images", "images", reader);
                }

                // enabled is the placeholder false, the mask keeps bit 6 set, and the final null
                // fills the marker slot.
                Object[] args = new Object[]{source, roomId, stateKey, displayName, avatarUrl, images, enabled, mask, null};
                Object instance = localConstructor.newInstance(args);
                result = (ResolvedImagePack)instance;
            }

            return (ResolvedImagePack)result;
        } catch (Throwable e) {
            // Every error, including reflection failures, is rethrown as it is.
            throw rethrow(e);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        ResolvedImagePack value_ = (ResolvedImagePack) value;
        // Null packs cannot be written directly; nullSafe wrapping is required for that.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("source");
            this.imagePackSourceAdapter.toJson(writer, value_.source);
            writer.name("roomId");
            this.nullableStringAdapter.toJson(writer, value_.roomId);
            writer.name("stateKey");
            this.nullableStringAdapter.toJson(writer, value_.stateKey);
            writer.name("displayName");
            this.nullableStringAdapter.toJson(writer, value_.displayName);
            writer.name("avatarUrl");
            this.nullableStringAdapter.toJson(writer, value_.avatarUrl);
            writer.name("images");
            this.listOfResolvedImageAdapter.toJson(writer, value_.images);
            writer.name("enabled");
            this.booleanAdapter.toJson(writer, value_.enabled);
            writer.endObject();
        }
    }

    @Override
    public final String toString() {
        // 39 is the exact length: 21 prefix characters, 17 for the name, 1 closing parenthesis.
        StringBuilder builder = new StringBuilder(39);
        return (builder.append("GeneratedJsonAdapter(").append("ResolvedImagePack").append(')')).toString();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a plain throw, so checked exceptions leave without being
        // declared.
        throw (T) thrown;
    }
}
