/*
 * Moshi adapter that reads and writes JavascriptResponse as a JSON object with the keys action,
 * response and credentials, each optional and nullable. fromJson records in a bitmask which keys
 * appeared and uses the plain constructor when all three were seen; otherwise it uses a
 * reflectively found constructor that takes the mask, so missing fields keep their defaults. That
 * constructor is cached after its first lookup.
 */
package im.vector.app.features.login;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.auth.data.Credentials;

public final class JavascriptResponseJsonAdapter extends JsonAdapter<JavascriptResponse> {
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Credentials> nullableCredentialsAdapter;
    public volatile Constructor<JavascriptResponse> constructorRef;
    /**
     * Index order here (0 action, 1 response, 2 credentials) matches the switch cases in fromJson.
     */
    public final JsonReader.Options options;

    public JavascriptResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("action", "response", "credentials");
        // The same String adapter serves both action and response.
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "action");
        this.nullableCredentialsAdapter = moshi.adapter(Credentials.class, EmptySet.INSTANCE, "credentials");
    }

    @Override
    public final JavascriptResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Starts with every bit set; bits 0, 1 and 2 are cleared when action, response or
        // credentials is read.
        int mask = 0xFFFFFFFF;
        String action = null;
        String response = null;
        Credentials credentials = null;
        while (reader.hasNext()) {
            int selectedIndex = reader.selectName(this.options);
            switch(selectedIndex) {
                case -1:
                    // Keys outside options give -1 and are skipped along with their values, so
                    // unknown fields are ignored.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    action = (String)this.nullableStringAdapter.fromJson(reader);
                    // Clearing bit 0 marks action as present; an explicit JSON null counts as
                    // present too, and a repeated key only overwrites the value.
                    mask &= -2;
                    break;
                case 1:
                    response = (String)this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                    break;
                case 2:
                    credentials = (Credentials)this.nullableCredentialsAdapter.fromJson(reader);
                    mask &= -5;
            }
        }

        reader.endObject();
        // -8 has only bits 0 to 2 clear, meaning all three keys were seen. Example: input holding
        // only action leaves the mask at -2, so the reflective path runs with bits 1 and 2 still
        // set.
        if (mask == -8) {
            return new JavascriptResponse(action, response, credentials);
        } else {
            try {
                Constructor<JavascriptResponse> constructor = this.constructorRef;
                if (constructor == null) {
                    // Looked up once and stored in the volatile field for later calls; the extra
                    // int parameter carries the mask and the last parameter is a marker type,
                    // passed as null below.
                    constructor = JavascriptResponse.class.getDeclaredConstructor(String.class, String.class, Credentials.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }

                JavascriptResponse result = constructor.newInstance(action, response, credentials, mask, null);
                Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                return result;
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown unwrapped through sneakyThrow.
                throw sneakyThrow(e);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, JavascriptResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // Null top-level values are rejected here; wrapping the adapter with nullSafe handles
            // null before this method is reached.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("action");
            // All three names are always written, each value delegated to its nullable adapter
            // even when null.
            this.nullableStringAdapter.toJson(writer, value.action);
            writer.name("response");
            this.nullableStringAdapter.toJson(writer, value.response);
            writer.name("credentials");
            this.nullableCredentialsAdapter.toJson(writer, value.credentials);
            writer.endObject();
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(JavascriptResponse)";
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
