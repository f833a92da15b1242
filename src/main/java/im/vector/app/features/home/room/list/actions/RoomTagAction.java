/*
 * Describes the two tag changes a user can ask for on a room: adding a tag or removing one. Each
 * action carries only the tag string and compares by that value.
 */
package im.vector.app.features.home.room.list.actions;

import kotlin.jvm.internal.Intrinsics;

public interface RoomTagAction {

    public static final class AddTag implements RoomTagAction {
        public final String tag;

        public AddTag(String tag) {
            this.tag = tag;
        }

        @Override
        public final String toString() {
            return "AddTag(tag=" + tag + ")";
        }

        @Override
        public final int hashCode() {
            // Equal tags give equal hashes, matching equals below; the call requires a non-null
            // tag.
            return tag.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The class check keeps AddTag("x") and RemoveTag("x") unequal even though they hold
            // the same tag.
            if (!(other instanceof AddTag)) {
                return false;
            }
            AddTag that = (AddTag) other;
            if (!Intrinsics.areEqual(tag, that.tag)) {
                return false;
            }
            return true;
        }
    }

    public static final class RemoveTag implements RoomTagAction {
        public final String tag;

        public RemoveTag(String tag) {
            this.tag = tag;
        }

        @Override
        public final String toString() {
            return "RemoveTag(tag=" + tag + ")";
        }

        @Override
        public final int hashCode() {
            return tag.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RemoveTag)) {
                return false;
            }
            RemoveTag that = (RemoveTag) other;
            // Intrinsics.areEqual uses equals on the tags and treats two nulls as equal.
            if (!Intrinsics.areEqual(tag, that.tag)) {
                return false;
            }
            return true;
        }
    }
}
