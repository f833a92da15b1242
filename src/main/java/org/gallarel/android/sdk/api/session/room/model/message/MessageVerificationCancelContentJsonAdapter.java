/*
 * Maps MessageVerificationCancelContent to and from a JSON object with "code", "reason" and
 * "m.relates_to". The two strings share one nullable adapter and have Kotlin defaults, so fromJson
 * clears one mask bit for each string that appears. It uses the plain constructor only when both
 * strings were present. Otherwise it calls the defaults constructor, located once by reflection
 * and kept in constructorRef. No property is checked for null, and toJson writes the three names
 * in order.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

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

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageVerificationCancelContentJsonAdapter extends JsonAdapter {
    /**
     * Reflective handle to the defaults constructor, filled on first need. It is volatile so other
     * threads see the stored value, and a race only repeats the lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableRelationDefaultContentAdapter;
    public final JsonAdapter nullableStringAdapter;

    public MessageVerificationCancelContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0, 1 and 2 in this order, and -1 for any other name.
        this.options = JsonReader.Options.of("code", "reason", "m.relates_to");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "code");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
    }

    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            String code = null;
            String reason = null;
            RelationDefaultContent relationDefaultContent = null;
            // Each optional property that is present clears its bit; the mask selects the defaults constructor.
            int mask = -1;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    code = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    // -2 clears bit 0 for code, and the next branch's -3 clears bit 1 for reason.
                    // A key given as JSON null still clears its bit, so null replaces the default.
                    mask &= -2;
                } else if (selectName == 1) {
                    reason = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    mask &= -3;
                } else if (selectName == 2) {
                    // The relation leaves the mask alone: it has no default and is simply null
                    // when the key is missing.
                    relationDefaultContent = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(jsonReader);
                }
            }
            jsonReader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, meaning both strings were present.
            if (mask == -4) {
                return new MessageVerificationCancelContent(code, reason, relationDefaultContent);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Parameters: the three properties, the int mask and a marker passed as null. A
                // missing constructor surfaces as NoSuchMethodException through rethrowUnchecked.
                constructor = MessageVerificationCancelContent.class.getDeclaredConstructor(new Class[]{String.class, String.class, RelationDefaultContent.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: {"code":"x"} leaves mask at -2 with bit 1 still set, so the defaults
            // constructor supplies reason while code stays "x".
            Object newInstance = constructor.newInstance(new Object[]{code, reason, relationDefaultContent, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (MessageVerificationCancelContent) newInstance;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        MessageVerificationCancelContent messageVerificationCancelContent = (MessageVerificationCancelContent) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws instead of being written as JSON null; the adapter must be wrapped
        // with nullSafe() to accept it.
        if (messageVerificationCancelContent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("code");
            this.nullableStringAdapter.toJson(jsonWriter, messageVerificationCancelContent.code);
            jsonWriter.name("reason");
            this.nullableStringAdapter.toJson(jsonWriter, messageVerificationCancelContent.reason);
            jsonWriter.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(jsonWriter, messageVerificationCancelContent.relatesTo);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(MessageVerificationCancelContent)";
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
