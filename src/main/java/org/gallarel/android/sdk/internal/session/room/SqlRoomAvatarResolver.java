/*
 * Resolves a room's avatar URL from the session stores by trying sources in a fixed order and
 * returning the first usable one. The order is an avatar override from room state overrides, then
 * the current m.room.avatar state event, then the direct user's member avatar, and finally an
 * avatar picked from the active members of a direct room. The last two steps depend on the
 * display-name fallback provider and on the room summary row. Member avatars always pass through
 * ProfileOverrides.avatarUrlOr with the user id and stored URL. If no step yields a URL, the
 * method returns null.
 */
package org.gallarel.android.sdk.internal.session.room;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider;
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides;
import org.gallarel.android.sdk.api.session.room.model.Membership;
import org.gallarel.android.sdk.api.session.room.model.RoomAvatarContent;
import org.gallarel.android.sdk.internal.database.mapper.EventMapper;
import org.gallarel.android.sdk.internal.database.model.CurrentStateEventEntity;
import org.gallarel.android.sdk.internal.database.model.EventEntity;
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity;
import org.gallarel.android.sdk.internal.database.sql.Room_summary;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomStateOverrides;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberHelper;

import timber.log.Timber;

/**
 * Resolves the avatar URL of a room synchronously from the SQL session stores.
 */
public final class SqlRoomAvatarResolver {
    /**
     * Decides whether the direct-user step runs, and which user ids are dropped before members are
     * chosen in a direct room.
     */
    public final RoomDisplayNameFallbackProvider roomDisplayNameFallbackProvider;
    /**
     * The session's own user id, removed from the candidates when a direct room has more than one
     * remaining active member.
     */
    public final String userId;

    public SqlRoomAvatarResolver(MatrixConfiguration matrixConfiguration, String userId) {
        Intrinsics.checkNotNullParameter(matrixConfiguration, "matrixConfiguration");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.roomDisplayNameFallbackProvider = matrixConfiguration.roomDisplayNameFallbackProvider;
    }

    /**
     * Each step returns as soon as it finds a URL and otherwise falls through; the result can be
     * null.
     */
    public final String resolve(SessionStores sessionStores, String roomId) {
        Intrinsics.checkNotNullParameter(sessionStores, "stores");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Map overrideContent = RoomStateOverrides.content(sessionStores, roomId, RoomStateOverrides.AVATAR_TYPES);
        // A missing override map, a missing "url" key or a value that is not a String all count as
        // no override.
        Object overrideValue = overrideContent != null ? overrideContent.get("url") : null;
        String overrideUrl = overrideValue instanceof String ? (String) overrideValue : null;
        // A blank override such as "  " is discarded, so resolution continues with the state
        // event.
        if (overrideUrl != null && StringsKt.isBlank(overrideUrl)) {
            overrideUrl = null;
        }
        if (overrideUrl != null) {
            return overrideUrl;
        }
        // Room avatar state is read with the empty state key.
        CurrentStateEventEntity one = sessionStores.currentStateEvent.getOne(roomId, "m.room.avatar", "");
        RoomAvatarContent roomAvatarContent = null;
        String stateAvatarUrl = null;
        if (one != null) {
            EventEntity eventEntity = one.root;
            Map map = eventEntity != null ? EventMapper.map(eventEntity, false).content : null;
            if (map != null) {
                JsonAdapter adapter = MoshiProvider.moshi.adapter(RoomAvatarContent.class, Util.NO_ANNOTATIONS, null);
                try {
                    // A content map that cannot be converted to RoomAvatarContent is logged and
                    // treated as having no state avatar, so the fallbacks still run.
                    roomAvatarContent = (RoomAvatarContent) adapter.fromJsonValue(map);
                } catch (Throwable e) {
                    Timber.Forest.e(e, "To model failed : " + e, new Object[0]);
                }
                if (roomAvatarContent != null) {
                    stateAvatarUrl = roomAvatarContent.avatarUrl;
                }
            }
        }
        // Only null or zero-length values are skipped here, so a whitespace-only state URL is
        // returned, unlike a blank override.
        if (stateAvatarUrl != null && stateAvatarUrl.length() != 0) {
            return stateAvatarUrl;
        }
        Room_summary selectByRoomId = sessionStores.roomSummary.row(roomId);
        // This step needs both the provider's direct-display override and a non-blank
        // direct_user_id in the summary row.
        if (this.roomDisplayNameFallbackProvider.overridesDirectRoomDisplay()) {
            String directUserId = selectByRoomId != null ? selectByRoomId.direct_user_id : null;
            if (directUserId != null && !StringsKt.isBlank(directUserId)) {
                RoomMemberSummaryEntity lastRoomMember = new SqlRoomMemberHelper(sessionStores, roomId).getLastRoomMember(directUserId);
                String avatarUrlOr = ProfileOverrides.INSTANCE.avatarUrlOr(directUserId, lastRoomMember != null ? lastRoomMember.avatarUrl : null);
                // Records whether the profile overrides for this user define "avatar_url" at all,
                // whatever its value.
                Map fieldsFor = ProfileOverrides.INSTANCE.fieldsFor(directUserId);
                boolean containsKey = fieldsFor != null ? fieldsFor.containsKey("avatar_url") : false;
                if (lastRoomMember != null) {
                    Membership membership = Membership.valueOf(lastRoomMember.membershipStr);
                    // The member must be active. If the override map defines "avatar_url", its
                    // result is returned even when null or blank, so it can suppress the stored
                    // avatar; otherwise the URL must be non-blank.
                    if (membership != null && membership.isActive() && (containsKey || (avatarUrlOr != null && !StringsKt.isBlank(avatarUrlOr)))) {
                        return avatarUrlOr;
                    }
                }
            }
        }
        // The member-based fallback applies only when the summary's is_direct column is 1.
        if (selectByRoomId != null && selectByRoomId.is_direct == 1) {
            List<String> excludedUserIds = this.roomDisplayNameFallbackProvider.excludedUserIds(roomId);
            ArrayList queryActiveRoomMembersEvent = new SqlRoomMemberHelper(sessionStores, roomId).queryActiveRoomMembersEvent();
            ArrayList arrayList = new ArrayList();
            for (Object member : queryActiveRoomMembersEvent) {
                // Active members whose ids are in the provider's excluded list are filtered out.
                if (true ^ excludedUserIds.contains(((RoomMemberSummaryEntity) member).userId)) {
                    arrayList.add(member);
                }
            }
            // With exactly one remaining member, the first left member with a non-empty avatar
            // wins, and the lone member is used only if no such left member exists.
            if (arrayList.size() == 1) {
                // Prefer a member who left the room and still has an avatar
                Iterator it = sessionStores.roomMember.getByRoomAndMemberships(roomId, CollectionsKt.listOf(Membership.LEAVE)).iterator();
                Object leftMember;
                while (true) {
                    if (!it.hasNext()) {
                        leftMember = null;
                        break;
                    }
                    leftMember = it.next();
                    RoomMemberSummaryEntity roomMemberSummaryEntity = (RoomMemberSummaryEntity) leftMember;
                    String avatarUrlOr2 = ProfileOverrides.INSTANCE.avatarUrlOr(roomMemberSummaryEntity.userId, roomMemberSummaryEntity.avatarUrl);
                    if (avatarUrlOr2 != null && avatarUrlOr2.length() != 0) {
                        break;
                    }
                }
                RoomMemberSummaryEntity roomMemberSummaryEntity2 = (RoomMemberSummaryEntity) leftMember;
                if (roomMemberSummaryEntity2 != null) {
                    return ProfileOverrides.INSTANCE.avatarUrlOr(roomMemberSummaryEntity2.userId, roomMemberSummaryEntity2.avatarUrl);
                }
                // firstOrNull cannot return null here because the list holds exactly one element.
                // This URL may itself be null.
                return ProfileOverrides.INSTANCE.avatarUrlOr(((RoomMemberSummaryEntity) CollectionsKt.firstOrNull(arrayList)).userId, ((RoomMemberSummaryEntity) CollectionsKt.firstOrNull(arrayList)).avatarUrl);
            } else if (arrayList.size() > 1) {
                // A null heroes column gives an empty list, which leaves the member order
                // unchanged.
                List<String> splitToList = selectByRoomId.heroes == null ? new ArrayList<String>() : RoomSqlStore.splitColumn(selectByRoomId.heroes);
                List arrayList2 = new ArrayList();
                for (Object member : arrayList) {
                    if (!Intrinsics.areEqual(((RoomMemberSummaryEntity) member).userId, this.userId)) {
                        arrayList2.add(member);
                    }
                }
                // Heroes come first, in their listed order, followed by the remaining members
                if (!splitToList.isEmpty()) {
                    // Example: heroes [b, a] and members [a, c, b] give [b, a, c]. Hero ids that
                    // match no member are skipped.
                    ArrayList arrayList3 = new ArrayList();
                    for (String heroId : splitToList) {
                        Iterator it2 = arrayList2.iterator();
                        Object hero;
                        while (true) {
                            if (!it2.hasNext()) {
                                hero = null;
                                break;
                            }
                            hero = it2.next();
                            if (Intrinsics.areEqual(((RoomMemberSummaryEntity) hero).userId, heroId)) {
                                break;
                            }
                        }
                        RoomMemberSummaryEntity roomMemberSummaryEntity3 = (RoomMemberSummaryEntity) hero;
                        if (roomMemberSummaryEntity3 != null) {
                            arrayList3.add(roomMemberSummaryEntity3);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList();
                    for (Object member : arrayList2) {
                        if (!splitToList.contains(((RoomMemberSummaryEntity) member).userId)) {
                            arrayList4.add(member);
                        }
                    }
                    arrayList2 = CollectionsKt.plus(arrayList3, arrayList4);
                }
                // Picks the first member in the ordered list whose avatar is non-empty, and gives
                // null if there is none. For example, the list is empty when only the own user
                // remains.
                Iterator it3 = arrayList2.iterator();
                Object candidate;
                while (true) {
                    if (!it3.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it3.next();
                    RoomMemberSummaryEntity roomMemberSummaryEntity4 = (RoomMemberSummaryEntity) candidate;
                    String avatarUrlOr3 = ProfileOverrides.INSTANCE.avatarUrlOr(roomMemberSummaryEntity4.userId, roomMemberSummaryEntity4.avatarUrl);
                    if (avatarUrlOr3 != null && avatarUrlOr3.length() > 0) {
                        break;
                    }
                }
                RoomMemberSummaryEntity roomMemberSummaryEntity5 = (RoomMemberSummaryEntity) candidate;
                String heroUser;
                if (roomMemberSummaryEntity5 == null) {
                    heroUser = null;
                } else {
                    heroUser = ProfileOverrides.INSTANCE.avatarUrlOr(roomMemberSummaryEntity5.userId, roomMemberSummaryEntity5.avatarUrl);
                }
                return heroUser;
            }
        }
        // Reached for rooms that are not direct, or direct rooms with no remaining active members.
        return null;
    }
}
