/*
 * Converts between SlidingSyncListResult values and JSON objects whose only key is count, using
 * Moshi. fromJson marks in a mask whether count appeared. If it did, it calls the regular
 * constructor; if not, it calls a cached reflective constructor that substitutes the declared
 * default. toJson writes count back through the same int adapter.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SlidingSyncListResultJsonAdapter extends JsonAdapter<SlidingSyncListResult> {
    public final JsonAdapter<Integer> intAdapter;
    public final JsonReader.Options options;
    public volatile Constructor<SlidingSyncListResult> constructorRef;

    public SlidingSyncListResultJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A single entry, so selectName returns 0 for count and -1 for anything else.
        this.options = JsonReader.Options.of(new String[]{"count"});
        this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "count");
    }

    @Override
    public SlidingSyncListResult fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            // The placeholder 0 only reaches the synthetic constructor when count is absent, where
            // the default replaces it. It cannot be null, because reflection must unbox it to an
            // int parameter.
            Integer count = 0;
            reader.beginObject();
            // Each cleared bit marks a defaulted parameter that was present in the JSON.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A JSON null is rejected because the field is a primitive int.
                        count = (Integer) this.intAdapter.fromJson(reader);
                        if (count == null) {
                            JsonDataException _pe = Util.unexpectedNull("count", "count", reader);
                            Intrinsics.checkNotNullExpressionValue(_pe, "unexpectedNull(...)");
                            throw _pe;
                        }
                        // -2 clears bit 0, recording that count was supplied.
                        mask &= -2;
                        break;
                }
            }
            reader.endObject();
            // -2 means count was present, so no default is needed. Example: {"count":5} returns a
            // result built directly with 5.
            if (mask == -2) {
                return new SlidingSyncListResult(count.intValue());
            }
            Constructor ctor = this.constructorRef;
            if (ctor == null) {
                // The parameters are the count, the int mask and the marker class, matching the
                // synthetic constructor that applies defaults.
                Constructor declaredConstructor = SlidingSyncListResult.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                ctor = declaredConstructor;
            }
            // For {} the mask stays -1, so bit 0 is still set and the constructor replaces the
            // placeholder 0 with the declared default.
            Object newInstance = ctor.newInstance(new Object[]{count, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (SlidingSyncListResult) newInstance;
        } catch (ReflectiveOperationException e) {
            // Reflective lookup and invocation failures propagate unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SlidingSyncListResult value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("count");
            this.intAdapter.toJson(writer, value_.count);
            writer.endObject();
            return;
        }
        // A null result is never written as JSON null; the caller must wrap the adapter as the
        // message says.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SlidingSyncListResult)";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) throwable;
    }

}
