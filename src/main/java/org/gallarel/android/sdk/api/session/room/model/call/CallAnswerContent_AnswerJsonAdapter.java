/*
 * Converts a CallAnswerContent.Answer to and from a JSON object with the keys "type" and "sdp",
 * handing each value to a Moshi adapter that the constructor obtains. toJson writes both keys for
 * every non-null value. fromJson accepts the keys in any order, skips unknown ones, and records in
 * a bit mask whether "type" was present. When it was, the two-argument constructor is called.
 * Otherwise a reflective constructor that takes the mask is looked up once and cached in
 * constructorRef. Any exception thrown while reading is rethrown unchanged.
 */
package org.gallarel.android.sdk.api.session.room.model.call;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

/**
 * Reads and writes the answer object with keys type and sdp. Unknown keys are skipped.
 */
public final class CallAnswerContent_AnswerJsonAdapter extends JsonAdapter<CallAnswerContent.Answer> {
    public final JsonAdapter<SdpType> nullableSdpTypeAdapter;
    /**
     * Volatile so the cached constructor is visible across threads; two threads may both look it
     * up, and each stores the same constructor.
     */
    public volatile Constructor<CallAnswerContent.Answer> constructorRef;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    public CallAnswerContent_AnswerJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for "type", 1 for "sdp" and -1 for any other key, so the switch
        // cases below depend on this order.
        this.options = JsonReader.Options.of("type", "sdp");
        EmptySet annotations = EmptySet.INSTANCE;
        this.nullableSdpTypeAdapter = moshi.adapter(SdpType.class, annotations, "type");
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "sdp");
    }

    @Override
    public void toJson(JsonWriter writer, CallAnswerContent.Answer value) throws IOException {
        if (value == null) {
            // A null value throws instead of writing JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("type");
            this.nullableSdpTypeAdapter.toJson(writer, value.type);
            writer.name("sdp");
            this.nullableStringAdapter.toJson(writer, value.sdp);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // The capacity is 21 + 24 + 1 = 46 characters.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallAnswerContent.Answer");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public CallAnswerContent.Answer fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String sdp = null;
            // A cleared bit marks a parameter with a default value that was present in the JSON.
            int mask = -1;
            SdpType type = null;

            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        type = this.nullableSdpTypeAdapter.fromJson(reader);
                        // -2 clears bit 0, the bit of the first parameter "type". Reading "sdp"
                        // changes no bit, so only the presence of "type" picks the constructor
                        // path. For example, {"sdp":"x"} leaves mask at -1 and takes the
                        // reflective path.
                        mask = -2;
                        break;
                    case 1:
                        sdp = this.nullableStringAdapter.fromJson(reader);
                }
            }

            reader.endObject();
            if (mask == -2) {
                return new CallAnswerContent.Answer(type, sdp);
            } else {
                // Some defaulted values are missing: use the synthetic constructor that applies the defaults.
                Constructor<CallAnswerContent.Answer> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameters are the two fields, the int mask and the marker type.
                    localConstructor = CallAnswerContent.Answer.class.getDeclaredConstructor(SdpType.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
                }

                // The mask tells the constructor which parameters to default; the marker argument
                // is passed as null.
                CallAnswerContent.Answer result = localConstructor.newInstance(type, sdp, mask, null);
                Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked I/O and reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape without being declared or wrapped. The
        // method never returns normally, so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }
}
