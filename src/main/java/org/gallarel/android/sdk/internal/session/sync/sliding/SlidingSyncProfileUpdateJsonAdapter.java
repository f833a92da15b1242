/*
 * Converts between SlidingSyncProfileUpdate values and JSON objects with the optional keys updated
 * and removed, using Moshi. Both constructor parameters have defaults, so fromJson checks nothing
 * for null and records only which keys appeared, using bits 0 and 1 of a mask. When both keys are
 * present the regular constructor runs; otherwise a reflectively found constructor, cached in
 * constructorRef, fills in the defaults. toJson writes both keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SlidingSyncProfileUpdateJsonAdapter extends JsonAdapter<SlidingSyncProfileUpdate> {
    public final JsonAdapter<List<String>> nullableListOfStringAdapter;
    /**
     * Map values are read as untyped objects, so nested JSON keeps Moshi's generic map, list,
     * string, number and boolean forms.
     */
    public final JsonAdapter<Map<String, Object>> nullableMapOfStringNullableAnyAdapter;
    public final JsonReader.Options options;
    public volatile Constructor<SlidingSyncProfileUpdate> constructorRef;

    public SlidingSyncProfileUpdateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The selectName indices are 0 for updated and 1 for removed, matching the switch in
        // fromJson.
        this.options = JsonReader.Options.of(new String[]{"updated", "removed"});
        this.nullableMapOfStringNullableAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), SetsKt.emptySet(), "updated");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "removed");
    }

    @Override
    public SlidingSyncProfileUpdate fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            reader.beginObject();
            Map<String, Object> updated = null;
            // Each cleared bit marks a defaulted parameter that was present in the JSON.
            int mask = -1;
            List<String> removed = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // No null check is made: an explicit JSON null is stored and still clears
                        // bit 0 (-2), so it overrides the default.
                        updated = (Map) this.nullableMapOfStringNullableAnyAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        removed = (List) this.nullableListOfStringAdapter.fromJson(reader);
                        // -3 clears bit 1 for removed, with the same effect for JSON null.
                        mask &= -3;
                        break;
                }
            }
            reader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present. For example,
            // {"updated":null} gives -2 and takes the reflective path, so removed gets its default
            // while updated stays null.
            if (mask == -4) {
                return new SlidingSyncProfileUpdate(updated, removed);
            }
            Constructor ctor = this.constructorRef;
            if (ctor == null) {
                // The parameter list is the map, the list, the int mask and the marker class; it
                // must match the synthetic constructor or the lookup fails.
                Constructor declaredConstructor = SlidingSyncProfileUpdate.class.getDeclaredConstructor(new Class[]{Map.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                ctor = declaredConstructor;
            }
            // The mask's set bits tell the constructor which of the two arguments to replace with
            // defaults; the trailing null fills the marker slot.
            Object newInstance = ctor.newInstance(new Object[]{updated, removed, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (SlidingSyncProfileUpdate) newInstance;
        } catch (ReflectiveOperationException e) {
            // Reflection failures leave fromJson as unchecked throws.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SlidingSyncProfileUpdate value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("updated");
            // Both keys are written on every call, even when a value is null.
            this.nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.updated);
            writer.name("removed");
            this.nullableListOfStringAdapter.toJson(writer, value_.removed);
            writer.endObject();
            return;
        }
        // A null update is rejected rather than serialised as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SlidingSyncProfileUpdate)";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) throwable;
    }

}
