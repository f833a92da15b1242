/*
 * Maps rows of a session SQL database to entity objects and back, covering pushers, room member
 * summaries, rooms, drafts, presence, users, account data, three-pids, poll history, live location
 * summaries, event inserts and the sliding sync position. Reads run a query, then map each row
 * through one of the toEntity overloads. Writes flatten an entity into column values: booleans
 * become 0 or 1 longs, enums become their names, and id lists become comma-joined strings. The
 * only state is the database handle given to the constructor, and nothing is cached, so every read
 * queries the database again. Member summaries store only a presence user id and look the presence
 * row up again on read, so presence must be written on its own before it shows up there.
 */
package org.gallarel.android.sdk.internal.database.sql.store;

import kotlin.jvm.internal.Intrinsics;



import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;



import org.gallarel.android.sdk.api.session.pushers.PusherState;
import org.gallarel.android.sdk.api.session.room.model.Membership;
import org.gallarel.android.sdk.internal.database.model.DraftEntity;
import org.gallarel.android.sdk.internal.database.model.EventInsertType;
import org.gallarel.android.sdk.internal.database.model.FilterEntity;
import org.gallarel.android.sdk.internal.database.model.HomeServerCapabilitiesEntity;
import org.gallarel.android.sdk.internal.database.model.PendingThreePidEntity;
import org.gallarel.android.sdk.internal.database.model.PollHistoryStatusEntity;
import org.gallarel.android.sdk.internal.database.model.PusherDataEntity;
import org.gallarel.android.sdk.internal.database.model.PusherEntity;
import org.gallarel.android.sdk.internal.database.model.RoomEntity;
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity;
import org.gallarel.android.sdk.internal.database.model.RoomMembersLoadStatusType;
import org.gallarel.android.sdk.internal.database.model.UserAccountDataEntity;
import org.gallarel.android.sdk.internal.database.model.UserEntity;
import org.gallarel.android.sdk.internal.database.model.UserPresenceEntity;
import org.gallarel.android.sdk.internal.database.model.UserThreePidEntity;
import org.gallarel.android.sdk.internal.database.model.livelocation.LiveLocationShareAggregatedSummaryEntity;
import org.gallarel.android.sdk.internal.database.sql.Draft;
import org.gallarel.android.sdk.internal.database.sql.Filter;
import org.gallarel.android.sdk.internal.database.sql.Home_server_capabilities;
import org.gallarel.android.sdk.internal.database.sql.Live_location_share_aggregated_summary;
import org.gallarel.android.sdk.internal.database.sql.Pending_three_pid;
import org.gallarel.android.sdk.internal.database.sql.Poll_history_status;
import org.gallarel.android.sdk.internal.database.sql.Pusher;
import org.gallarel.android.sdk.internal.database.sql.Room;
import org.gallarel.android.sdk.internal.database.sql.RoomQueries;
import org.gallarel.android.sdk.internal.database.sql.Room_member_summary;
import org.gallarel.android.sdk.internal.database.sql.SelectSlidingSyncPos;
import org.gallarel.android.sdk.internal.database.sql.User;
import org.gallarel.android.sdk.internal.database.sql.User_account_data;
import org.gallarel.android.sdk.internal.database.sql.User_presence;
import org.gallarel.android.sdk.internal.database.sql.User_three_pid;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;

/**
 * One instance can call every method below, whatever variant it was built with, because no method
 * reads the variant.
 */
public final class RoomSqlStore {

    /**
     * Every reader and writer goes through this handle's query objects, so all of them see the
     * same session database.
     */
    public final SessionSqlDatabaseImpl database;

    // Every store variant is backed by the same database; the variant only selects the branch.
    public RoomSqlStore(SessionSqlDatabaseImpl database, int variant) {
        // Every branch, default included, runs the same null check and assignment. A variant
        // outside 1 to 18 is therefore accepted too, and a null database throws for any variant.
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 10:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 11:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 12:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 13:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 14:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 15:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 16:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 17:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 18:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 3:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 4:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 5:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 6:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 7:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 8:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            case 9:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
            default:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                break;
        }
    }

    /**
     * Builds the entity from the row's columns, with any non-zero is_direct read as true, then
     * resolves presence with a second query keyed by user_presence_user_id. A null reference or a
     * missing presence row leaves presence null. Unlike the static overloads this one is an
     * instance method, because that lookup needs the database.
     */
    public RoomMemberSummaryEntity toEntity(Room_member_summary realmModel) {
        RoomMemberSummaryEntity roomMemberSummaryEntity = new RoomMemberSummaryEntity(realmModel.primary_key, realmModel.user_id, realmModel.room_id, realmModel.display_name, realmModel.avatar_url, realmModel.reason, realmModel.is_direct != 0, realmModel.color_on_light, realmModel.color_on_dark);
        // The valueOf then name pair works as a check: a stored string that names no Membership
        // constant throws IllegalArgumentException, and a valid one is copied unchanged.
        roomMemberSummaryEntity.membershipStr = Membership.valueOf(realmModel.membership_str).name();
        String presenceUserId = realmModel.user_presence_user_id;
        UserPresenceEntity userPresence = null;
        if (presenceUserId != null) {
            User_presence user_presence = (User_presence) this.database.userPresenceQueries.selectByUserId(presenceUserId).executeAsOneOrNull();
            if (user_presence != null) {
                userPresence = toEntity(user_presence);
            }
        }
        // The field is assigned only when it differs from what the constructor left there. Either
        // way it ends equal to the looked-up presence.
        if (!Intrinsics.areEqual(userPresence, roomMemberSummaryEntity.userPresenceEntity)) {
            roomMemberSummaryEntity.userPresenceEntity = userPresence;
        }
        return roomMemberSummaryEntity;
    }

    /**
     * Static because it reads no other table. Related ids are split back out of the comma-joined
     * column, and is_active keeps three states: null stays null, 0 reads as false and any other
     * value as true.
     */
    public static LiveLocationShareAggregatedSummaryEntity toEntity(Live_location_share_aggregated_summary realmModel) {
        String eventId = realmModel.event_id;
        ArrayList relatedEventIds = splitColumn(realmModel.related_event_ids);
        String roomId = realmModel.room_id;
        String userId = realmModel.user_id;
        Number number = realmModel.is_active;
        return new LiveLocationShareAggregatedSummaryEntity(eventId, relatedEventIds, roomId, userId, number != null ? Boolean.valueOf(number.longValue() != 0) : null, realmModel.start_of_live_timestamp_millis, realmModel.end_of_live_timestamp_millis, realmModel.last_location_content);
    }

    /**
     * A null is_currently_active stays null; any non-zero value reads as true.
     */
    public static UserPresenceEntity toEntity(User_presence row) {
        Long active = row.is_currently_active;
        return new UserPresenceEntity(row.user_id, row.last_active_ago, row.status_message, active != null ? Boolean.valueOf(active.longValue() != 0) : null, row.avatar_url, row.display_name, row.presence_str);
    }

    /**
     * Every flag but disable_network_constraint is NOT NULL; any non-zero value reads as true.
     */
    public static HomeServerCapabilitiesEntity toEntity(Home_server_capabilities row) {
        Long disableNetworkConstraint = row.disable_network_constraint;
        // Arguments follow the entity constructor's positional order. Many neighbouring flags
        // share the boolean type, so a swapped or misplaced column still compiles, and a new
        // column must be slotted in at exactly the right position.
        return new HomeServerCapabilitiesEntity(row.id, row.can_change_password != 0, row.can_change_display_name != 0, row.can_change_avatar != 0, row.can_change_3pid != 0, row.room_versions_json, row.max_upload_file_size, row.last_version_identity_server_supported != 0, row.default_identity_server_url, row.last_updated_timestamp, row.can_use_threading != 0, row.can_control_logout_devices != 0, row.can_login_with_qr_code != 0, row.can_use_thread_read_receipts_and_notifications != 0, row.can_remotely_toggle_push_notifications_of_devices != 0, row.can_redact_event_with_relations != 0, row.can_view_unredacted_content != 0, row.external_account_management_url, row.external_account_management_supported_actions, row.authentication_issuer, disableNetworkConstraint != null ? Boolean.valueOf(disableNetworkConstraint.longValue() != 0) : null, row.can_use_authenticated_media != 0, row.forget_forced_upon_leave != 0, row.can_block_invites != 0, row.can_use_simplified_sliding_sync != 0, row.can_use_paginated_sync != 0, row.sync_profile_fields_support, row.can_use_sliding_sync_profiles != 0);
    }

    /**
     * A list column holds its ids joined by commas; the empty string is the empty list.
     */
    public static ArrayList<String> splitColumn(String column) {
        // A new list is built on each call, so callers may change it without touching any shared
        // value.
        ArrayList<String> ids = new ArrayList<>();
        if (!column.isEmpty()) {
            // The limit -1 keeps trailing empty pieces, so "e1,,"  yields three entries rather
            // than one. The column must be non-null, since isEmpty is called on it directly.
            ids.addAll(java.util.Arrays.asList(column.split(",", -1)));
        }
        return ids;
    }

    /**
     * Inverse of splitColumn for ids without commas: [e1, e2] joins to "e1,e2", which splits back
     * to the same two ids. An empty list joins to the empty string, which splitColumn reads back
     * as an empty list.
     */
    public static String joinToColumn(List<String> ids) {
        return String.join(",", ids);
    }

    /**
     * Booleans are written as 0 or 1, while the readers in this class treat any non-zero value as
     * true.
     */
    public static long toLong(boolean value) {
        return value ? 1L : 0L;
    }

    /**
     * Returns null when the room has no poll history row. Otherwise the columns are copied in
     * order, with a non-zero is_end_of_polls_backward read as true, the inverse of what upsert
     * writes.
     */
    public final PollHistoryStatusEntity get(String roomId) {
        PollHistoryStatusEntity pollHistoryStatusEntity;
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Poll_history_status poll_history_status = (Poll_history_status) StoreQueries.selectByRoom(this.database.pollHistoryStatusQueries, roomId).executeAsOneOrNull();
        if (poll_history_status != null) {
            pollHistoryStatusEntity = new PollHistoryStatusEntity(poll_history_status.room_id, poll_history_status.current_timestamp_target_backward_ms, poll_history_status.oldest_timestamp_target_reached_ms, poll_history_status.oldest_event_id_reached, poll_history_status.most_recent_event_id_reached, poll_history_status.is_end_of_polls_backward != 0);
        } else {
            pollHistoryStatusEntity = null;
        }
        return pollHistoryStatusEntity;
    }

    /**
     * Reads every pusher row through getQueries and maps each one with the static
     * toEntity(Pusher). A row with an unknown state therefore comes back as UNREGISTERED instead
     * of throwing.
     */
    public final ArrayList getAll() {
        Iterable<Pusher> executeAsList = (Iterable) getQueries().selectAll().executeAsList();
        // The list is presized to the result's size when the result is a collection, and to 10
        // otherwise. The list readers below use the same pattern.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Pusher pusher : executeAsList) {
            arrayList.add(toEntity(pusher));
        }
        return arrayList;
    }

    /**
     * Same mapping as getAll, but limited to rows with the given push key. A key with no pushers
     * gives an empty list.
     */
    public final ArrayList getByPushKey(String pushKey) {
        Intrinsics.checkNotNullParameter(pushKey, "pushKey");
        Iterable<Pusher> executeAsList = (Iterable) StoreQueries.selectByPushKey(getQueries(), pushKey).executeAsList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Pusher pusher : executeAsList) {
            arrayList.add(toEntity(pusher));
        }
        return arrayList;
    }

    /**
     * The pushers' queries; the member summaries', spaces' and sync's have accessors of their own
     * name. Mixing them up still compiles because they share a type.
     */
    public final RoomQueries getQueries() {
        return this.database.pusherQueries;
    }

    /**
     * Each member row triggers its own presence query inside toEntity, so a room with n members
     * costs n + 1 queries.
     */
    public final ArrayList getByRoom(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Iterable<Room_member_summary> executeAsList = (Iterable) StoreQueries.selectByRoom(getRoomMemberSummaryQueries(), roomId).executeAsList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Room_member_summary room_member_summary : executeAsList) {
            arrayList.add(toEntity(room_member_summary));
        }
        return arrayList;
    }

    /**
     * Memberships are passed to the query as their enum names, the same strings upsert writes for
     * members, so the filter matches the stored membership column text exactly.
     */
    public final ArrayList getByRoomAndMemberships(String roomId, List<? extends Membership> memberships) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(memberships, "memberships");
        RoomQueries roomMemberSummaryQueries = getRoomMemberSummaryQueries();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(memberships, 10));
        for (Membership membership : memberships) {
            arrayList.add(membership.name());
        }
        Iterable<Room_member_summary> executeAsList = StoreQueries.selectByRoomAndMembership(roomMemberSummaryQueries, roomId, arrayList).executeAsList();
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Room_member_summary room_member_summary : executeAsList) {
            arrayList2.add(toEntity(room_member_summary));
        }
        return arrayList2;
    }

    /**
     * Returns null when the user has no summary row in that room. Otherwise it returns the mapped
     * entity with its presence resolved.
     */
    public final RoomMemberSummaryEntity getByRoomAndUser(String roomId, String userId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Room_member_summary room_member_summary = StoreQueries.selectByRoomAndUser(getRoomMemberSummaryQueries(), roomId, userId).executeAsOneOrNull();
        if (room_member_summary != null) {
            return toEntity(room_member_summary);
        }
        return null;
    }

    public final RoomQueries getRoomMemberSummaryQueries() {
        return this.database.roomMemberSummaryQueries;
    }

    /**
     * Only content, draft mode and linked event id are read from each row. The position written by
     * replaceDrafts is not carried into the entity.
     */
    public final ArrayList getDrafts(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Iterable<Draft> executeAsList = (Iterable) StoreQueries.selectByRoom(this.database.draftQueries, roomId).executeAsList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Draft draft : executeAsList) {
            arrayList.add(new DraftEntity(draft.content, draft.draft_mode, draft.linked_event_id));
        }
        return arrayList;
    }

    /**
     * The query result is returned as is, with no mapping step.
     */
    public final List getIgnoredUserIds() {
        return this.database.ignoredUserQueries.selectAll().executeAsList();
    }

    /**
     * send_attempt is read as a long and narrowed to int for the entity. The other five columns
     * are passed through unchanged.
     */
    public final ArrayList getPendingThreePids() {
        Iterable<Pending_three_pid> executeAsList = (Iterable) this.database.pendingThreePidQueries.selectAll().executeAsList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Pending_three_pid pending_three_pid : executeAsList) {
            arrayList.add(new PendingThreePidEntity((int) pending_three_pid.send_attempt, pending_three_pid.email, pending_three_pid.msisdn, pending_three_pid.client_secret, pending_three_pid.sid, pending_three_pid.submit_url));
        }
        return arrayList;
    }

    /**
     * Returns null when no presence row exists for the user. Otherwise the row is mapped by the
     * static toEntity(User_presence).
     */
    public final UserPresenceEntity getPresence(String userId) {
        UserPresenceEntity builder;
        Intrinsics.checkNotNullParameter(userId, "userId");
        User_presence user_presence = (User_presence) this.database.userPresenceQueries.selectByUserId(userId).executeAsOneOrNull();
        if (user_presence != null) {
            builder = toEntity(user_presence);
        } else {
            builder = null;
        }
        return builder;
    }

    public final RoomQueries getSpaceQueries() {
        return this.database.spaceQueries;
    }

    /**
     * The filtering for running shares happens inside the query. Each row is mapped the same way
     * as in get_2.
     */
    public final ArrayList getRunningByRoom(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Iterable<Live_location_share_aggregated_summary> executeAsList = StoreQueries.selectRunningSharesByRoom(this.database.liveLocationShareAggregatedSummaryQueries, roomId).executeAsList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Live_location_share_aggregated_summary live_location_share_aggregated_summary : executeAsList) {
            arrayList.add(toEntity(live_location_share_aggregated_summary));
        }
        return arrayList;
    }

    /**
     * Returns null when the sync table yields no sliding sync position row. Otherwise it returns
     * that row's next_batch value.
     */
    public final String getSlidingSyncPos() {
        String nextBatch;
        SelectSlidingSyncPos selectSlidingSyncPos = getSyncQueries().selectSlidingSyncPos().executeAsOneOrNull();
        if (selectSlidingSyncPos != null) {
            nextBatch = selectSlidingSyncPos.next_batch;
        } else {
            nextBatch = null;
        }
        return nextBatch;
    }

    /**
     * Each row is mapped to medium, address and the validated and added timestamps, in that order.
     */
    public final ArrayList getThreePids() {
        Iterable<User_three_pid> executeAsList = (Iterable) this.database.userThreePidQueries.selectAll().executeAsList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (User_three_pid user_three_pid : executeAsList) {
            arrayList.add(new UserThreePidEntity(user_three_pid.medium, user_three_pid.address, user_three_pid.validated_at, user_three_pid.added_at));
        }
        return arrayList;
    }

    /**
     * getSlidingSyncPos reads the stored position through this accessor.
     */
    public final RoomQueries getSyncQueries() {
        return this.database.syncQueries;
    }

    /**
     * Returns null for an unknown user. Otherwise only the id, display name and avatar url are
     * read, the same three fields upsertUser writes.
     */
    public final UserEntity getUser(String userId) {
        UserEntity userEntity;
        Intrinsics.checkNotNullParameter(userId, "userId");
        User user = (User) this.database.userQueries.selectByUserId(userId).executeAsOneOrNull();
        if (user != null) {
            userEntity = new UserEntity(user.user_id, user.display_name, user.avatar_url);
        } else {
            userEntity = null;
        }
        return userEntity;
    }

    /**
     * Reads account data of one type. It returns null when absent, otherwise an entity built from
     * type and content_str.
     */
    public final UserAccountDataEntity getUserAccountData(String type) {
        UserAccountDataEntity joiner;
        Intrinsics.checkNotNullParameter(type, "type");
        User_account_data user_account_data = this.database.userAccountDataQueries.selectByType(type).executeAsOneOrNull();
        if (user_account_data != null) {
            joiner = new UserAccountDataEntity(user_account_data.type, user_account_data.content_str);
        } else {
            joiner = null;
        }
        return joiner;
    }

    /**
     * Records an event insert with the insert type stored as its enum name. The leading argument
     * is the same constant on every call, so callers cannot vary it.
     */
    public final void insert(String eventId, String eventType, EventInsertType insertType) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(insertType, "insertType");
        this.database.eventInsertQueries.insert(1L, eventId, eventType, insertType.name());
    }

    /**
     * Replaces a room's drafts as a whole. The old rows are deleted first, then each draft is
     * inserted with its list position, so [A, B] becomes rows at positions 0 and 1, and an empty
     * list simply clears the room.
     */
    public final void replaceDrafts(String roomId, List<DraftEntity> drafts) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(drafts, "drafts");
        SessionSqlDatabaseImpl sessionSqlDatabaseImpl = this.database;
        sessionSqlDatabaseImpl.draftQueries.deleteByRoom(roomId);
        int index = 0;
        for (DraftEntity draft : drafts) {
            int nextIndex = index + 1;
            // index turns negative only after more than Integer.MAX_VALUE drafts have wrapped the
            // counter. The check then throws instead of writing a negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            sessionSqlDatabaseImpl.draftQueries.insert(index, roomId, draft.content, draft.draftMode, draft.linkedEventId);
            index = nextIndex;
        }
    }

    /**
     * Removes the event insert rows for that event id through the event insert queries.
     */
    public final void deleteByEventId(String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.database.eventInsertQueries.deleteByEventId(eventId);
    }

    /**
     * The flag is stored as 1 or 0 via toLong on the row for that event id.
     */
    public final void setCanBeProcessed(String eventId, boolean canBeProcessed) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.database.eventInsertQueries.setCanBeProcessed(toLong(canBeProcessed), eventId);
    }

    /**
     * Writes or replaces the room's poll history status. isEndOfPollsBackward becomes 1 or 0,
     * which get reads back as true or false.
     */
    public final void upsert(PollHistoryStatusEntity pollHistoryStatusEntity) {
        this.database.pollHistoryStatusQueries.upsert(pollHistoryStatusEntity.roomId, pollHistoryStatusEntity.currentTimestampTargetBackwardMs, pollHistoryStatusEntity.oldestTimestampTargetReachedMs, pollHistoryStatusEntity.oldestEventIdReached, pollHistoryStatusEntity.mostRecentEventIdReached, pollHistoryStatusEntity.isEndOfPollsBackward ? 1L : 0L);
    }

    /**
     * Writes or replaces the id, display name and avatar url, the same three fields getUser reads
     * back.
     */
    public final void upsertUser(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "entity");
        this.database.userQueries.upsert(userEntity.userId, userEntity.displayName, userEntity.avatarUrl);
    }

    /**
     * A null data object writes null url and format, which toEntity(Pusher) reads back as null
     * data. Because the state written is always a valid PusherState name, rows written here always
     * parse on read.
     */
    public final void insert(PusherEntity pusherEntity) {
        RoomQueries pusherQueries = getQueries();
        String pushKey = pusherEntity.pushKey;
        String kind = pusherEntity.kind;
        String appId = pusherEntity.appId;
        String appDisplayName = pusherEntity.appDisplayName;
        String deviceDisplayName = pusherEntity.deviceDisplayName;
        String profileTag = pusherEntity.profileTag;
        String lang = pusherEntity.lang;
        PusherDataEntity data = pusherEntity.data;
        String dataUrl = data != null ? data.url : null;
        String dataFormat = data != null ? data.format : null;
        long enabled = pusherEntity.enabled ? 1L : 0L;
        String deviceId = pusherEntity.deviceId;
        // Unknown or missing state strings fall back to UNREGISTERED.
        PusherState state;
        try {
            state = PusherState.valueOf(pusherEntity.stateStr);
        } catch (Exception unused) {
            state = PusherState.UNREGISTERED;
        }
        pusherQueries.insert(pushKey, kind, appId, appDisplayName, deviceDisplayName, profileTag, lang, dataUrl, dataFormat, enabled, deviceId, state.name());
    }

    /**
     * Related ids are copied into a list and comma-joined. A null isActive stays null in the
     * column, so the three-state flag survives a round trip through toEntity.
     */
    public final void upsert(LiveLocationShareAggregatedSummaryEntity liveLocationShareAggregatedSummaryEntity) {
        Long isActiveValue;
        String eventId = liveLocationShareAggregatedSummaryEntity.eventId;
        String joinToColumn = joinToColumn(CollectionsKt.toList(liveLocationShareAggregatedSummaryEntity.relatedEventIds));
        String roomId = liveLocationShareAggregatedSummaryEntity.roomId;
        String userId = liveLocationShareAggregatedSummaryEntity.userId;
        Boolean isActive = liveLocationShareAggregatedSummaryEntity.isActive;
        if (isActive != null) {
            isActiveValue = Long.valueOf(isActive.booleanValue() ? 1L : 0L);
        } else {
            isActiveValue = null;
        }
        this.database.liveLocationShareAggregatedSummaryQueries.upsert(eventId, joinToColumn, roomId, userId, isActiveValue, liveLocationShareAggregatedSummaryEntity.startOfLiveTimestampMillis, liveLocationShareAggregatedSummaryEntity.endOfLiveTimestampMillis, liveLocationShareAggregatedSummaryEntity.lastLocationContent);
    }

    /**
     * Both strings pass through valueOf before the write. An unknown membership or load status
     * throws, and nothing is upserted.
     */
    public final void upsert(RoomEntity roomEntity) {
        this.database.roomQueries.upsert(roomEntity.roomId, Membership.valueOf(roomEntity.membershipStr).name(), RoomMembersLoadStatusType.valueOf(roomEntity.membersLoadStatusStr).name());
    }

    /**
     * Mirrors upsert(RoomEntity): membership goes through setMembership, while the load status is
     * assigned as a string. Either unknown value throws IllegalArgumentException.
     */
    public static RoomEntity toEntity(Room realmModel) {
        RoomEntity roomEntity = new RoomEntity(realmModel.room_id);
        roomEntity.setMembership(Membership.valueOf(realmModel.membership_str));
        roomEntity.membersLoadStatusStr = RoomMembersLoadStatusType.valueOf(realmModel.members_load_status_str).name();
        return roomEntity;
    }

    /**
     * Returns null when no row has that room id.
     */
    public final RoomEntity get_4(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Room room = (Room) StoreQueries.selectByRoomId(this.database.roomQueries, roomId).executeAsOneOrNull();
        if (room != null) {
            return toEntity(room);
        }
        return null;
    }

    /**
     * Only the user id taken from userPresenceEntity is stored, as the presence reference.
     * The presence row itself is not written by this method, and toEntity looks it up again by
     * that id.
     */
    public final void upsert(RoomMemberSummaryEntity roomMemberSummaryEntity) {
        RoomQueries roomMemberSummaryQueries = getRoomMemberSummaryQueries();
        long isDirect = roomMemberSummaryEntity.isDirect ? 1L : 0L;
        // Checked the same way as the room upsert: an unknown membershipStr throws before any
        // write.
        String membership = Membership.valueOf(roomMemberSummaryEntity.membershipStr).name();
        UserPresenceEntity userPresenceEntity = roomMemberSummaryEntity.userPresenceEntity;
        roomMemberSummaryQueries.upsert(roomMemberSummaryEntity.primaryKey, roomMemberSummaryEntity.userId, roomMemberSummaryEntity.roomId, roomMemberSummaryEntity.displayName, roomMemberSummaryEntity.avatarUrl, roomMemberSummaryEntity.reason, isDirect, membership, userPresenceEntity != null ? userPresenceEntity.userId : null, roomMemberSummaryEntity.colorOnLight, roomMemberSummaryEntity.colorOnDark);
    }

    /**
     * Returns null when no summary exists for that event id.
     */
    public final LiveLocationShareAggregatedSummaryEntity get_2(String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Live_location_share_aggregated_summary live_location_share_aggregated_summary = (Live_location_share_aggregated_summary) this.database.liveLocationShareAggregatedSummaryQueries.selectByEventId(eventId).executeAsOneOrNull();
        if (live_location_share_aggregated_summary != null) {
            return toEntity(live_location_share_aggregated_summary);
        }
        return null;
    }

    /**
     * Returns null when the table holds no capabilities row.
     */
    public final HomeServerCapabilitiesEntity get() {
        // The capabilities queries map their first row to the entity themselves.
        return (HomeServerCapabilitiesEntity) this.database.homeServerCapabilitiesQueries.selectFirst().executeAsOneOrNull();
    }

    /**
     * As in get(), the filter query maps its first row itself. The result is null when no filter
     * row exists.
     */
    public final FilterEntity get_3() {
        return (FilterEntity) this.database.filterQueries.selectFirst().executeAsOneOrNull();
    }

    /**
     * Rebuilds a PusherEntity from a row. Data is created when either url or format is non-null,
     * so a row with both null gives null data, matching what insert writes for a missing data
     * object.
     */
    public static PusherEntity toEntity(Pusher pusher) {
        Object result;
        String pushKey = pusher.push_key;
        String dataFormat = pusher.data_format;
        String kind = pusher.kind;
        String appId = pusher.app_id;
        String appDisplayName = pusher.app_display_name;
        String deviceDisplayName = pusher.device_display_name;
        String profileTag = pusher.profile_tag;
        String lang = pusher.lang;
        String dataUrl = pusher.data_url;
        PusherDataEntity pusherData = null;
        if (!(dataUrl == null && dataFormat == null)) {
            pusherData = new PusherDataEntity(dataUrl, dataFormat);
        }
        PusherEntity pusherEntity = new PusherEntity(pushKey, kind, appId, appDisplayName, deviceDisplayName, profileTag, lang, pusherData, pusher.enabled != 0, pusher.device_id);
        // valueOf runs inside a try that catches any Throwable, including the one thrown for a
        // null state_str, and wraps it as a Result failure.
        try {
            result = (PusherState.valueOf(pusher.state_str));
        } catch (Throwable th) {
            result = (ResultKt.createFailure(th));
        }
        PusherState pusherState = PusherState.UNREGISTERED;
        // Any failure is replaced by UNREGISTERED, so the cast below only ever sees a PusherState.
        // For example, a stored state that names no constant yields "UNREGISTERED".
        if ((result instanceof Result.Failure)) {
            result = pusherState;
        }
        pusherEntity.stateStr = ((PusherState) result).name();
        return pusherEntity;
    }
}
