/*
 * Converts ElementCallNotifyContent to and from a JSON object with the keys application, call_id,
 * m.mentions and notify_type. fromJson reads the object in one pass, stores each recognized value
 * and clears that value's bit in a mask. When all four keys appeared it builds the result
 * directly; otherwise it uses the reflective defaults constructor cached in constructorRef. toJson
 * writes the four keys in the same fixed order and refuses a null value.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ElementCallNotifyContentJsonAdapter extends JsonAdapter<ElementCallNotifyContent> {
    public volatile Constructor<ElementCallNotifyContent> constructorRef;
    public final JsonAdapter<Mentions> nullableMentionsAdapter;
    /**
     * One adapter serves application, call_id and notify_type, because all three are nullable
     * strings.
     */
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    public ElementCallNotifyContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0 to 3 in this list drive the branches in fromJson. Reordering the names
        // without reordering the branches would put values into the wrong fields.
        this.options = JsonReader.Options.of("application", "call_id", "m.mentions", "notify_type");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "application");
        this.nullableMentionsAdapter = moshi.adapter(Mentions.class, EmptySet.INSTANCE, "mentions");
    }

    public ElementCallNotifyContent fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            String application = null;
            // Bits 0 to 3 track application, call_id, m.mentions and notify_type. All four present
            // gives -1 & -2 & -3 & -5 & -9 = -16.
            int mask = -1;
            String callId = null;
            Mentions mentions = null;
            String notifyType = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        application = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        callId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -3;
                    } else if (selectName == 2) {
                        // The whole m.mentions value goes to the Mentions adapter, which reads the
                        // nested object.
                        mentions = (Mentions) this.nullableMentionsAdapter.fromJson(jsonReader);
                        mask &= -5;
                    } else if (selectName == 3) {
                        // A JSON null still clears the bit, so a key that is present with null
                        // stays null instead of taking a default.
                        notifyType = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -9;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Every field was present, so no defaults are needed
            if (mask == -16) {
                return new ElementCallNotifyContent(application, callId, mentions, notifyType);
            }
            Constructor<ElementCallNotifyContent> constructor = this.constructorRef;
            if (constructor == null) {
                // This lookup happens only after a read that misses a key. The int parameter
                // carries the mask, one bit per constructor parameter, and each set bit selects
                // that parameter's default.
                Constructor<ElementCallNotifyContent> declaredConstructor = ElementCallNotifyContent.class.getDeclaredConstructor(String.class, String.class, Mentions.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // For instance, an object with only call_id and notify_type leaves bits 0 and 2 set
            // (mask -11), so application and mentions take their defaults.
            ElementCallNotifyContent newInstance = constructor.newInstance(application, callId, mentions, notifyType, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Checked reflection exceptions and reader errors pass through here without wrapping.
            throw rethrow(thrown);
        }
    }

    public void toJson(JsonWriter jsonWriter, ElementCallNotifyContent elementCallNotifyContent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (elementCallNotifyContent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("application");
            this.nullableStringAdapter.toJson(jsonWriter, elementCallNotifyContent.getApplication());
            jsonWriter.name("call_id");
            this.nullableStringAdapter.toJson(jsonWriter, elementCallNotifyContent.getCallId());
            jsonWriter.name("m.mentions");
            this.nullableMentionsAdapter.toJson(jsonWriter, elementCallNotifyContent.getMentions());
            jsonWriter.name("notify_type");
            this.nullableStringAdapter.toJson(jsonWriter, elementCallNotifyContent.getNotifyType());
            jsonWriter.endObject();
            return;
        }
        // Callers that may hold null must wrap this adapter with nullSafe(), which deals with null
        // before this method is reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(ElementCallNotifyContent)";
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
