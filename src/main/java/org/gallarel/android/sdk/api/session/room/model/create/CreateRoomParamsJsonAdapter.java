/*
 * Converts CreateRoomParams to and from JSON with Moshi, using the twenty property names listed in
 * options as the keys. Reading stores each recognised key in a local variable. Nullable properties
 * also get a presence flag. Only when the object ends does it build a default CreateRoomParams and
 * overwrite the fields the JSON supplied, so absent keys keep the class defaults. Non-nullable
 * properties reject an explicit JSON null, while nullable ones accept it and overwrite the default
 * with null. Writing emits every property in a fixed order through the same per-type adapters,
 * which the constructor resolves once.
 */
package org.gallarel.android.sdk.api.session.room.model.create;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.identity.ThreePid;
import org.gallarel.android.sdk.api.session.room.model.GuestAccess;
import org.gallarel.android.sdk.api.session.room.model.PowerLevelsContent;
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility;
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility;

public final class CreateRoomParamsJsonAdapter extends JsonAdapter {
    /**
     * The position of each name here is the case number selectName returns in fromJson.
     * Reordering, inserting or removing a name without renumbering the switch sends values to the
     * wrong property. Names not listed make selectName return -1.
     */
    public final JsonReader.Options options = JsonReader.Options.of("algorithm", "avatarUri", "creationContent", "disableFederation", "enableEncryptionIfInvitedUsersSupportIt", "encryptStateEvents", "guestAccess", "historyVisibility", "initialStates", "invite3pids", "invitedUserIds", "isDirect", "name", "powerLevelContentOverride", "preset", "roomAliasName", "roomType", "roomVersion", "topic", "visibility");
    /**
     * One String adapter serves every String property: algorithm, avatarUri, name, roomAliasName,
     * roomType, roomVersion and topic. The name passed when it is created is only the first
     * property it was requested for.
     */
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter mutableMapOfStringAnyAdapter;
    /**
     * Built for the primitive boolean type and shared by the three non-nullable flags. isDirect
     * uses nullableBooleanAdapter instead because its value may be null.
     */
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter nullableGuestAccessAdapter;
    public final JsonAdapter nullableRoomHistoryVisibilityAdapter;
    public final JsonAdapter mutableListOfCreateRoomStateEventAdapter;
    public final JsonAdapter mutableListOfThreePidAdapter;
    public final JsonAdapter mutableListOfStringAdapter;
    public final JsonAdapter nullableBooleanAdapter;
    public final JsonAdapter nullablePowerLevelsContentAdapter;
    public final JsonAdapter nullableCreateRoomPresetAdapter;
    public final JsonAdapter nullableRoomDirectoryVisibilityAdapter;

    /**
     * Resolves every nested adapter once from the given Moshi instance, with no qualifier
     * annotations (the empty set), so each fromJson and toJson call reuses them.
     */
    public CreateRoomParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "algorithm");
        // Map and List properties are requested with parameterized types so Moshi picks adapters
        // for their element types, for example Map<String, Object> for creationContent.
        this.mutableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "creationContent");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "disableFederation");
        this.nullableGuestAccessAdapter = moshi.adapter(GuestAccess.class, emptySet, "guestAccess");
        this.nullableRoomHistoryVisibilityAdapter = moshi.adapter(RoomHistoryVisibility.class, emptySet, "historyVisibility");
        this.mutableListOfCreateRoomStateEventAdapter = moshi.adapter(Types.newParameterizedType(List.class, CreateRoomStateEvent.class), emptySet, "initialStates");
        this.mutableListOfThreePidAdapter = moshi.adapter(Types.newParameterizedType(List.class, ThreePid.class), emptySet, "invite3pids");
        this.mutableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "invitedUserIds");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, emptySet, "isDirect");
        this.nullablePowerLevelsContentAdapter = moshi.adapter(PowerLevelsContent.class, emptySet, "powerLevelContentOverride");
        this.nullableCreateRoomPresetAdapter = moshi.adapter(CreateRoomPreset.class, emptySet, "preset");
        this.nullableRoomDirectoryVisibilityAdapter = moshi.adapter(RoomDirectoryVisibility.class, emptySet, "visibility");
    }

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, because each case
     * assigns its local again. The object is built only after the closing brace so that the no-arg
     * constructor's defaults can fill whatever was left out.
     */
    @Override 
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String algorithm = null;
        String avatarUri = null;
        // For map, the three Boolean flags and the three lists, null here means the key never
        // appeared, because their cases reject a JSON null. The nullable properties need the
        // separate Set flags, since null is a legal value for them.
        Map map = null;
        GuestAccess guestAccess = null;
        RoomHistoryVisibility historyVisibility = null;
        Boolean disableFederation = null; 
        Boolean enableEncryptionIfInvitedUsersSupportIt = null;
        Boolean encryptStateEvents = null;
        List initialStates = null;
        List invite3pids = null;
        List invitedUserIds = null;
        Boolean isDirect = null;
        String name = null;
        PowerLevelsContent powerLevelContentOverride = null;

        CreateRoomPreset preset = null;
        String roomAliasName = null;
        String roomType = null;
        String roomVersion = null;
        String topic = null;
        RoomDirectoryVisibility visibility = null;

        // Nullable properties are only applied when they were present in the JSON
        int algorithmSet = 0, avatarUriSet = 0, guestAccessSet = 0, historyVisibilitySet = 0,
                isDirectSet = 0, nameSet = 0, powerLevelContentOverrideSet = 0, presetSet = 0,
                roomAliasNameSet = 0, roomTypeSet = 0, roomVersionSet = 0, topicSet = 0, visibilitySet = 0;

        // The loop ends only through the return below, once the object has no names left.
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                // A fresh default instance supplies every value the JSON left out.
                CreateRoomParams base = new CreateRoomParams();
                if (algorithmSet != 0) base.algorithm = (algorithm);
                if (avatarUriSet != 0) base.avatarUri = (avatarUri);
                // An absent creationContent falls back to the default instance's map. The not-null
                // check makes sure the field never receives null.
                if (map == null) map = base.creationContent;
                Intrinsics.checkNotNullParameter(map, "<set-?>");
                base.creationContent = map;
                // This step must run after creationContent is assigned; otherwise a map read from
                // JSON would replace the entry written here. Example: creationContent {a=1} with
                // disableFederation true ends as {a=1, m.federate=false}. With false, any
                // m.federate key that came in the JSON is removed. If the key is absent, the
                // default instance's flag decides.
                boolean value = disableFederation != null ? disableFederation : base.disableFederation;
                base.disableFederation = value;
                if (value) {
                    base.creationContent.put("m.federate", Boolean.FALSE);
                } else {
                    base.creationContent.remove("m.federate");
                }
                // Absent flags keep the default instance's values. A present flag can never be
                // null here, because its case already threw.
                base.enableEncryptionIfInvitedUsersSupportIt = enableEncryptionIfInvitedUsersSupportIt != null ? enableEncryptionIfInvitedUsersSupportIt : base.enableEncryptionIfInvitedUsersSupportIt;
                base.encryptStateEvents = encryptStateEvents != null ? encryptStateEvents : base.encryptStateEvents;
                // Checking the presence flag rather than the value separates two cases: a JSON
                // null replaces the default with null, while a missing key leaves the default
                // untouched.
                if (guestAccessSet != 0) base.guestAccess = (guestAccess);
                if (historyVisibilitySet != 0) base.historyVisibility = (historyVisibility);
                // The three lists follow the same pattern as creationContent: the JSON value if
                // present, otherwise the default list, never null.
                if (initialStates == null) initialStates = base.initialStates;
                Intrinsics.checkNotNullParameter(initialStates, "<set-?>");
                base.initialStates = initialStates;
                if (invite3pids == null) invite3pids = base.invite3pids;
                Intrinsics.checkNotNullParameter(invite3pids, "<set-?>");
                base.invite3pids = invite3pids;
                if (invitedUserIds == null) invitedUserIds = base.invitedUserIds;
                Intrinsics.checkNotNullParameter(invitedUserIds, "<set-?>");
                base.invitedUserIds = invitedUserIds;
                if (isDirectSet != 0) base.isDirect = isDirect;
                if (nameSet != 0) base.name = (name);
                if (powerLevelContentOverrideSet != 0) base.powerLevelContentOverride = (powerLevelContentOverride);
                if (presetSet != 0) base.preset = (preset);
                if (roomAliasNameSet != 0) base.roomAliasName = (roomAliasName);
                // Unlike the other properties, roomType is applied through its setter rather than
                // by writing the field directly, so any logic in that setter runs here too.
                if (roomTypeSet != 0) base.setRoomType(roomType);
                if (roomVersionSet != 0) base.roomVersion = (roomVersion);
                if (topicSet != 0) base.topic = (topic);
                if (visibilitySet != 0) base.visibility = (visibility);
                return base;
            }
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped together with their values, so extra fields in the JSON
                // are ignored rather than rejected.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    algorithm = (String) this.nullableStringAdapter.fromJson(reader);
                    // The property is marked present even when the value read is null.
                    algorithmSet = 1;
                    break;
                case 1:
                    avatarUri = (String) this.nullableStringAdapter.fromJson(reader);
                    avatarUriSet = 1;
                    break;
                case 2:
                    map = (Map) this.mutableMapOfStringAnyAdapter.fromJson(reader);
                    // An explicit null for a non-nullable property fails at once with
                    // unexpectedNull, which names the property and the reader's path. The flags
                    // and lists below repeat this pattern.
                    if (map == null) {
                        throw Util.unexpectedNull("creationContent", "creationContent", reader);
                    }
                    break;
                case 3:
                    disableFederation = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (disableFederation == null) {
                        throw Util.unexpectedNull("disableFederation", "disableFederation", reader);
                    }
                    break;
                case 4:
                    enableEncryptionIfInvitedUsersSupportIt = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (enableEncryptionIfInvitedUsersSupportIt == null) {
                        throw Util.unexpectedNull("enableEncryptionIfInvitedUsersSupportIt", "enableEncryptionIfInvitedUsersSupportIt", reader);
                    }
                    break;
                case 5:
                    encryptStateEvents = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (encryptStateEvents == null) {
                        throw Util.unexpectedNull("encryptStateEvents", "encryptStateEvents", reader);
                    }
                    break;
                case 6:
                    guestAccess = (GuestAccess) this.nullableGuestAccessAdapter.fromJson(reader);
                    guestAccessSet = 1;
                    break;
                case 7:
                    historyVisibility = (RoomHistoryVisibility) this.nullableRoomHistoryVisibilityAdapter.fromJson(reader);
                    historyVisibilitySet = 1;
                    break;
                case 8:
                    initialStates = (List) this.mutableListOfCreateRoomStateEventAdapter.fromJson(reader);
                    if (initialStates == null) {
                        throw Util.unexpectedNull("initialStates", "initialStates", reader);
                    }
                    break;
                case 9:
                    invite3pids = (List) this.mutableListOfThreePidAdapter.fromJson(reader);
                    if (invite3pids == null) {
                        throw Util.unexpectedNull("invite3pids", "invite3pids", reader);
                    }
                    break;
                case 10:
                    invitedUserIds = (List) this.mutableListOfStringAdapter.fromJson(reader);
                    if (invitedUserIds == null) {
                        throw Util.unexpectedNull("invitedUserIds", "invitedUserIds", reader);
                    }
                    break;
                case 11:
                    isDirect = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                    isDirectSet = 1;
                    break;
                case 12:
                    name = (String) this.nullableStringAdapter.fromJson(reader);
                    nameSet = 1;
                    break;
                case 13:
                    powerLevelContentOverride = (PowerLevelsContent) this.nullablePowerLevelsContentAdapter.fromJson(reader);
                    powerLevelContentOverrideSet = 1;
                    break;
                case 14:
                    preset = (CreateRoomPreset) this.nullableCreateRoomPresetAdapter.fromJson(reader);
                    presetSet = 1;
                    break;
                case 15:
                    roomAliasName = (String) this.nullableStringAdapter.fromJson(reader);
                    roomAliasNameSet = 1;
                    break;
                case 16:
                    roomType = (String) this.nullableStringAdapter.fromJson(reader);
                    roomTypeSet = 1;
                    break;
                case 17:
                    roomVersion = (String) this.nullableStringAdapter.fromJson(reader);
                    roomVersionSet = 1;
                    break;
                case 18:
                    topic = (String) this.nullableStringAdapter.fromJson(reader);
                    topicSet = 1;
                    break;
                case 19:
                    visibility = (RoomDirectoryVisibility) this.nullableRoomDirectoryVisibilityAdapter.fromJson(reader);
                    visibilitySet = 1;
                    break;
            }
        }
    }

    /**
     * Writes all twenty properties in the same order as options. Nullable values are passed as
     * they are; whether a null then appears in the output follows the writer's serializeNulls
     * setting.
     */
    @Override 
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Moshi's adapter interface is untyped here, so the argument is cast; anything other than
        // a CreateRoomParams fails with ClassCastException.
        CreateRoomParams create = (CreateRoomParams) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (create == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("algorithm");
        this.nullableStringAdapter.toJson(writer, create.algorithm);
        writer.name("avatarUri");
        this.nullableStringAdapter.toJson(writer, create.avatarUri);
        writer.name("creationContent");
        this.mutableMapOfStringAnyAdapter.toJson(writer, create.creationContent);
        writer.name("disableFederation");
        // disableFederation is written as its own key even though its effect on m.federate may
        // already sit inside creationContent, so both appear in the output.
        this.booleanAdapter.toJson(writer, create.disableFederation);
        writer.name("enableEncryptionIfInvitedUsersSupportIt");
        this.booleanAdapter.toJson(writer, create.enableEncryptionIfInvitedUsersSupportIt);
        writer.name("encryptStateEvents");
        this.booleanAdapter.toJson(writer, create.encryptStateEvents);
        writer.name("guestAccess");
        this.nullableGuestAccessAdapter.toJson(writer, create.guestAccess);
        writer.name("historyVisibility");
        this.nullableRoomHistoryVisibilityAdapter.toJson(writer, create.historyVisibility);
        writer.name("initialStates");
        this.mutableListOfCreateRoomStateEventAdapter.toJson(writer, create.initialStates);
        writer.name("invite3pids");
        this.mutableListOfThreePidAdapter.toJson(writer, create.invite3pids);
        writer.name("invitedUserIds");
        this.mutableListOfStringAdapter.toJson(writer, create.invitedUserIds);
        writer.name("isDirect");
        this.nullableBooleanAdapter.toJson(writer, create.isDirect);
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, create.name);
        writer.name("powerLevelContentOverride");
        this.nullablePowerLevelsContentAdapter.toJson(writer, create.powerLevelContentOverride);
        writer.name("preset");
        this.nullableCreateRoomPresetAdapter.toJson(writer, create.preset);
        writer.name("roomAliasName");
        this.nullableStringAdapter.toJson(writer, create.roomAliasName);
        writer.name("roomType");
        this.nullableStringAdapter.toJson(writer, create.roomType);
        writer.name("roomVersion");
        this.nullableStringAdapter.toJson(writer, create.roomVersion);
        writer.name("topic");
        this.nullableStringAdapter.toJson(writer, create.topic);
        writer.name("visibility");
        this.nullableRoomDirectoryVisibilityAdapter.toJson(writer, create.visibility);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(CreateRoomParams)";
    }
}
