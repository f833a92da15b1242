/*
 * Converts the well-known discovery document to and from JSON: homeserver and identity server base
 * configs, an integrations map, a delegated auth config and a network-constraint flag. The
 * constructor asks Moshi for one adapter per value type, and both server keys share the base
 * config adapter. fromJson clears one mask bit per key it finds. It uses the plain constructor
 * when all five keys appeared, and otherwise a cached reflective constructor that fills in
 * defaults for the missing ones. toJson writes the same five names back.
 */
package org.gallarel.android.sdk.api.auth.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class WellKnownJsonAdapter extends JsonAdapter<WellKnown> {

    public final JsonReader.Options options;
    public final JsonAdapter<WellKnownBaseConfig> nullableWellKnownBaseConfigAdapter;
    public final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;
    public final JsonAdapter<DelegatedAuthConfig> nullableDelegatedAuthConfigAdapter;
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public volatile Constructor<WellKnown> constructorRef;

    public WellKnownJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A key's position here is the index selectName returns: 0 homeserver, 1 identity server,
        // 2 integrations, 3 delegated auth, 4 network constraint. Reordering this list without
        // changing the branches in fromJson would store values in the wrong fields.
        this.options = JsonReader.Options.of("m.homeserver", "m.identity_server", "m.integrations", "org.gallarel.msc2965.authentication", "io.element.disable_network_constraint");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableWellKnownBaseConfigAdapter = moshi.adapter(WellKnownBaseConfig.class, emptySet, "homeServer");
        // Integrations are kept as a map of string to Object, so nested values take whatever shape
        // Moshi's Object adapter gives them.
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "integrations");
        this.nullableDelegatedAuthConfigAdapter = moshi.adapter(DelegatedAuthConfig.class, emptySet, "unstableDelegatedAuthConfig");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, emptySet, "disableNetworkConstraint");
    }

    @Override
    public WellKnown fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bits 0 to 4 track the five keys in list order, and -1 starts with all of them set,
            // meaning none seen yet.
            int mask = -1;
            WellKnownBaseConfig homeServerConfig = null;
            WellKnownBaseConfig identityServerConfig = null;
            Map<String, Object> integrations = null;
            DelegatedAuthConfig delegatedAuthConfig = null;
            Boolean disableNetworkConstraint = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    // Each branch clears one bit: -2 clears bit 0, -3 bit 1, -5 bit 2, -9 bit 3
                    // and -17 bit 4. A key given as JSON null still clears its bit, so it keeps
                    // null rather than its default.
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName != 2) {
                                if (selectName != 3) {
                                    if (selectName != 4) continue;
                                    disableNetworkConstraint = this.nullableBooleanAdapter.fromJson(reader);
                                    mask &= -17;
                                } else {
                                    delegatedAuthConfig = this.nullableDelegatedAuthConfigAdapter.fromJson(reader);
                                    mask &= -9;
                                }
                            } else {
                                integrations = this.nullableMapOfStringAnyAdapter.fromJson(reader);
                                mask &= -5;
                            }
                        } else {
                            identityServerConfig = this.nullableWellKnownBaseConfigAdapter.fromJson(reader);
                            mask &= -3;
                        }
                    } else {
                        homeServerConfig = this.nullableWellKnownBaseConfigAdapter.fromJson(reader);
                        mask &= -2;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -32 is -1 with the low five bits cleared, so this holds only when every key was
            // present. For example, a document with only m.homeserver leaves the mask at -2, so
            // bits 1 to 4 stay set and the reflective path supplies defaults for the other four.
            if (mask == -32) {
                return new WellKnown(homeServerConfig, identityServerConfig, integrations, delegatedAuthConfig, disableNetworkConstraint);
            }
            // Looked up once and reused, and volatile so other threads see it, though concurrent
            // first calls may each do the lookup.
            Constructor<WellKnown> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = WellKnown.class.getDeclaredConstructor(WellKnownBaseConfig.class, WellKnownBaseConfig.class, Map.class, DelegatedAuthConfig.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker parameter.
            WellKnown newInstance = constructor.newInstance(homeServerConfig, identityServerConfig, integrations, delegatedAuthConfig, disableNetworkConstraint, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable th) {
            // Reader IOExceptions and reflection failures pass through unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WellKnown value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused rather than written as JSON null; wrap this adapter with nullSafe for
        // nullable output.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("m.homeserver");
        this.nullableWellKnownBaseConfigAdapter.toJson(writer, value_.homeServer);
        writer.name("m.identity_server");
        this.nullableWellKnownBaseConfigAdapter.toJson(writer, value_.identityServer);
        writer.name("m.integrations");
        this.nullableMapOfStringAnyAdapter.toJson(writer, value_.integrations);
        writer.name("org.gallarel.msc2965.authentication");
        this.nullableDelegatedAuthConfigAdapter.toJson(writer, value_.unstableDelegatedAuthConfig);
        writer.name("io.element.disable_network_constraint");
        this.nullableBooleanAdapter.toJson(writer, value_.disableNetworkConstraint);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(WellKnown)";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
