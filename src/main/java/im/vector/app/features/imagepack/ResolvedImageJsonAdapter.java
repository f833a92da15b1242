/*
 * Converts ResolvedImage to and from a JSON object with seven keys, passing each property to an
 * adapter fetched from Moshi in the constructor. fromJson accepts keys in any order and skips
 * unknown ones. It rejects explicit nulls for shortcode, mxcUrl, usages and personal, and records
 * in a bit mask whether personal appeared. If personal was present it calls the normal
 * constructor; otherwise it calls a reflective constructor that takes the mask, looked up once and
 * cached, so the class's own default for personal applies. toJson writes all seven properties in a
 * fixed order.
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
import java.util.Set;

import kotlin.collections.SetsKt;

import org.gallarel.android.sdk.api.session.room.model.message.ImageInfo;

public final class ResolvedImageJsonAdapter extends JsonAdapter {
    /**
     * Index order here must match the case labels 0–6 in fromJson; renaming or reordering a key
     * means updating the switch too.
     */
    public final JsonReader.Options options = JsonReader.Options.of("shortcode", "mxcUrl", "body", "info", "usages", "packDisplayName", "personal");
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<ImageInfo> nullableImageInfoAdapter;
    public final JsonAdapter<Set<String>> setOfStringAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Filled in lazily. volatile lets other threads see a constructor once it is found; two
     * threads racing only repeat the same lookup.
     */
    public volatile Constructor<ResolvedImage> constructorRef;

    public ResolvedImageJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "shortcode");
        // Shared by body and packDisplayName, the two nullable string properties.
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "body");
        this.nullableImageInfoAdapter = moshi.adapter(ImageInfo.class, SetsKt.emptySet(), "info");
        this.setOfStringAdapter = moshi.adapter(Types.newParameterizedType(Set.class, new Type[]{String.class}), SetsKt.emptySet(), "usages");
        // Adapter for the primitive boolean type, so a JSON null for personal reads as null and is
        // rejected below.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "personal");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            // Placeholder only: if the key is absent, this false is passed to the mask
            // constructor, which uses the class default instead.
            Boolean personal = false;
            reader.beginObject();
            // All bits set means every defaultable parameter counts as absent; bit 6 (value 64)
            // stands for personal, the seventh parameter.
            int mask = -1;
            String shortcode = null;
            String mxcUrl = null;
            String body = null;
            ImageInfo info = null;
            Set usages = null;
            String packDisplayName = null;
            while (reader.hasNext()) {
                // selectName gives the index of a matched key in options, or -1 for an unknown
                // key, whose name and value are then skipped.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        shortcode = (String)this.stringAdapter.fromJson(reader);
                        if (shortcode == null) {
                            throw Util.unexpectedNull("shortcode", "shortcode", reader);
                        }
                        break;
                    case 1:
                        mxcUrl = (String)this.stringAdapter.fromJson(reader);
                        if (mxcUrl == null) {
                            throw Util.unexpectedNull("mxcUrl", "mxcUrl", reader);
                        }
                        break;
                    case 2:
                        body = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 3:
                        info = (ImageInfo)this.nullableImageInfoAdapter.fromJson(reader);
                        break;
                    case 4:
                        usages = (Set)this.setOfStringAdapter.fromJson(reader);
                        if (usages == null) {
                            throw Util.unexpectedNull("usages", "usages", reader);
                        }
                        break;
                    case 5:
                        packDisplayName = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 6:
                        personal = (Boolean)this.booleanAdapter.fromJson(reader);
                        if (personal == null) {
                            throw Util.unexpectedNull("personal", "personal", reader);
                        }
                        // -1 & -65 = -65, which clears only bit 6 to mark personal as supplied.
                        mask = mask & -65;
                }
            }

            reader.endObject();
            Object result;
            // Only bit 6 ever changes, so mask is either -1 or -65. -65 means every defaulted
            // property was given and the plain constructor is enough.
            if (mask == -65) {
                if (shortcode == null) {
                    throw Util.missingProperty("shortcode", "shortcode", reader);
                }

                if (mxcUrl == null) {
                    throw Util.missingProperty("mxcUrl", "mxcUrl", reader);
                }

                if (usages == null) {
                    throw Util.missingProperty("usages", "usages", reader);
                }

                boolean personalValue = personal;
                result = new ResolvedImage((String)shortcode, (String)mxcUrl, (String)body, (ImageInfo)info, (Set)usages, (String)packDisplayName, personalValue);
            } else {
                // Some properties were absent: use the synthetic defaults constructor with the presence mask.
                Constructor localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Parameters are the seven properties, then the int mask, then Moshi's marker
                    // type, which sets this constructor apart from the normal one.
                    localConstructor = ResolvedImage.class.getDeclaredConstructor(String.class, String.class, String.class, ImageInfo.class, Set.class, String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                }

                if (shortcode == null) {
                    throw Util.missingProperty("shortcode", "shortcode", reader);
                }

                if (mxcUrl == null) {
                    throw Util.missingProperty("mxcUrl", "mxcUrl", reader);
                }

                if (usages == null) {
                    throw Util.missingProperty("usages", "usages", reader);
                }

                // The trailing null fills the marker parameter; mask tells the constructor which
                // arguments to ignore.
                Object[] args = new Object[]{shortcode, mxcUrl, body, info, usages, packDisplayName, personal, mask, null};
                Object instance = localConstructor.newInstance(args);
                result = (ResolvedImage)instance;
            }

            return (ResolvedImage)result;
        } catch (Throwable e) {
            // Reflection and JSON errors alike pass through unchanged, without wrapping.
            throw rethrow(e);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        ResolvedImage value_ = (ResolvedImage) value;
        // Null is rejected here; callers that need null support must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("shortcode");
            this.stringAdapter.toJson(writer, value_.shortcode);
            writer.name("mxcUrl");
            this.stringAdapter.toJson(writer, value_.mxcUrl);
            writer.name("body");
            this.nullableStringAdapter.toJson(writer, value_.body);
            writer.name("info");
            this.nullableImageInfoAdapter.toJson(writer, value_.info);
            writer.name("usages");
            this.setOfStringAdapter.toJson(writer, value_.usages);
            writer.name("packDisplayName");
            this.nullableStringAdapter.toJson(writer, value_.packDisplayName);
            writer.name("personal");
            this.booleanAdapter.toJson(writer, value_.personal);
            writer.endObject();
        }
    }

    @Override
    public final String toString() {
        // Capacity 35 fits the result exactly: 21 characters of prefix, 13 for the name, 1 for the
        // parenthesis.
        StringBuilder builder = new StringBuilder(35);
        return (builder.append("GeneratedJsonAdapter(").append("ResolvedImage").append(')')).toString();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure lets a checked exception escape without a throws clause; the return type
        // only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
