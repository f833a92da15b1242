/*
 * Converts between SlidingSyncListRequest values and JSON objects with the keys ranges,
 * required_state, timeline_limit and filters, using Moshi. Nested list adapters, an int adapter
 * and a filters adapter are resolved once in the constructor and reused on every call. fromJson
 * requires the first three keys and treats filters as the single defaulted parameter, tracked by a
 * mask bit. When filters is present it calls the regular constructor directly; otherwise it uses a
 * cached, reflectively found constructor that fills in the default. toJson always emits all four
 * keys in the same order.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SlidingSyncListRequestJsonAdapter extends JsonAdapter<SlidingSyncListRequest> {
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Reads required_state as a list of string lists. Neither list adapter is null-checked by
     * itself; fromJson rejects a null result.
     */
    public final JsonAdapter<List<List<Integer>>> listOfListOfIntAdapter;
    public final JsonAdapter<List<List<String>>> listOfListOfStringAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<SlidingSyncFilters> nullableSlidingSyncFiltersAdapter;
    /**
     * Looked up only on the first decode where filters is absent, then reused. Because it is
     * volatile, other threads see the stored constructor.
     */
    public volatile Constructor<SlidingSyncListRequest> constructorRef;

    public SlidingSyncListRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The array order gives the selectName indices 0 to 3 used by the switch in fromJson, so
        // reordering one requires reordering the other.
        this.options = JsonReader.Options.of(new String[]{"ranges", "required_state", "timeline_limit", "filters"});
        this.listOfListOfIntAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(List.class, Integer.class)), SetsKt.emptySet(), "ranges");
        this.listOfListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(List.class, String.class)), SetsKt.emptySet(), "requiredState");
        // Integer.TYPE asks Moshi for the primitive int adapter, but fromJson still receives a
        // boxed Integer from it.
        this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "timelineLimit");
        this.nullableSlidingSyncFiltersAdapter = moshi.adapter(SlidingSyncFilters.class, SetsKt.emptySet(), "filters");
    }

    @Override
    public SlidingSyncListRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            reader.beginObject();
            List ranges = null;
            // Each cleared bit marks a defaulted parameter that was present in the JSON.
            int mask = -1;
            List requiredState = null;
            // Kept boxed so that null can mean the key never appeared, which a primitive int
            // cannot express.
            Integer timelineLimit = null;
            SlidingSyncFilters filters = null;
            // Keys may come in any order; unknown keys are skipped and a repeated key keeps its
            // last value.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A JSON null for ranges fails immediately with unexpectedNull. An absent
                        // key is reported later, by missingProperty.
                        ranges = (List) this.listOfListOfIntAdapter.fromJson(reader);
                        if (ranges == null) {
                            JsonDataException _pe = Util.unexpectedNull("ranges", "ranges", reader);
                            Intrinsics.checkNotNullExpressionValue(_pe, "unexpectedNull(...)");
                            throw _pe;
                        }
                        break;
                    case 1:
                        requiredState = (List) this.listOfListOfStringAdapter.fromJson(reader);
                        if (requiredState == null) {
                            JsonDataException _pe2 = Util.unexpectedNull("requiredState", "required_state", reader);
                            Intrinsics.checkNotNullExpressionValue(_pe2, "unexpectedNull(...)");
                            throw _pe2;
                        }
                        break;
                    case 2:
                        timelineLimit = (Integer) this.intAdapter.fromJson(reader);
                        if (timelineLimit == null) {
                            JsonDataException _pe3 = Util.unexpectedNull("timelineLimit", "timeline_limit", reader);
                            Intrinsics.checkNotNullExpressionValue(_pe3, "unexpectedNull(...)");
                            throw _pe3;
                        }
                        break;
                    case 3:
                        filters = (SlidingSyncFilters) this.nullableSlidingSyncFiltersAdapter.fromJson(reader);
                        // -9 clears bit 3, the position of filters, the only parameter with a
                        // default. An explicit JSON null clears it too, so filters then stays null
                        // rather than taking the default.
                        mask &= -9;
                        break;
                }
            }
            reader.endObject();
            // -9 means filters was present. The required fields are checked in declaration order,
            // so when several are absent only the first one, ranges, is reported.
            if (mask == -9) {
                if (ranges == null) {
                    JsonDataException missingProperty = Util.missingProperty("ranges", "ranges", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    JsonDataException jsonDataException = missingProperty;
                    throw jsonDataException;
                } else if (requiredState == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("requiredState", "required_state", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    JsonDataException jsonDataException2 = missingProperty2;
                    throw jsonDataException2;
                } else if (timelineLimit != null) {
                    // Unboxed here because the regular constructor takes a primitive int.
                    return new SlidingSyncListRequest(ranges, requiredState, timelineLimit.intValue(), filters);
                } else {
                    JsonDataException missingProperty3 = Util.missingProperty("timelineLimit", "timeline_limit", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                    JsonDataException jsonDataException3 = missingProperty3;
                    throw jsonDataException3;
                }
            } else {
                // Reached only when filters was absent. The same required-field checks follow,
                // because the synthetic constructor would otherwise receive nulls for parameters
                // that have no default.
                Constructor ctor = this.constructorRef;
                if (ctor == null) {
                    // Four field types, then the int mask and the marker class, in that order;
                    // this must match the synthetic constructor exactly or the lookup throws
                    // NoSuchMethodException.
                    Constructor declaredConstructor = SlidingSyncListRequest.class.getDeclaredConstructor(new Class[]{List.class, List.class, Integer.TYPE, SlidingSyncFilters.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = declaredConstructor;
                    Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                    ctor = declaredConstructor;
                }
                if (ranges == null) {
                    JsonDataException missingProperty4 = Util.missingProperty("ranges", "ranges", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                    JsonDataException jsonDataException4 = missingProperty4;
                    throw jsonDataException4;
                } else if (requiredState == null) {
                    JsonDataException missingProperty5 = Util.missingProperty("requiredState", "required_state", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(...)");
                    JsonDataException jsonDataException5 = missingProperty5;
                    throw jsonDataException5;
                } else if (timelineLimit != null) {
                    // Trace of {"ranges":[[0,19]],"required_state":[],"timeline_limit":1}: filters
                    // never appears, so the mask stays -1 and bit 3 tells the constructor to use
                    // the filters default. Reflection unboxes timelineLimit to the int parameter,
                    // and the final null fills the marker slot.
                    Object newInstance = ctor.newInstance(new Object[]{ranges, requiredState, timelineLimit, filters, Integer.valueOf(mask), null});
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return (SlidingSyncListRequest) newInstance;
                } else {
                    JsonDataException missingProperty6 = Util.missingProperty("timelineLimit", "timeline_limit", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(...)");
                    JsonDataException jsonDataException6 = missingProperty6;
                    throw jsonDataException6;
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection errors, such as an InvocationTargetException from the constructor, leave
            // fromJson as unchecked throws.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SlidingSyncListRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("ranges");
            // Every key is written on each call, whatever the value; a null filters is handed to
            // its adapter like any other value.
            this.listOfListOfIntAdapter.toJson(writer, value_.ranges);
            writer.name("required_state");
            this.listOfListOfStringAdapter.toJson(writer, value_.requiredState);
            writer.name("timeline_limit");
            // Boxed because the adapter is typed on Integer.
            this.intAdapter.toJson(writer, Integer.valueOf(value_.timelineLimit));
            writer.name("filters");
            this.nullableSlidingSyncFiltersAdapter.toJson(writer, value_.filters);
            writer.endObject();
            return;
        }
        // A null request is rejected instead of being written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SlidingSyncListRequest)";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure turns the cast into a no-op, so the checked exception is thrown without a throws
        // clause at the call site.
        throw (T) throwable;
    }

}
