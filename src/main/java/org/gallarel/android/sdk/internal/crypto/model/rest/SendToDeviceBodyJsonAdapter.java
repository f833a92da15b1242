/*
 * Reads and writes SendToDeviceBody as a JSON object through Moshi. The nested map type, String to
 * a String-to-Object map, is resolved once in the constructor and reused on each call. Reading
 * keeps only the messages key and skips any other key. Writing always emits the messages key.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

/**
 * Moshi adapter for SendToDeviceBody, with the single key messages.
 */
public final class SendToDeviceBodyJsonAdapter extends JsonAdapter<SendToDeviceBody> {
    /**
     * For the name messages, selectName returns 0, its index in this list; any other name gives
     * -1.
     */
    private final JsonReader.Options options = JsonReader.Options.of("messages");
    private final JsonAdapter<Map<String, Map<String, Object>>> messagesAdapter;

    public SendToDeviceBodyJsonAdapter(Moshi moshi) {
        this.messagesAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class,
                Types.newParameterizedType(Map.class, String.class, Object.class)));
    }

    @Override
    public SendToDeviceBody fromJson(JsonReader reader) throws IOException {
        // Stays null when the object has no messages key; a repeated key keeps the last value
        // read.
        Map<String, Map<String, Object>> messages = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(this.options) == 0) {
                messages = this.messagesAdapter.fromJson(reader);
            } else {
                // Unknown names and their values are skipped, so extra fields are ignored instead
                // of failing the read.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new SendToDeviceBody(messages);
    }

    @Override
    public void toJson(JsonWriter writer, SendToDeviceBody value) throws IOException {
        if (value == null) {
            // A null body is rejected here; wrapping the adapter with nullSafe() makes it write
            // JSON null instead.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("messages");
        this.messagesAdapter.toJson(writer, value.messages);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SendToDeviceBody)";
    }
}
