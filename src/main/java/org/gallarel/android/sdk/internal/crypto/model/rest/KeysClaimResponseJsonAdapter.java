/*
 * Converts between the JSON object holding "failures" and "one_time_keys" and KeysClaimResponse,
 * using map adapters fetched once from Moshi in the constructor. fromJson walks the object,
 * records in a bit mask which known members appeared, then uses the plain constructor if both did,
 * or a reflectively found constructor that takes the mask. toJson writes both members in a fixed
 * order. The cached constructor is the only field that changes after construction.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Map;

/**
 * {"failures":{},"one_time_keys":{}}
 */
public final class KeysClaimResponseJsonAdapter extends JsonAdapter<KeysClaimResponse> {

    public final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;

    /**
     * "one_time_keys" is four levels of string-keyed maps, with untyped values at the innermost
     * level.
     */
    public final JsonAdapter<Map<String, Map<String, Map<String, Map<String, Object>>>>> nullableMapOfStringMapOfStringMapOfStringMapOfStringAnyAdapter;

    /**
     * The index order must match the branches in fromJson: 0 is "failures", 1 is "one_time_keys".
     */
    public final JsonReader.Options options;

    /**
     * Filled on the first response that lacks a member. It is volatile so other threads see the
     * stored value; a race at worst repeats the lookup.
     */
    public volatile Constructor<KeysClaimResponse> constructorRef;

    public KeysClaimResponseJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options of = JsonReader.Options.of(new String[]{"failures", "one_time_keys"});
        this.options = of;
        // The last argument names the property Moshi cites in errors from this adapter.
        JsonAdapter adapter =
                moshi.adapter(
                        Types.newParameterizedType(
                                Map.class,
                                String.class,
                                Object.class),
                        Collections.emptySet(),
                        "failures");
        this.nullableMapOfStringAnyAdapter = adapter;
        JsonAdapter oneTimeKeysAdapter =
                moshi.adapter(
                        Types.newParameterizedType(
                                Map.class,
                                String.class,
                                Types.newParameterizedType(
                                        Map.class,
                                        String.class,
                                        Types.newParameterizedType(
                                                Map.class,
                                                String.class,
                                                Types.newParameterizedType(
                                                        Map.class,
                                                        String.class,
                                                        Object.class)))),
                        Collections.emptySet(),
                        "oneTimeKeys");
        this.nullableMapOfStringMapOfStringMapOfStringMapOfStringAnyAdapter = oneTimeKeysAdapter;
    }

    @Override
    public KeysClaimResponse fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // All bits start set. Each known member found clears its own bit, so a bit still set
            // at the end marks a member that was absent.
            int mask = -1;
            Map failures = null;
            Map oneTimeKeys = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        failures = this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        // -2 clears bit 0. An explicit JSON null still counts as present and
                        // leaves failures null.
                        mask &= -2;
                    } else if (selectName == 1) {
                        oneTimeKeys = this.nullableMapOfStringMapOfStringMapOfStringMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -3;
                    }
                } else {
                    // Unknown names are skipped together with their values, so extra members do
                    // not stop parsing.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, meaning both members appeared and reflection is
            // not needed.
            if (mask == -4) {
                return new KeysClaimResponse(failures, oneTimeKeys);
            }
            // Some properties were absent: the synthetic constructor applies their defaults
            Constructor<KeysClaimResponse> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = KeysClaimResponse.class.getDeclaredConstructor(Map.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // The set bits choose which arguments get defaults. For example, with only "failures"
            // present the mask is -2, so oneTimeKeys is defaulted. The trailing null fills the
            // marker parameter.
            KeysClaimResponse newInstance = constructor.newInstance(failures, oneTimeKeys, Integer.valueOf(mask), null);
            return newInstance;
        } catch (Throwable throwable) {
            // Lets IOException and reflective exceptions escape unchanged, although fromJson
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeysClaimResponse value) throws IOException {
        KeysClaimResponse response = value;
        if (response != null) {
            jsonWriter.beginObject();
            jsonWriter.name("failures");
            this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, response.failures);
            jsonWriter.name("one_time_keys");
            this.nullableMapOfStringMapOfStringMapOfStringMapOfStringAnyAdapter.toJson(jsonWriter, response.oneTimeKeys);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 39 equals 21 + 17 + 1, the lengths of the three appended pieces.
        return new StringBuilder(39).append("GeneratedJsonAdapter(").append("KeysClaimResponse").append(')').toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
