/*
 * Immutable record of one reaction: the event it targets, the reaction key, the author's id and
 * name, and a timestamp string. Equality and hashing cover all five fields.
 */
package im.vector.app.features.home.room.detail.timeline.reactions;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionInfo {
    public final String authorId;
    public final String authorName;
    public final String eventId;
    public final String reactionKey;
    public final String timestamp;

    /**
     * Only reactionKey is null-checked here; the other arguments are stored exactly as passed.
     */
    public ReactionInfo(String eventId, String reactionKey, String authorId, String authorName, String timestamp) {
        Intrinsics.checkNotNullParameter(reactionKey, "reactionKey");
        this.eventId = eventId;
        this.reactionKey = reactionKey;
        this.authorId = authorId;
        this.authorName = authorName;
        this.timestamp = timestamp;
    }

    @Override
    public final int hashCode() {
        // eventId, reactionKey and authorId are dereferenced directly, so they must be non-null by
        // the time of hashing. authorName and timestamp add 0 when null. Each step multiplies the
        // running value by 31.
        int m = ((this.eventId.hashCode() * 31 + this.reactionKey.hashCode()) * 31 + this.authorId.hashCode()) * 31;
        String authorName = this.authorName;
        int hashCode = (m + (authorName == null ? 0 : authorName.hashCode())) * 31;
        String timestamp = this.timestamp;
        return hashCode + (timestamp != null ? timestamp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("ReactionInfo(eventId=").append(this.eventId).append(", reactionKey=").append(this.reactionKey).append(", authorId=");
        m.append(this.authorId).append(", authorName=").append(this.authorName).append(", timestamp=");
        return m.append(this.timestamp).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReactionInfo)) {
            return false;
        }
        ReactionInfo reactionInfo = (ReactionInfo) obj;
        // A null-tolerant comparison over the same five fields that hashCode uses, so equal
        // instances always hash alike.
        return Intrinsics.areEqual(this.eventId, reactionInfo.eventId) && Intrinsics.areEqual(this.reactionKey, reactionInfo.reactionKey) && Intrinsics.areEqual(this.authorId, reactionInfo.authorId) && Intrinsics.areEqual(this.authorName, reactionInfo.authorName) && Intrinsics.areEqual(this.timestamp, reactionInfo.timestamp);
    }
}
