/*
 * Immutable value holding a user ID, which the constructor requires to be non-null, plus an
 * optional display name and avatar URL, with equality, hashing and a readable string all based on
 * those three fields.
 */
package org.gallarel.android.sdk.api.session.sync.model;

import kotlin.jvm.internal.Intrinsics;

public final class RoomSyncHeroProfile {
    public final String avatarUrl;
    public final String displayName;
    public final String userId;

    public RoomSyncHeroProfile(String userId, String displayName, String avatarUrl) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomSyncHeroProfile(userId=");
        sb.append(this.userId);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", avatarUrl=");
        return sb.append(this.avatarUrl).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomSyncHeroProfile)) {
            return false;
        }
        RoomSyncHeroProfile roomSyncHeroProfile = (RoomSyncHeroProfile) obj;
        // Intrinsics.areEqual treats two nulls as equal, so profiles missing the same optional
        // fields still compare equal.
        return Intrinsics.areEqual(this.userId, roomSyncHeroProfile.userId) && Intrinsics.areEqual(this.displayName, roomSyncHeroProfile.displayName) && Intrinsics.areEqual(this.avatarUrl, roomSyncHeroProfile.avatarUrl);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as hash * 31 + field, with null counting as 0; with both
        // optional fields null the result is userId.hashCode() * 961.
        int hashCode = this.userId.hashCode() * 31;
        String displayName = this.displayName;
        int hashCode2 = (hashCode + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String avatarUrl = this.avatarUrl;
        return hashCode2 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    }
}
