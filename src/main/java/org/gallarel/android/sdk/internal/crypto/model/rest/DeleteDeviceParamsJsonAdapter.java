/*
 * Converts a DeleteDeviceParams to and from a JSON object whose only recognised key is "auth", a
 * map from strings to arbitrary values. fromJson reads the key into a local and then picks a
 * constructor. If "auth" appeared, it calls the plain one-argument constructor. Otherwise it uses
 * a constructor found by reflection that takes a bit mask, so the parameter's default applies.
 * That constructor is looked up on first need and kept in constructorRef for later calls, and
 * toJson writes the single key back.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class DeleteDeviceParamsJsonAdapter extends JsonAdapter<DeleteDeviceParams> {
    /**
     * Null until fromJson first needs the mask-taking constructor; volatile so a constructor
     * stored by one thread is seen by others without locking.
     */
    public volatile Constructor<DeleteDeviceParams> constructorRef;
    public final JsonAdapter<Map<String, Object>> nullableMapOfStringNullableAnyAdapter;
    public final JsonReader.Options options = JsonReader.Options.of("auth");

    public DeleteDeviceParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class cls = Map.class;
        this.nullableMapOfStringNullableAnyAdapter = moshi.adapter(Types.newParameterizedType(cls, String.class, Types.subtypeOf(Object.class)), EmptySet.INSTANCE, "auth");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public DeleteDeviceParams fromJson(JsonReader reader) {
        try {
            Constructor<DeleteDeviceParams> constructor;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit 0 of the mask stands for the auth parameter, and a set bit asks the constructor
            // to use that parameter's default; starting at -1, with all bits set, means auth
            // defaults unless its key is read.
            int mask = -1;
            Map<String, Object> map = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    map = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader);
                    // -2 is -1 with bit 0 cleared. Plain assignment is enough because only one bit
                    // ever changes. An explicit JSON null still clears it, so {"auth": null}
                    // yields a null auth while {} yields the default.
                    mask = -2;
                }
            }
            reader.endObject();
            // Reaching -2 means "auth" was present, so no default is needed and the direct
            // constructor avoids reflection.
            if (mask == -2) {
                return new DeleteDeviceParams(map);
            }
            Constructor<DeleteDeviceParams> constructor2 = this.constructorRef;
            if (constructor2 == null) {
                Constructor<DeleteDeviceParams> declaredConstructor = DeleteDeviceParams.class.getDeclaredConstructor(Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            } else {
                constructor = constructor2;
            }
            // The trailing null fills the marker parameter; mask -1 here tells the constructor to
            // supply auth's default.
            DeleteDeviceParams newInstance = constructor.newInstance(map, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, DeleteDeviceParams deleteDeviceParams) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (deleteDeviceParams != null) {
            writer.beginObject();
            writer.name("auth");
            this.nullableMapOfStringNullableAnyAdapter.toJson(writer, deleteDeviceParams.auth);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(DeleteDeviceParams)";
    }

    // Rethrows checked exceptions (e.g. from reflection) unchanged and unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
