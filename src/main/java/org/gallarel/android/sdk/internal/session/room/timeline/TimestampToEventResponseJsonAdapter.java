/*
 * Converts TimestampToEventResponse to and from JSON by matching the two keys against a prebuilt
 * Options table and handing each value to a String or long adapter obtained from Moshi. Reading
 * accepts unknown keys and any key order, but both fields must be present and non-null. Writing
 * always emits both keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.room.timeline;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class TimestampToEventResponseJsonAdapter extends JsonAdapter {
  public final Options options;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter longAdapter;

  public TimestampToEventResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Key order sets the selectName results: 0 means event_id, 1 means origin_server_ts and -1
    // means any other key.
    Options of = Options.of("event_id", "origin_server_ts");
    this.options = of;
    EmptySet emptySet = EmptySet.INSTANCE;
    JsonAdapter adapter = moshi.adapter(String.class, emptySet, "eventId");
    this.stringAdapter = adapter;
    JsonAdapter adapter2 = moshi.adapter(Long.TYPE, emptySet, "originServerTs");
    this.longAdapter = adapter2;
  }

  @Override
  public final Object fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String eventId = null;

    // Boxed so that a missing key, which leaves it null, can be told apart from a timestamp of 0.
    Long originServerTs = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      // When a key repeats, each occurrence is read and the last value wins.
      if (selectName != -1) {
        if (selectName != 0) {
          if (selectName != 1) {
          }
          else {
            Object fromJson = this.longAdapter.fromJson(reader);
            if (fromJson == null) {
              throw Util.unexpectedNull("originServerTs", "origin_server_ts", reader);
            }
            originServerTs = (Long) fromJson;
          }
        }
        else {
          eventId = (String) this.stringAdapter.fromJson(reader);
          if (eventId == null) {
            throw Util.unexpectedNull("eventId", "event_id", reader);
          }
        }
      }
      else {
        // Unknown keys are skipped together with their whole value, nested objects included.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Absence is checked only after the object closes, so a missing key reports missingProperty,
    // while an explicit JSON null was already caught above as unexpectedNull.
    if (eventId == null) {
      throw Util.missingProperty("eventId", "event_id", reader);
    }
    if (originServerTs != null) {
      return new TimestampToEventResponse(eventId, originServerTs);
    }
    throw Util.missingProperty("originServerTs", "origin_server_ts", reader);
  }

  @Override
  public final void toJson(JsonWriter writer, Object objectAsAdapter) throws java.io.IOException {
    TimestampToEventResponse response = (TimestampToEventResponse) objectAsAdapter;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null response is refused rather than written as JSON null; null output needs the adapter
    // wrapped with nullSafe().
    if (response == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("event_id");
    this.stringAdapter.toJson(writer, response.eventId);
    writer.name("origin_server_ts");
    this.longAdapter.toJson(writer, Long.valueOf(response.originServerTs));
    writer.endObject();
  }

  @Override
  public final String toString() {
    return "GeneratedJsonAdapter(TimestampToEventResponse)";
  }
}
