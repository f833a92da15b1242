/*
 * Converts room encryption settings between JSON and EncryptionEventContent with Moshi. The fields
 * are algorithm, two rotation periods and two encrypt-state-events flags. The second flag is read
 * from a namespaced variant key into its own field. Nested string, long and boolean adapters are
 * resolved once in the constructor and shared between same-typed fields in both directions.
 * fromJson marks present keys in a bitmask and chooses between the plain constructor and a cached
 * reflected default-arguments constructor.
 */
package org.gallarel.android.sdk.api.session.events.model.content;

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

public final class EncryptionEventContentJsonAdapter extends JsonAdapter {
    /**
     * Holds the reflected constructor after the first partial input so the lookup is not repeated;
     * volatile for visibility across threads.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableBooleanAdapter;
    public final JsonAdapter nullableLongAdapter;
    public final JsonAdapter nullableStringAdapter;
    /**
     * The order gives algorithm index 0 and the namespaced flag index 4, matching the branches in
     * fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("algorithm", "rotation_period_ms", "rotation_period_msgs", "encrypt_state_events", "io.element.msc4362.encrypt_state_events");

    public EncryptionEventContentJsonAdapter(Moshi moshi) {
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "algorithm");
        this.nullableLongAdapter = moshi.adapter(Long.class, emptySet, "rotationPeriodMs");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, emptySet, "encryptStateEvents");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit cleared marks a property that was present in the JSON
            int mask = -1;
            String algorithm = null;
            Long rotationPeriodMs = null;
            Long rotationPeriodMsgs = null;
            Boolean encryptStateEvents = null;
            Boolean encryptStateEventsUnstable = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Unknown keys are skipped together with their values.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    // One long adapter parses both rotation periods.
                    JsonAdapter longAdapter = this.nullableLongAdapter;
                    if (index == 1) {
                        rotationPeriodMs = (Long) longAdapter.fromJson(reader);
                        // Keys 1 to 4 clear bits 1 to 4: -3, -5, -9 and -17.
                        mask &= -3;
                    } else if (index == 2) {
                        rotationPeriodMsgs = (Long) longAdapter.fromJson(reader);
                        mask &= -5;
                    } else if (index == 3) {
                        encryptStateEvents = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        mask &= -9;
                    } else if (index == 4) {
                        encryptStateEventsUnstable = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        mask &= -17;
                    }
                } else {
                    // algorithm clears no bit, so it is passed as read, or as null when absent,
                    // whichever constructor is used.
                    algorithm = (String) this.nullableStringAdapter.fromJson(reader);
                }
            }
            reader.endObject();
            // -31 is -1 with bits 1 through 4 cleared, so the plain constructor needs all four
            // non-algorithm keys. Example: input with only algorithm and rotation_period_ms gives
            // -3, so the reflective path runs and the two message-count and flag parameters take
            // their defaults.
            if (mask == -31) {
                return new EncryptionEventContent(algorithm, rotationPeriodMs, rotationPeriodMsgs, encryptStateEvents, encryptStateEventsUnstable);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The default-arguments constructor takes the five values, the int mask and a
                // marker; set bits select declared defaults.
                constructor = EncryptionEventContent.class.getDeclaredConstructor(String.class, Long.class, Long.class, Boolean.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker slot.
            Object newInstance = constructor.newInstance(algorithm, rotationPeriodMs, rotationPeriodMsgs, encryptStateEvents, encryptStateEventsUnstable, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (EncryptionEventContent) newInstance;
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged via rethrow.
            throw rethrow(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        EncryptionEventContent encryptionEventContent = (EncryptionEventContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The cast above lets null through, so this check rejects it; JSON null needs the nullSafe
        // wrapper.
        if (encryptionEventContent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All five keys are written in fixed order every time, including both flag keys, each from
        // its own field.
        writer.beginObject();
        writer.name("algorithm");
        this.nullableStringAdapter.toJson(writer, encryptionEventContent.algorithm);
        writer.name("rotation_period_ms");
        JsonAdapter longAdapter = this.nullableLongAdapter;
        longAdapter.toJson(writer, encryptionEventContent.rotationPeriodMs);
        writer.name("rotation_period_msgs");
        longAdapter.toJson(writer, encryptionEventContent.rotationPeriodMsgs);
        writer.name("encrypt_state_events");
        JsonAdapter booleanAdapter = this.nullableBooleanAdapter;
        booleanAdapter.toJson(writer, encryptionEventContent.encryptStateEvents);
        writer.name("io.element.msc4362.encrypt_state_events");
        booleanAdapter.toJson(writer, encryptionEventContent.encryptStateEventsUnstable);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(EncryptionEventContent)";
    }

    /**
     * The erased cast throws the given throwable as is, without declaring it; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
