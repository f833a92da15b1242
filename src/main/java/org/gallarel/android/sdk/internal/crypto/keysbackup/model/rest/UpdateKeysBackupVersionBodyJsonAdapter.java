/*
 * Converts UpdateKeysBackupVersionBody to and from a JSON object with the keys "algorithm",
 * "auth_data" and "version" using Moshi. The constructor gets one delegate adapter per field.
 * fromJson reads the keys in any order, rejects a null or absent algorithm or auth_data, and picks
 * a constructor depending on whether "version" appeared. toJson always writes all three keys in a
 * fixed order. A reflective constructor is looked up once and cached in a volatile field that all
 * calls share.
 */
package org.gallarel.android.sdk.internal.crypto.keysbackup.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class UpdateKeysBackupVersionBodyJsonAdapter extends JsonAdapter {
    /**
     * The order of these names matters: selectName returns 0, 1 or 2 by position, and -1 for any
     * other key, and fromJson branches on those numbers.
     */
    public final JsonReader.Options options = JsonReader.Options.of("algorithm", "auth_data", "version");
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Map<String, Object>> mapOfStringAnyAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Filled in lazily the first time "version" is absent. If two threads race, each does the
     * lookup and stores an equivalent constructor.
     */
    public volatile Constructor<UpdateKeysBackupVersionBody> constructorRef;

    public UpdateKeysBackupVersionBodyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Same String type as the version adapter, but fromJson treats a null from this one as an
        // error, while a null version is kept.
        JsonAdapter stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "algorithm");
        this.stringAdapter = stringAdapter;
        JsonAdapter mapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), EmptySet.INSTANCE, "authData");
        this.mapOfStringAnyAdapter = mapOfStringAnyAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "version");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Bit mask of defaulted parameters still unset; -5 means "version" was read
            int mask = -1;
            jsonReader.beginObject();
            String algorithm = null;
            Map<String, Object> authData = null;
            String version = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName == 2) {
                                // An explicit JSON null is accepted here. If the key repeats, the
                                // last value wins, as it does for the other two keys.
                                version = (String) this.nullableStringAdapter.fromJson(jsonReader);
                                mask &= -5;
                            }
                        } else {
                            Map value = (Map) this.mapOfStringAnyAdapter.fromJson(jsonReader);
                            if (value != null) {
                                authData = value;
                            } else {
                                // A key that is present but null fails at once, before the
                                // missing-property checks after the loop.
                                throw Util.unexpectedNull("authData", "auth_data", jsonReader);
                            }
                        }
                    } else {
                        String value = (String) this.stringAdapter.fromJson(jsonReader);
                        if (value != null) {
                            algorithm = value;
                        } else {
                            throw Util.unexpectedNull("algorithm", "algorithm", jsonReader);
                        }
                    }
                } else {
                    // Both the name and its value must be skipped, so that unknown keys are
                    // ignored without unbalancing the reader.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            Object instance = null;
            // The mask is -5 only when "version" appeared, so the plain constructor can take version
            // as is, even when it is null.
            if (mask == -5) {
                if (algorithm == null) {
                    // The null checks for present values already threw inside the loop, so a null
                    // here can only mean the key never appeared.
                    throw Util.missingProperty("algorithm", "algorithm", jsonReader);
                } else if (authData != null) {
                    return new UpdateKeysBackupVersionBody(algorithm, authData, version);
                } else {
                    throw Util.missingProperty("authData", "auth_data", jsonReader);
                }
            } else {
                // Use the synthetic constructor that fills in default values
                Constructor<UpdateKeysBackupVersionBody> constructor = this.constructorRef;
                if (constructor == null) {
                    Class<UpdateKeysBackupVersionBody> cls = UpdateKeysBackupVersionBody.class;
                    // Five parameter types: the three fields, then the int mask and the marker
                    // type. This matches the signature of Kotlin's synthetic default-argument
                    // constructor.
                    Class[] clsArr = new Class[5];
                    clsArr[0] = String.class;
                    clsArr[1] = Map.class;
                    clsArr[2] = String.class;
                    clsArr[3] = Integer.TYPE;
                    clsArr[4] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                    Constructor<UpdateKeysBackupVersionBody> declaredConstructor = cls.getDeclaredConstructor(clsArr);
                    this.constructorRef = declaredConstructor;
                    Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                    constructor = declaredConstructor;
                }
                if (algorithm == null) {
                    throw Util.missingProperty("algorithm", "algorithm", jsonReader);
                } else if (authData != null) {
                    // With the mask still -1, bit 2 stays set. That tells the constructor to use
                    // its default for version, so the null passed in that slot is ignored. The
                    // trailing null fills the marker parameter.
                    instance = constructor.newInstance(new Object[]{algorithm, authData, version, Integer.valueOf(mask), null});
                    Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
                    return (UpdateKeysBackupVersionBody) instance;
                } else {
                    throw Util.missingProperty("authData", "auth_data", jsonReader);
                }
            }
        } catch (Throwable th) {
            // Any Throwable passes through rethrow$ and is thrown unchanged, so reflection and I/O
            // failures escape without being declared or wrapped.
            throw rethrow$(th);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        UpdateKeysBackupVersionBody updateKeysBackupVersionBody = (UpdateKeysBackupVersionBody) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null body is not written as JSON null. It falls through to the NullPointerException
        // below, so callers must wrap this adapter in nullSafe() for nullable values.
        if (updateKeysBackupVersionBody != null) {
            jsonWriter.beginObject();
            jsonWriter.name("algorithm");
            this.stringAdapter.toJson(jsonWriter, updateKeysBackupVersionBody.algorithm);
            jsonWriter.name("auth_data");
            this.mapOfStringAnyAdapter.toJson(jsonWriter, updateKeysBackupVersionBody.authData);
            jsonWriter.name("version");
            // The "version" key is written even when the value is null. Reading that output back
            // therefore takes the plain-constructor path.
            this.nullableStringAdapter.toJson(jsonWriter, updateKeysBackupVersionBody.version);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(UpdateKeysBackupVersionBody)";
    }

    /**
     * The unchecked cast to T lets the compiler treat any Throwable as unchecked. The declared
     * RuntimeException return is never produced, because the method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
