/*
 * Converts CallNegotiateContent.Description to and from a JSON object with the keys type and sdp,
 * using delegate adapters for SdpType and String. No parameter has a mask bit or a defaults
 * constructor, so fromJson always calls the plain constructor with whatever it read, leaving
 * absent keys as null. Because there is no reflection, fromJson declares IOException directly and
 * does not need rethrow.
 */
package org.gallarel.android.sdk.api.session.room.model.call;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class CallNegotiateContent_DescriptionJsonAdapter extends JsonAdapter<CallNegotiateContent.Description> {
    public final JsonAdapter<SdpType> nullableSdpTypeAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    public CallNegotiateContent_DescriptionJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // type maps to case 0 and sdp to case 1.
        this.options = JsonReader.Options.of("type", "sdp");
        EmptySet annotations = EmptySet.INSTANCE;
        this.nullableSdpTypeAdapter = moshi.adapter(SdpType.class, annotations, "type");
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "sdp");
    }

    @Override
    public void toJson(JsonWriter writer, CallNegotiateContent.Description value) throws IOException {
        // Null input is refused; wrap with nullSafe() to write JSON null.
        if (value == null) {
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
        // 54 is 21 + 32 + 1, the length of GeneratedJsonAdapter(CallNegotiateContent.Description).
        StringBuilder builder = new StringBuilder(54);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallNegotiateContent.Description");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public CallNegotiateContent.Description fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        SdpType type = null;
        String sdp = null;

        while(reader.hasNext()) {
            // Keys may come in any order; a repeated key overwrites the earlier value, and unknown
            // keys are skipped with their values.
            switch(reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    type = (SdpType)this.nullableSdpTypeAdapter.fromJson(reader);
                    break;
                case 1:
                    sdp = (String)this.nullableStringAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // An empty object {} yields a Description with both fields null.
        return new CallNegotiateContent.Description(type, sdp);
    }
}
