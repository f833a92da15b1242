/*
 * Converts SlidingSyncExtensionsResponse, the extension data a sliding-sync response carries, to
 * and from JSON. fromJson matches seven keys, passes each value to one of five nested adapters,
 * and skips unknown keys. Each matched key clears one bit of an int mask. If all seven keys were
 * present, the plain constructor runs; otherwise a cached, reflectively found Kotlin
 * default-argument constructor gets the mask, so missing keys take defaults. toJson writes every
 * key in a fixed order.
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

public final class SlidingSyncExtensionsResponseJsonAdapter extends JsonAdapter {
    /**
     * Looked up on the first call that needs defaults and reused afterwards; volatile so the
     * stored reference is visible to other threads.
     */
    public volatile Constructor constructorRef;
    /**
     * List index equals the switch case and the mask bit: "to_device" is 0 through
     * "org.gallarel.msc4262.profiles" at 6.
     */
    public final JsonReader.Options options = JsonReader.Options.of("to_device", "e2ee", "account_data", "receipts", "typing", "profiles", "org.gallarel.msc4262.profiles");
    public final JsonAdapter nullableAccountDataExtensionResponseAdapter;
    public final JsonAdapter nullableE2eeExtensionResponseAdapter;
    /**
     * Serves both "profiles" and the prefixed profiles key; the two keys fill separate fields.
     */
    public final JsonAdapter nullableProfilesExtensionResponseAdapter;
    /**
     * Shared by the receipts and typing fields, which both have the type RoomEduExtensionResponse;
     * the "receipts" name passed when it is obtained does not restrict it to that field.
     */
    public final JsonAdapter nullableRoomEduExtensionResponseAdapter;
    public final JsonAdapter nullableToDeviceExtensionResponseAdapter;

    public SlidingSyncExtensionsResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableToDeviceExtensionResponseAdapter = moshi.adapter(ToDeviceExtensionResponse.class, emptySet, "toDevice");
        this.nullableE2eeExtensionResponseAdapter = moshi.adapter(E2eeExtensionResponse.class, emptySet, "e2ee");
        this.nullableAccountDataExtensionResponseAdapter = moshi.adapter(AccountDataExtensionResponse.class, emptySet, "accountData");
        this.nullableRoomEduExtensionResponseAdapter = moshi.adapter(RoomEduExtensionResponse.class, emptySet, "receipts");
        this.nullableProfilesExtensionResponseAdapter = moshi.adapter(ProfilesExtensionResponse.class, emptySet, "profiles");
    }

    public final Object fromJson(JsonReader jsonReader) {
        int i;
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            AccountDataExtensionResponse accountDataExtensionResponse = null;
            ToDeviceExtensionResponse toDeviceExtensionResponse = null;
            // Starts with every bit set; a bit left set after the loop marks an absent key.
            i = -1;
            E2eeExtensionResponse e2eeExtensionResponse = null;
            ProfilesExtensionResponse profiles = null;
            RoomEduExtensionResponse receipts = null;
            ProfilesExtensionResponse unstableProfiles = null;
            RoomEduExtensionResponse typing = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        toDeviceExtensionResponse = (ToDeviceExtensionResponse) this.nullableToDeviceExtensionResponseAdapter.fromJson(jsonReader);
                        // Clears bit 0. Later cases clear bits 1 to 6 with -3, -5, -9, -17, -33
                        // and -65.
                        i &= -2;
                        break;
                    case 1:
                        e2eeExtensionResponse = (E2eeExtensionResponse) this.nullableE2eeExtensionResponseAdapter.fromJson(jsonReader);
                        i &= -3;
                        break;
                    case 2:
                        accountDataExtensionResponse = (AccountDataExtensionResponse) this.nullableAccountDataExtensionResponseAdapter.fromJson(jsonReader);
                        i &= -5;
                        break;
                    case 3:
                        // An explicit JSON null still clears the bit, so the field stays null and
                        // the default is not used. A repeated key overwrites the earlier value.
                        receipts = (RoomEduExtensionResponse) this.nullableRoomEduExtensionResponseAdapter.fromJson(jsonReader);
                        i &= -9;
                        break;
                    case 4:
                        typing = (RoomEduExtensionResponse) this.nullableRoomEduExtensionResponseAdapter.fromJson(jsonReader);
                        i &= -17;
                        break;
                    case 5:
                        profiles = (ProfilesExtensionResponse) this.nullableProfilesExtensionResponseAdapter.fromJson(jsonReader);
                        i &= -33;
                        break;
                    case 6:
                        unstableProfiles = (ProfilesExtensionResponse) this.nullableProfilesExtensionResponseAdapter.fromJson(jsonReader);
                        i &= -65;
                        break;
                }
            }
            jsonReader.endObject();
            // -128 is -1 with the low seven bits cleared, so all keys appeared. For example, if
            // only "profiles" is absent, bit 5 stays set and i is -96, so the reflective
            // constructor supplies that field's default.
            if (i == -128) {
                return new SlidingSyncExtensionsResponse(toDeviceExtensionResponse, e2eeExtensionResponse, accountDataExtensionResponse, receipts, typing, profiles, unstableProfiles);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class<SlidingSyncExtensionsResponse> type = SlidingSyncExtensionsResponse.class;
                // Types must follow the constructor's field order, with the two
                // RoomEduExtensionResponse and two ProfilesExtensionResponse slots in the same
                // positions as the arguments below.
                constructor = type.getDeclaredConstructor(new Class[]{ToDeviceExtensionResponse.class, E2eeExtensionResponse.class, AccountDataExtensionResponse.class, RoomEduExtensionResponse.class, RoomEduExtensionResponse.class, ProfilesExtensionResponse.class, ProfilesExtensionResponse.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                this.constructorRef = constructor;
            }
            Object[] args = new Object[9];
            args[0] = toDeviceExtensionResponse;
            args[1] = e2eeExtensionResponse;
            args[2] = accountDataExtensionResponse;
            args[3] = receipts;
            args[4] = typing;
            args[5] = profiles;
            args[6] = unstableProfiles;
            // The mask tells the constructor which arguments to replace with defaults; the values
            // in those slots are ignored.
            args[7] = Integer.valueOf(i);
            args[8] = null;
            Object newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (SlidingSyncExtensionsResponse) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        SlidingSyncExtensionsResponse slidingSyncExtensionsResponse = (SlidingSyncExtensionsResponse) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null response throws below instead of producing JSON null.
        if (slidingSyncExtensionsResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("to_device");
            this.nullableToDeviceExtensionResponseAdapter.toJson(jsonWriter, slidingSyncExtensionsResponse.toDevice);
            jsonWriter.name("e2ee");
            this.nullableE2eeExtensionResponseAdapter.toJson(jsonWriter, slidingSyncExtensionsResponse.e2ee);
            jsonWriter.name("account_data");
            this.nullableAccountDataExtensionResponseAdapter.toJson(jsonWriter, slidingSyncExtensionsResponse.accountData);
            jsonWriter.name("receipts");
            this.nullableRoomEduExtensionResponseAdapter.toJson(jsonWriter, slidingSyncExtensionsResponse.receipts);
            jsonWriter.name("typing");
            this.nullableRoomEduExtensionResponseAdapter.toJson(jsonWriter, slidingSyncExtensionsResponse.typing);
            jsonWriter.name("profiles");
            this.nullableProfilesExtensionResponseAdapter.toJson(jsonWriter, slidingSyncExtensionsResponse.profiles);
            // Both profile fields are written under separate keys even when both are null.
            jsonWriter.name("org.gallarel.msc4262.profiles");
            this.nullableProfilesExtensionResponseAdapter.toJson(jsonWriter, slidingSyncExtensionsResponse.unstableProfiles);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(SlidingSyncExtensionsResponse)";
    }

    // Rethrows checked exceptions from reflection without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
