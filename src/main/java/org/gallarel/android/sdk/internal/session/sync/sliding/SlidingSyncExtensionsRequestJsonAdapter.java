/*
 * Converts SlidingSyncExtensionsRequest, the set of extensions a client asks for in a sliding-sync
 * request, to and from JSON. fromJson matches six known keys against options, passes each value to
 * one of three nested adapters, and skips unknown keys. Each matched key clears one bit in an int
 * mask. When all six keys were seen, the ordinary constructor is used. Otherwise the mask goes to
 * a Kotlin default-argument constructor, found once by reflection and cached, so that absent keys
 * take their declared defaults. toJson always writes all six keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class SlidingSyncExtensionsRequestJsonAdapter extends JsonAdapter {
    /**
     * Lazily cached, volatile for visibility across threads; a race only repeats the lookup.
     */
    public volatile Constructor constructorRef;
    /**
     * selectName returns the index in this list, which is both the switch case and the mask bit:
     * "to_device" is 0 and the profiles key is 5.
     */
    public final JsonReader.Options options = JsonReader.Options.of("to_device", "e2ee", "account_data", "receipts", "typing", "org.gallarel.msc4262.profiles");
    public final JsonAdapter nullableProfilesExtensionRequestAdapter;
    /**
     * Shared by e2ee, account_data, receipts and typing, because all four have the type
     * EnabledExtensionRequest.
     */
    public final JsonAdapter nullableEnabledExtensionRequestAdapter;
    public final JsonAdapter nullableToDeviceExtensionRequestAdapter;

    public SlidingSyncExtensionsRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableToDeviceExtensionRequestAdapter = moshi.adapter(ToDeviceExtensionRequest.class, emptySet, "toDevice");
        this.nullableEnabledExtensionRequestAdapter = moshi.adapter(EnabledExtensionRequest.class, emptySet, "e2ee");
        this.nullableProfilesExtensionRequestAdapter = moshi.adapter(ProfilesExtensionRequest.class, emptySet, "unstableProfiles");
    }

    public final Object fromJson(JsonReader jsonReader) {
        int i;
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            EnabledExtensionRequest e2ee = null;
            ToDeviceExtensionRequest toDevice = null;
            // All bits set means no key has been seen yet.
            i = -1;
            ProfilesExtensionRequest unstableProfiles = null;
            EnabledExtensionRequest accountData = null;
            EnabledExtensionRequest receipts = null;
            EnabledExtensionRequest typing = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        toDevice = (ToDeviceExtensionRequest) this.nullableToDeviceExtensionRequestAdapter.fromJson(jsonReader);
                        // Clears bit 0. The following cases clear bits 1 to 5 in turn: -3, -5, -9,
                        // -17, -33.
                        i &= -2;
                        break;
                    case 1:
                        // A key present with a JSON null still clears its bit, so the field stays
                        // null and does not get its default.
                        e2ee = (EnabledExtensionRequest) this.nullableEnabledExtensionRequestAdapter.fromJson(jsonReader);
                        i &= -3;
                        break;
                    case 2:
                        accountData = (EnabledExtensionRequest) this.nullableEnabledExtensionRequestAdapter.fromJson(jsonReader);
                        i &= -5;
                        break;
                    case 3:
                        receipts = (EnabledExtensionRequest) this.nullableEnabledExtensionRequestAdapter.fromJson(jsonReader);
                        i &= -9;
                        break;
                    case 4:
                        typing = (EnabledExtensionRequest) this.nullableEnabledExtensionRequestAdapter.fromJson(jsonReader);
                        i &= -17;
                        break;
                    case 5:
                        unstableProfiles = (ProfilesExtensionRequest) this.nullableProfilesExtensionRequestAdapter.fromJson(jsonReader);
                        i &= -33;
                        break;
                }
            }
            jsonReader.endObject();
            // -64 is -1 with the low six bits cleared, so every key was present. For example, if
            // only "e2ee" is missing, bit 1 stays set and i ends at -62, which takes the
            // reflective path and lets e2ee use its default.
            if (i == -64) {
                return new SlidingSyncExtensionsRequest(toDevice, e2ee, accountData, receipts, typing, unstableProfiles);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class<SlidingSyncExtensionsRequest> type = SlidingSyncExtensionsRequest.class;
                // The parameter order must match the constructor: the six fields in declaration
                // order, then the int mask, then the marker type.
                constructor = type.getDeclaredConstructor(new Class[]{ToDeviceExtensionRequest.class, EnabledExtensionRequest.class, EnabledExtensionRequest.class, EnabledExtensionRequest.class, EnabledExtensionRequest.class, ProfilesExtensionRequest.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                this.constructorRef = constructor;
            }
            Object[] args = new Object[8];
            args[0] = toDevice;
            args[1] = e2ee;
            args[2] = accountData;
            args[3] = receipts;
            args[4] = typing;
            args[5] = unstableProfiles;
            args[6] = Integer.valueOf(i);
            // Always null; the marker only distinguishes this constructor's signature.
            args[7] = null;
            Object newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (SlidingSyncExtensionsRequest) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        SlidingSyncExtensionsRequest slidingSyncExtensionsRequest = (SlidingSyncExtensionsRequest) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null request is rejected below rather than written as JSON null; callers wanting that
        // use nullSafe().
        if (slidingSyncExtensionsRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("to_device");
            // Null fields are passed to the nullable adapter rather than skipped; whether a null
            // is kept in the output depends on the writer's null-serialization setting.
            this.nullableToDeviceExtensionRequestAdapter.toJson(jsonWriter, slidingSyncExtensionsRequest.toDevice);
            jsonWriter.name("e2ee");
            this.nullableEnabledExtensionRequestAdapter.toJson(jsonWriter, slidingSyncExtensionsRequest.e2ee);
            jsonWriter.name("account_data");
            this.nullableEnabledExtensionRequestAdapter.toJson(jsonWriter, slidingSyncExtensionsRequest.accountData);
            jsonWriter.name("receipts");
            this.nullableEnabledExtensionRequestAdapter.toJson(jsonWriter, slidingSyncExtensionsRequest.receipts);
            jsonWriter.name("typing");
            this.nullableEnabledExtensionRequestAdapter.toJson(jsonWriter, slidingSyncExtensionsRequest.typing);
            jsonWriter.name("org.gallarel.msc4262.profiles");
            this.nullableProfilesExtensionRequestAdapter.toJson(jsonWriter, slidingSyncExtensionsRequest.unstableProfiles);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(SlidingSyncExtensionsRequest)";
    }

    // Rethrows checked exceptions from reflection without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
