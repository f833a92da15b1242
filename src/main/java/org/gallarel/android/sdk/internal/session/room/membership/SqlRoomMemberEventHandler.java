/*
 * Applies one room membership state event to local storage during sync. handle accepts only member
 * events that have a state key and readable content. It then updates the member's row, refreshes
 * the shared member colour cache and clears the room's ambiguous display name cache when the name
 * changes, and records follow-up work in the optional aggregator. On initial sync it also stores
 * other active members as users; on later syncs it instead queues a profile refetch when the
 * previous content shows a changed name or avatar. Readers of both caches see each change through
 * the caches' generation counters.
 */
package org.gallarel.android.sdk.internal.session.room.membership;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import org.gallarel.android.sdk.api.session.events.model.Event;
import org.gallarel.android.sdk.api.session.profile.ColorPreference;
import org.gallarel.android.sdk.api.session.room.model.Invite;
import org.gallarel.android.sdk.api.session.room.model.Membership;
import org.gallarel.android.sdk.api.session.room.model.RoomMemberContent;
import org.gallarel.android.sdk.api.session.room.model.RoomMemberContentKt;
import org.gallarel.android.sdk.api.util.Optional;
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity;
import org.gallarel.android.sdk.internal.database.model.UserEntity;
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.session.sync.SyncResponsePostTreatmentAggregator;

public final class SqlRoomMemberEventHandler {
   public final String myUserId;
   public final RoomMemberColorCache roomMemberColorCache;
   public final AmbiguousDisplayNameCache ambiguousDisplayNameCache;

   public SqlRoomMemberEventHandler(String myUserId, RoomMemberColorCache roomMemberColorCache, AmbiguousDisplayNameCache ambiguousDisplayNameCache) {
      Intrinsics.checkNotNullParameter(myUserId, "myUserId");
      Intrinsics.checkNotNullParameter(roomMemberColorCache, "roomMemberColorCache");
      Intrinsics.checkNotNullParameter(ambiguousDisplayNameCache, "ambiguousDisplayNameCache");
      this.myUserId = myUserId;
      this.roomMemberColorCache = roomMemberColorCache;
      this.ambiguousDisplayNameCache = ambiguousDisplayNameCache;
   }

   /**
    * Returns true once the event has been applied, and false when it is ignored: not a member
    * event, no state key, or no content from getFixedRoomMemberContent. A null aggregator skips
    * the refetch and direct chat bookkeeping.
    */
   public final boolean handle(SessionStores stores, String roomId, Event event, boolean isInitialSync, SyncResponsePostTreatmentAggregator aggregator) {
      Intrinsics.checkNotNullParameter(stores, "stores");
      RoomSqlStore user = stores.user;
      Intrinsics.checkNotNullParameter(roomId, "roomId");
      if (Intrinsics.areEqual(event.type, "m.room.member")) {
         String stateKey = event.stateKey;
         if (stateKey != null) {
            RoomMemberContent roomMemberContent = RoomMemberContentKt.getFixedRoomMemberContent(event);
            if (roomMemberContent != null) {
               Membership membership = roomMemberContent.membership;
               String avatarUrl = roomMemberContent.avatarUrl;
               String displayName = roomMemberContent.displayName;
               String myUserId = this.myUserId;
               // Other users with active membership go straight to the user store, with a null
               // name or avatar stored as an empty string; the local user is left out.
               if (isInitialSync) {
                  if (!Intrinsics.areEqual(myUserId, stateKey) && membership.isActive()) {
                     user.upsertUser(new UserEntity(stateKey, displayName == null ? "" : displayName, avatarUrl == null ? "" : avatarUrl));
                  }
               } else {
                  // A refetch is queued only when a previous String value existed and differs from
                  // the new one: a previous displayname "A" with a new "B" queues the user, but no
                  // previous value with a new "B" does not.
                  Map<String, Object> prevContent = event.resolvedPrevContent();
                  if (aggregator != null) {
                     Object prevDisplayNameValue = prevContent != null ? prevContent.get("displayname") : null;
                     String prevDisplayName = prevDisplayNameValue instanceof String ? (String) prevDisplayNameValue : null;
                     Object prevAvatarUrlValue = prevContent != null ? prevContent.get("avatar_url") : null;
                     String prevAvatarUrl = prevAvatarUrlValue instanceof String ? (String) prevAvatarUrlValue : null;
                     if (prevDisplayName != null && !prevDisplayName.equals(displayName) || prevAvatarUrl != null && !prevAvatarUrl.equals(avatarUrl)) {
                        aggregator.getUserIdsToFetch().add(stateKey);
                     }
                  }
               }

               RoomSqlStore roomMember = stores.roomMember;
               // Read before the upsert below, so the display name check compares against the
               // previously stored name.
               RoomMemberSummaryEntity existingEntity = roomMember.getByRoomAndUser(roomId, stateKey);
               ColorPreference colorPreference = roomMemberContent.effectiveColorPreference();
               RoomMemberColorCache roomMemberColorCache = this.roomMemberColorCache;
               String cacheKey = roomId + "|" + stateKey;
               // The Optional wrapper lets the cache hold an explicit "no preference" entry, which
               // is different from a missing key.
               Optional newColorValue = new Optional(colorPreference);
               ConcurrentHashMap colorCache = roomMemberColorCache.cache;
               Optional oldColorValue = (Optional) colorCache.get(cacheKey);
               // Only store and notify when the member's colour preference actually changed
               if ((oldColorValue != null || colorPreference != null) && !Intrinsics.areEqual(oldColorValue, newColorValue)) {
                  // Reached when, for example, the old entry holds p1 and the new preference is
                  // p2; an absent key with a null preference never creates an entry.
                  colorCache.put(cacheKey, newColorValue);
                  roomMemberColorCache.generationCounter.incrementAndGet();
                  roomMemberColorCache.extendedProfileCache.colorUpdates.tryEmit(stateKey);
               }

               String existingDisplayName = existingEntity != null ? existingEntity.displayName : null;
               // A newly seen member with a name counts as a change, and two nulls do not. The
               // whole room's entry is dropped because ambiguity depends on every name in the
               // room.
               if (!Intrinsics.areEqual(existingDisplayName, displayName)) {
                  AmbiguousDisplayNameCache ambiguousDisplayNameCache = this.ambiguousDisplayNameCache;
                  ambiguousDisplayNameCache.membersUnknown.remove(roomId);
                  ambiguousDisplayNameCache.cache.remove(roomId);
                  // The counter advances even when nothing was cached yet, so that a read taken
                  // before this change and stored after it is dropped again.
                  ambiguousDisplayNameCache.generationCounter.incrementAndGet();
               }

               // An existing row is changed in place, so fields not set here keep their stored
               // values; a new row takes the member's presence from the user store.
               if (existingEntity != null) {
                  existingEntity.displayName = displayName;
                  existingEntity.avatarUrl = avatarUrl;
                  existingEntity.membershipStr = membership.name();
                  existingEntity.colorOnLight = colorPreference != null ? colorPreference.onLight : null;
                  existingEntity.colorOnDark = colorPreference != null ? colorPreference.onDark : null;
                  roomMember.upsert(existingEntity);
               } else {
                  roomMember.upsert(RoomMemberEntityFactory.create(roomId, stateKey, roomMemberContent, user.getPresence(stateKey)));
               }

               Invite thirdPartyInvite = roomMemberContent.thirdPartyInvite;
               String mxid = null;
               if (thirdPartyInvite != null) {
                  mxid = thirdPartyInvite.signed.mxid;
               }

               // Recorded only for invites naming someone other than the local user; a later
               // invite in the same room replaces the earlier mxid in the map.
               if (mxid != null && !mxid.equals(myUserId) && aggregator != null) {
                  Map directChatsToCheck = aggregator.getDirectChatsToCheck();
                  if (directChatsToCheck != null) {
                     directChatsToCheck.put(roomId, mxid);
                  }
               }

               return true;
            }
         }
      }

      return false;
   }
}
