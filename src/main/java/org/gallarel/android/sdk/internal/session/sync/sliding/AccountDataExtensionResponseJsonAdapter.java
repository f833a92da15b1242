/*
 * Converts AccountDataExtensionResponse to and from a JSON object with two optional keys:
 * "global", a list of UserAccountDataEvent, and "rooms", a map from string to a list of Event.
 * Each value is handed to a Moshi adapter that the constructor builds once. fromJson records in a
 * bit mask which keys it read. When both keys were read it calls the two-argument constructor
 * directly. Otherwise it calls the Kotlin defaults constructor with the mask, so the class
 * supplies its own values for the missing keys; that constructor is found by reflection on first
 * use and cached in constructorRef. toJson always writes both keys.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent;
import org.gallarel.android.sdk.api.session.events.model.Event;

/**
 * JsonAdapter for {@link AccountDataExtensionResponse}.
 */
public final class AccountDataExtensionResponseJsonAdapter extends JsonAdapter<AccountDataExtensionResponse> {
    /**
     * Reflective handle to the mask-taking constructor. It stays null until fromJson first reads
     * an object that lacks a key, and is reused after that. It is volatile so that a value stored
     * by one thread is seen by others.
     */
    public volatile Constructor<AccountDataExtensionResponse> constructorRef;

    /**
     * Key table for selectName. A key's position here (global is 0, rooms is 1) is both the branch
     * index in fromJson and the mask bit that the branch clears.
     */
    public final Options options;

    public final JsonAdapter<List<UserAccountDataEvent>> nullableListOfUserAccountDataEventAdapter;

    public final JsonAdapter<Map<String, List<Event>>> nullableMapOfStringListOfEventAdapter;

    /**
     * The third argument to moshi.adapter is the property name, which Moshi uses in error
     * messages. The empty annotation set means no qualifier applies.
     */
    public AccountDataExtensionResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = Options.of("global", "rooms");
        final Type listOfAccountDataType = Types.newParameterizedType(List.class, UserAccountDataEvent.class);
        final EmptySet set = EmptySet.INSTANCE;
        nullableListOfUserAccountDataEventAdapter = moshi.adapter(listOfAccountDataType, set, "global");
        Class<List> listClass = List.class;
        Class<Map> mapClass = Map.class;
        Type listOfEventType = Types.newParameterizedType(listClass, Event.class);
        nullableMapOfStringListOfEventAdapter = moshi.adapter(Types.newParameterizedType(mapClass, String.class, listOfEventType), set, "rooms");
    }

    public String toString() {
        return "GeneratedJsonAdapter(AccountDataExtensionResponse)";
    }

    /**
     * Reads one JSON object. Keys may come in any order, unknown keys are skipped, and a repeated
     * key overwrites the value read earlier.
     */
    @Override
    public AccountDataExtensionResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        List<UserAccountDataEvent> list = null;
        Map<String, List<Event>> map = null;
        // bits still set mark parameters left to their default values
        int mask = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            // For an unknown key, both the name and the whole value are consumed so the loop stays
            // aligned on the next key.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                list = nullableListOfUserAccountDataEventAdapter.fromJson(reader);
                // -2 is ~1, which clears bit 0 for "global"; the -3 below is ~2, which clears bit
                // 1 for "rooms". A key whose value is JSON null still counts as present.
                mask &= -2;
            } else if (selectName == 1) {
                map = nullableMapOfStringListOfEventAdapter.fromJson(reader);
                mask &= -3;
            }
        }
        reader.endObject();
        // -4 is ~3, meaning both bits were cleared and every parameter came from JSON. Example: if
        // only "rooms" was read, mask is -2, so the reflective path runs with bit 0 still set and
        // the constructor defaults list.
        if (mask == -4) {
            return new AccountDataExtensionResponse(list, map);
        }
        try {
            Constructor<AccountDataExtensionResponse> local = constructorRef;
            if (local == null) {
                // Kotlin's synthetic constructor takes the declared parameters, then the int mask,
                // then a marker argument, which is passed as null at newInstance.
                local = AccountDataExtensionResponse.class.getDeclaredConstructor(List.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = local;
                Intrinsics.checkNotNullExpressionValue(local, "also(...)");
            }
            AccountDataExtensionResponse instance = local.newInstance(list, map, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (ReflectiveOperationException e) {
            // rethrow the reflection failure unchanged, without wrapping it
            throw sneakyThrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AccountDataExtensionResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("global");
            nullableListOfUserAccountDataEventAdapter.toJson(writer, value.global);
            writer.name("rooms");
            nullableMapOfStringListOfEventAdapter.toJson(writer, value.rooms);
            writer.endObject();
        }
    }

    /**
     * Rethrows any Throwable unchanged, including checked exceptions, without declaring it. The
     * cast to T is erased at runtime, so the original exception propagates. The RuntimeException
     * return type only lets call sites write throw; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
