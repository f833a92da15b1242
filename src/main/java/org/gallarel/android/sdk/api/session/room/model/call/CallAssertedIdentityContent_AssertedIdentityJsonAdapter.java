/*
 * Maps the nested AssertedIdentity object to and from JSON with Moshi, using the keys id,
 * display_name and avatar_url for its three constructor parameters in that order. All three values
 * are nullable strings handled by one shared adapter, so no key is required. Each key read clears
 * its bit in a mask, and when any bit remains set the object is built through a reflected
 * default-arguments constructor cached in constructorRef.
 */
package org.gallarel.android.sdk.api.session.room.model.call;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class CallAssertedIdentityContent_AssertedIdentityJsonAdapter extends JsonAdapter {
    public final JsonAdapter nullableStringAdapter;
    public final JsonReader.Options options;
    /**
     * Resolved on the first read that misses a key and kept for later reads; volatile so the value
     * is visible across threads.
     */
    public volatile Constructor<org.gallarel.android.sdk.api.session.room.model.call.CallAssertedIdentityContent.AssertedIdentity> constructorRef;

    public CallAssertedIdentityContent_AssertedIdentityJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonNames = JsonReader.Options.of(new String[]{"id", "display_name", "avatar_url"});
        this.options = jsonNames;
        // A single nullable String adapter serves all three keys, because each value is an
        // optional String.
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String id = null;
            String displayName = null;
            String avatarUrl = null;
            // Bit i stands for constructor parameter i and starts set; a set bit later requests
            // that parameter's default.
            int mask = -1;
            while(reader.hasNext()) {
                // Keys outside options come back as -1 and are skipped; a repeated key overwrites
                // the earlier value.
                switch(reader.selectName(this.options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        id = (String)this.nullableStringAdapter.fromJson(reader);
                        // -2 is ~1, clearing bit 0 for id.
                        mask &= -2;
                        break;
                    }
                    case 1: {
                        displayName = (String)this.nullableStringAdapter.fromJson(reader);
                        // -3 is ~2, clearing bit 1 for displayName.
                        mask &= -3;
                        break;
                    }
                    case 2: {
                        avatarUrl = (String)this.nullableStringAdapter.fromJson(reader);
                        // -5 is ~4, clearing bit 2 for avatarUrl; a JSON null still counts as
                        // present.
                        mask &= -5;
                    }
                }
            }
            reader.endObject();
            // Every defaulted parameter was read, so the primary constructor can be used
            if(mask == -8) {
                return new CallAssertedIdentityContent.AssertedIdentity(id, displayName, avatarUrl);
            }
            Constructor localConstructor = this.constructorRef;
            if(localConstructor == null) {
                Constructor newConstructor = CallAssertedIdentityContent.AssertedIdentity.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = newConstructor;
                Intrinsics.checkNotNullExpressionValue(newConstructor, "also(...)");
                localConstructor = newConstructor;
            }
            // Example: {"id":"x"} ends with mask -2, so display_name and avatar_url get the
            // constructor's defaults while id keeps "x"; an empty object passes -1 and defaults
            // all three.
            Object instance = localConstructor.newInstance(id, displayName, avatarUrl, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (CallAssertedIdentityContent.AssertedIdentity)instance;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        CallAssertedIdentityContent.AssertedIdentity value = (CallAssertedIdentityContent.AssertedIdentity)o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if(value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes all three keys in options order; whether nulls appear is up to the writer's
        // serializeNulls setting.
        writer.beginObject();
        writer.name("id");
        this.nullableStringAdapter.toJson(writer, value.id);
        writer.name("display_name");
        this.nullableStringAdapter.toJson(writer, value.displayName);
        writer.name("avatar_url");
        this.nullableStringAdapter.toJson(writer, value.avatarUrl);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 66 = 21 for "GeneratedJsonAdapter(" + 44 for the nested class name + 1 for ")".
        StringBuilder builder = new StringBuilder(66);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallAssertedIdentityContent.AssertedIdentity");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows any throwable unchecked, keeping the original exception type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
