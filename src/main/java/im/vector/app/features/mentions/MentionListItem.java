/*
 * Immutable value holding one row of the mentions list: the timeline event, its room summary, the
 * mention kind, and text already prepared for display. Only kind and formattedDate are checked
 * non-null on construction; the other fields may be null, and equals, hashCode and toString treat
 * every field as part of the value.
 */
package im.vector.app.features.mentions;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.room.mentions.MentionKind;
import org.gallarel.android.sdk.api.session.room.model.RoomSummary;
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent;

public final class MentionListItem {
    public final TimelineEvent event;
    public final RoomSummary roomSummary;
    public final MentionKind kind;
    public final CharSequence body;
    public final String formattedDate;
    public final CharSequence senderName;
    public final CharSequence roomName;

    public MentionListItem(TimelineEvent event, RoomSummary roomSummary, MentionKind kind, CharSequence body, String formattedDate, CharSequence senderName, CharSequence roomName) {
        // checkNotNullParameter throws, naming the argument, when kind or formattedDate is null.
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(formattedDate, "formattedDate");

        this.event = event;
        this.roomSummary = roomSummary;
        this.kind = kind;
        this.body = body;
        this.formattedDate = formattedDate;
        this.senderName = senderName;
        this.roomName = roomName;
    }

    /**
     * Combines the fields in the same order that equals compares them, using multiplier 31. Every
     * null field contributes 0 to the hash.
     */
    public final int hashCode() {
        // Example with only kind and formattedDate set, hashing to k and f: event and roomSummary
        // give 0, kind gives k, body makes it 31k, then (961k + f) * 31, senderName leaves it
        // times 31, roomName adds 0, giving (961k + f) * 961 with int overflow wrapping.
        int first = this.event == null ? 0 : this.event.hashCode();
        int result = (this.roomSummary == null ? 0 : this.roomSummary.hashCode()) + first * 31;
        result = this.kind.hashCode() + result * 31;
        result = (this.body == null ? 0 : this.body.hashCode()) + result * 31;
        result = (result * 31 + this.formattedDate.hashCode()) * 31;
        result = ((this.senderName == null ? 0 : this.senderName.hashCode()) + result) * 31;
        return (this.roomName == null ? 0 : this.roomName.hashCode()) + result;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MentionListItem) {
                MentionListItem item = (MentionListItem)o;
                // kind is compared by reference with ==, while every other field uses null-safe
                // equality through areEqual.
                if (Intrinsics.areEqual(this.event, item.event) && Intrinsics.areEqual(this.roomSummary, item.roomSummary) && this.kind == item.kind && Intrinsics.areEqual(this.body, item.body) && Intrinsics.areEqual(this.formattedDate, item.formattedDate) && Intrinsics.areEqual(this.senderName, item.senderName) && Intrinsics.areEqual(this.roomName, item.roomName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String toString() {
        return "MentionListItem(event=" + this.event + ", roomSummary=" + this.roomSummary + ", kind=" + this.kind + ", body=" + this.body + ", formattedDate=" + this.formattedDate + ", senderName=" + this.senderName + ", roomName=" + this.roomName + ")";
    }
}
