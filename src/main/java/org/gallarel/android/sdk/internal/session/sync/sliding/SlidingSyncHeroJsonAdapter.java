/*
 * Converts between SlidingSyncHero values and JSON objects with the keys user_id, displayname and
 * avatar_url, using Moshi. The constructor resolves one adapter for the required user id and a
 * second one shared by the two nullable strings. fromJson reads keys in any order and records in a
 * bit mask which defaulted fields appeared. From that mask it picks either the plain constructor
 * or a defaults-aware constructor found by reflection and cached in constructorRef. toJson writes
 * the same three keys back in a fixed order, and reflection failures escape unchecked through
 * sneakyThrow.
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

public final class SlidingSyncHeroJsonAdapter extends JsonAdapter<SlidingSyncHero> {
    /**
     * Shared by displayname and avatar_url; fromJson stores whatever it returns, null included,
     * with no check.
     */
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Filled lazily by the first decode that lacks a defaulted field. It is volatile so that a
     * constructor stored by one thread is seen by others, and a race between threads only repeats
     * the lookup.
     */
    public volatile Constructor<SlidingSyncHero> constructorRef;

    public SlidingSyncHeroJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position in this array is the index selectName returns (0 user_id, 1 displayname, 2
        // avatar_url), which must match the switch cases in fromJson.
        this.options = JsonReader.Options.of(new String[]{"user_id", "displayname", "avatar_url"});
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userId");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "displayName");
    }

    @Override
    public SlidingSyncHero fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            reader.beginObject();
            String userId = null;
            // Each cleared bit marks a defaulted parameter that was present in the JSON.
            int mask = -1;
            String displayName = null;
            String avatarUrl = null;
            // Unknown keys are skipped, and a repeated key overwrites the earlier value.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // user_id has no default, so it never touches the mask. A JSON null is
                        // rejected here at once, while a missing key is only detected after the
                        // loop.
                        userId = (String) this.stringAdapter.fromJson(reader);
                        if (userId == null) {
                            JsonDataException _pe = Util.unexpectedNull("userId", "user_id", reader);
                            Intrinsics.checkNotNullExpressionValue(_pe, "unexpectedNull(...)");
                            throw _pe;
                        }
                        break;
                    case 1:
                        displayName = (String) this.nullableStringAdapter.fromJson(reader);
                        // -3 clears bit 1. The bit is cleared even when the value is JSON null, so
                        // an explicit null is kept instead of being replaced by the default.
                        mask &= -3;
                        break;
                    case 2:
                        avatarUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                }
            }
            reader.endObject();
            // -7 is -1 with bits 1 and 2 cleared, which means both defaulted fields were present
            // and the ordinary three-argument constructor is enough. For example, {"user_id":"u"}
            // leaves the mask at -1 and falls through to the reflective path.
            if (mask == -7) {
                if (userId != null) {
                    return new SlidingSyncHero(userId, displayName, avatarUrl);
                }
                JsonDataException missingProperty = Util.missingProperty("userId", "user_id", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                JsonDataException jsonDataException = missingProperty;
                throw jsonDataException;
            }
            Constructor ctor = this.constructorRef;
            if (ctor == null) {
                // The extra int and marker parameters match the Kotlin synthetic constructor,
                // which applies the default for each defaulted parameter whose mask bit is still
                // set.
                Constructor declaredConstructor = SlidingSyncHero.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                ctor = declaredConstructor;
            }
            if (userId != null) {
                // The trailing null fills the marker slot. For {"user_id":"u","displayname":"d"}
                // the mask is -3, so only avatar_url takes its default.
                Object newInstance = ctor.newInstance(new Object[]{userId, displayName, avatarUrl, Integer.valueOf(mask), null});
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (SlidingSyncHero) newInstance;
            }
            JsonDataException missingProperty2 = Util.missingProperty("userId", "user_id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            JsonDataException jsonDataException2 = missingProperty2;
            throw jsonDataException2;
        } catch (ReflectiveOperationException e) {
            // Lookup or invocation failures, including an exception thrown inside the constructor,
            // propagate unchanged without being declared.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SlidingSyncHero value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("user_id");
            this.stringAdapter.toJson(writer, value_.userId);
            writer.name("displayname");
            this.nullableStringAdapter.toJson(writer, value_.displayName);
            writer.name("avatar_url");
            this.nullableStringAdapter.toJson(writer, value_.avatarUrl);
            writer.endObject();
            return;
        }
        // A null value is never written. Callers who want a JSON null must use the wrapper named
        // in the message.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SlidingSyncHero)";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the type variable is erased, so the original throwable is thrown as it is.
        // The declared return type only lets callers write throw sneakyThrow(e).
        throw (T) throwable;
    }

}
