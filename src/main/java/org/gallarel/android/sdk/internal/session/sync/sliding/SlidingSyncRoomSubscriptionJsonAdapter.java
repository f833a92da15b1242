/*
 * Converts SlidingSyncRoomSubscription to and from a JSON object with the keys required_state and
 * timeline_limit. The constructor asks Moshi once for a list-of-string-lists adapter and an int
 * adapter. fromJson and toJson then pass each field to those adapters. Reading needs both keys
 * with non-null values. Writing rejects a null object unless the adapter is wrapped with nullSafe.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;

import kotlin.collections.EmptySet;

public final class SlidingSyncRoomSubscriptionJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter listOfListOfStringAdapter;
    public final JsonAdapter intAdapter;

    public SlidingSyncRoomSubscriptionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Key order matters: selectName returns 0 for required_state and 1 for timeline_limit,
        // which matches the branches in fromJson.
        this.options = JsonReader.Options.of("required_state", "timeline_limit");
        // EmptySet passes no qualifier annotations. The last argument gives the property name used
        // in error messages.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(List.class, String.class)), EmptySet.INSTANCE, "requiredState");
        this.listOfListOfStringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "timelineLimit");
        this.intAdapter = adapter2;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List requiredState = null;
        // Boxed so that null can mean the key was never seen, where a primitive would silently
        // default to 0.
        Integer timelineLimit = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown keys (-1) are skipped along with their values. If a key repeats, the later
            // value replaces the earlier one.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                List value = (List) this.listOfListOfStringAdapter.fromJson(reader);
                if (value == null) {
                    throw Util.unexpectedNull("requiredState", "required_state", reader);
                }
                requiredState = value;
            } else if (selectName == 1) {
                Integer value = (Integer) this.intAdapter.fromJson(reader);
                if (value == null) {
                    throw Util.unexpectedNull("timelineLimit", "timeline_limit", reader);
                }
                timelineLimit = value;
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing required_state is reported ahead of a missing
        // timeline_limit.
        if (requiredState == null) {
            throw Util.missingProperty("requiredState", "required_state", reader);
        } else if (timelineLimit != null) {
            return new SlidingSyncRoomSubscription(requiredState, timelineLimit.intValue());
        } else {
            throw Util.missingProperty("timelineLimit", "timeline_limit", reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws java.io.IOException {
        SlidingSyncRoomSubscription value_ = (SlidingSyncRoomSubscription) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException before anything is written.
        if (value_ != null) {
            writer.beginObject();
            writer.name("required_state");
            this.listOfListOfStringAdapter.toJson(writer, value_.requiredState);
            writer.name("timeline_limit");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.timelineLimit));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SlidingSyncRoomSubscription)";
    }
}
