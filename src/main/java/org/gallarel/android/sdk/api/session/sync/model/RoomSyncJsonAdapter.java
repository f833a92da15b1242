/*
 * Maps a RoomSync to and from a JSON object with nine optional keys, each read and written through
 * a sub-adapter obtained from Moshi in the constructor. fromJson walks the object once, storing
 * each recognized value in a local and clearing that key's bit in a mask. After the object closes,
 * the mask decides between the plain eleven-argument constructor and a reflective default-argument
 * constructor that is looked up once and cached in constructorRef. toJson writes all nine keys in
 * a fixed order, whatever was present when the object was read.
 */
package org.gallarel.android.sdk.api.session.sync.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class RoomSyncJsonAdapter extends JsonAdapter {
    /**
     * Set lazily by fromJson; concurrent first calls each find the same constructor, so the later
     * write replaces an equal value.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableLazyRoomSyncEphemeralAdapter;
    public final JsonAdapter nullableMapOfStringRoomSyncUnreadThreadNotificationsAdapter;
    public final JsonAdapter nullableRoomSyncAccountDataAdapter;
    public final JsonAdapter nullableRoomSyncStateAdapter;
    public final JsonAdapter nullableRoomSyncSummaryAdapter;
    public final JsonAdapter nullableRoomSyncTimelineAdapter;
    public final JsonAdapter nullableRoomSyncUnreadNotificationsAdapter;
    /**
     * Order matters: selectName returns a key's position in this list, and the switch in fromJson
     * maps positions 0 to 8 to constructor arguments in that same order.
     */
    public final JsonReader.Options options = JsonReader.Options.of("state", "timeline", "ephemeral", "account_data", "unread_notifications", "unread_thread_notifications", "summary", "state_after", "org.gallarel.msc4222.state_after");

    public RoomSyncJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        // This one adapter also serves "state_after" and "org.gallarel.msc4222.state_after". All
        // three are RoomSyncState.
        this.nullableRoomSyncStateAdapter = moshi.adapter(RoomSyncState.class, emptySet, "state");
        this.nullableRoomSyncTimelineAdapter = moshi.adapter(RoomSyncTimeline.class, emptySet, "timeline");
        this.nullableLazyRoomSyncEphemeralAdapter = moshi.adapter(LazyRoomSyncEphemeral.class, emptySet, "ephemeral");
        this.nullableRoomSyncAccountDataAdapter = moshi.adapter(RoomSyncAccountData.class, emptySet, "accountData");
        this.nullableRoomSyncUnreadNotificationsAdapter = moshi.adapter(RoomSyncUnreadNotifications.class, emptySet, "unreadNotifications");
        // Unread thread notifications arrive as a map from String keys to
        // RoomSyncUnreadThreadNotifications values, decoded as a whole by this parameterized
        // adapter.
        this.nullableMapOfStringRoomSyncUnreadThreadNotificationsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, RoomSyncUnreadThreadNotifications.class), emptySet, "unreadThreadNotifications");
        this.nullableRoomSyncSummaryAdapter = moshi.adapter(RoomSyncSummary.class, emptySet, "summary");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Each bit still set marks a field absent from the JSON.
            int mask = -1;
            RoomSyncState roomSyncState = null;
            RoomSyncTimeline roomSyncTimeline = null;
            LazyRoomSyncEphemeral lazyRoomSyncEphemeral = null;
            RoomSyncAccountData roomSyncAccountData = null;
            RoomSyncUnreadNotifications roomSyncUnreadNotifications = null;
            Map map = null;
            RoomSyncSummary roomSyncSummary = null;
            RoomSyncState roomSyncState2 = null;
            RoomSyncState roomSyncState3 = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // Unrecognized keys are skipped along with their values, so extra fields in
                    // the JSON are tolerated.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        roomSyncState = (RoomSyncState) this.nullableRoomSyncStateAdapter.fromJson(jsonReader);
                        // Position n in options clears bit 1 << n, here bit 0. The bit is cleared
                        // even when the value is JSON null, so an explicit null overrides the
                        // default, and a repeated key keeps only its last value.
                        mask &= ~1;
                        break;
                    case 1:
                        roomSyncTimeline = (RoomSyncTimeline) this.nullableRoomSyncTimelineAdapter.fromJson(jsonReader);
                        mask &= ~2;
                        break;
                    case 2:
                        lazyRoomSyncEphemeral = (LazyRoomSyncEphemeral) this.nullableLazyRoomSyncEphemeralAdapter.fromJson(jsonReader);
                        mask &= ~4;
                        break;
                    case 3:
                        roomSyncAccountData = (RoomSyncAccountData) this.nullableRoomSyncAccountDataAdapter.fromJson(jsonReader);
                        mask &= ~8;
                        break;
                    case 4:
                        roomSyncUnreadNotifications = (RoomSyncUnreadNotifications) this.nullableRoomSyncUnreadNotificationsAdapter.fromJson(jsonReader);
                        mask &= ~0x10;
                        break;
                    case 5:
                        map = (Map) this.nullableMapOfStringRoomSyncUnreadThreadNotificationsAdapter.fromJson(jsonReader);
                        mask &= ~0x20;
                        break;
                    case 6:
                        roomSyncSummary = (RoomSyncSummary) this.nullableRoomSyncSummaryAdapter.fromJson(jsonReader);
                        mask &= ~0x40;
                        break;
                    case 7:
                        // Keys 7 and 8 decode into separate locals through the shared state
                        // adapter, so both can be present at once.
                        roomSyncState2 = (RoomSyncState) this.nullableRoomSyncStateAdapter.fromJson(jsonReader);
                        mask &= ~0x80;
                        break;
                    case 8:
                        roomSyncState3 = (RoomSyncState) this.nullableRoomSyncStateAdapter.fromJson(jsonReader);
                        mask &= ~0x100;
                        break;
                }
            }
            jsonReader.endObject();
            // Clearing bits 0 to 8 leaves -1 & ~0x1FF = -512, meaning every key appeared; bits 9
            // and 10, for the two parameters no key feeds, stay set, so this test cannot pass
            // while any key is missing.
            if (mask == -512) {
                // The last two parameters, which no JSON key supplies, get their defaults, false and
                // null.
                return new RoomSync(roomSyncState, roomSyncTimeline, lazyRoomSyncEphemeral, roomSyncAccountData, roomSyncUnreadNotifications, map, roomSyncSummary, roomSyncState2, roomSyncState3, false, null);
            }
            // Missing fields: go through the synthetic constructor that applies the defaults.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class type = RoomSync.class;
                // Eleven value parameters, then the int mask and the marker, 13 in all; the list
                // must match RoomSync's default-argument constructor exactly or
                // getDeclaredConstructor throws NoSuchMethodException.
                Class<?>[] parameterTypes = {RoomSyncState.class, RoomSyncTimeline.class, LazyRoomSyncEphemeral.class, RoomSyncAccountData.class, RoomSyncUnreadNotifications.class, Map.class, RoomSyncSummary.class, RoomSyncState.class, RoomSyncState.class, Boolean.TYPE, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = type.getDeclaredConstructor((Class[]) Arrays.copyOf(parameterTypes, 13));
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object[] args = new Object[13];
            args[0] = roomSyncState;
            args[1] = roomSyncTimeline;
            args[2] = lazyRoomSyncEphemeral;
            args[3] = roomSyncAccountData;
            args[4] = roomSyncUnreadNotifications;
            args[5] = map;
            args[6] = roomSyncSummary;
            args[7] = roomSyncState2;
            args[8] = roomSyncState3;
            // Bits 9 and 10 are never cleared, so the constructor ignores these two values and
            // computes its own defaults for both parameters.
            args[9] = Boolean.FALSE;
            args[10] = null;
            // Example: JSON holding only "timeline" leaves mask = -1 & ~2 = -3, so the constructor
            // keeps the timeline and defaults every other parameter.
            args[11] = Integer.valueOf(mask);
            args[12] = null;
            // Any exception thrown inside the RoomSync constructor surfaces wrapped in
            // InvocationTargetException, which the catch below passes on unchanged.
            Object newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (RoomSync) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        RoomSync roomSync = (RoomSync) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (roomSync == null) {
            // Null input is refused; wrapping this adapter with nullSafe() writes JSON null before
            // this method is reached.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("state");
        RoomSyncState roomSyncState = roomSync.state;
        JsonAdapter jsonAdapter = this.nullableRoomSyncStateAdapter;
        jsonAdapter.toJson(jsonWriter, roomSyncState);
        jsonWriter.name("timeline");
        this.nullableRoomSyncTimelineAdapter.toJson(jsonWriter, roomSync.timeline);
        jsonWriter.name("ephemeral");
        this.nullableLazyRoomSyncEphemeralAdapter.toJson(jsonWriter, roomSync.ephemeral);
        jsonWriter.name("account_data");
        this.nullableRoomSyncAccountDataAdapter.toJson(jsonWriter, roomSync.accountData);
        jsonWriter.name("unread_notifications");
        this.nullableRoomSyncUnreadNotificationsAdapter.toJson(jsonWriter, roomSync.unreadNotifications);
        jsonWriter.name("unread_thread_notifications");
        this.nullableMapOfStringRoomSyncUnreadThreadNotificationsAdapter.toJson(jsonWriter, roomSync.unreadThreadNotifications);
        jsonWriter.name("summary");
        this.nullableRoomSyncSummaryAdapter.toJson(jsonWriter, roomSync.summary);
        jsonWriter.name("state_after");
        // Both state_after keys are written from separate fields, so a value read under one key
        // comes back only under that key.
        jsonAdapter.toJson(jsonWriter, roomSync.stateAfterStable);
        jsonWriter.name("org.gallarel.msc4222.state_after");
        jsonAdapter.toJson(jsonWriter, roomSync.stateAfterUnstable);
        // Nothing is written for the two parameters no key supplies, so reading this output back
        // gives them their defaults again.
        jsonWriter.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(RoomSync)";
    }

    /**
     * T is inferred as RuntimeException at the call site, so this throws any caught Throwable,
     * checked ones such as IOException included, without wrapping it and without a throws clause
     * on fromJson.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
