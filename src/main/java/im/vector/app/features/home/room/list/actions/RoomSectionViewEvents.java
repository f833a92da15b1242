/*
 * Defines the one-shot events a room-section screen sends from its view model to its view: a
 * shared dismiss signal, a prompt to confirm deleting a section, and an error wrapper. The two
 * events that carry data compare by value, so equal payloads give equal events.
 */
package im.vector.app.features.home.room.list.actions;

import im.vector.app.core.platform.VectorViewEvents;

import kotlin.jvm.internal.Intrinsics;

public abstract class RoomSectionViewEvents implements VectorViewEvents {

    public static final class Dismiss extends RoomSectionViewEvents {
        /**
         * Dismiss carries no data, so a single shared instance is enough and callers can compare
         * it by identity.
         */
        public static final Dismiss INSTANCE = new Dismiss();
    }

    public static final class PromptDeleteSection extends RoomSectionViewEvents {
        public final String tag;
        /**
         * Tells the view whether the section to delete holds nothing, so the confirmation can
         * differ.
         */
        public final boolean isEmpty;

        public PromptDeleteSection(String tag, boolean isEmpty) {
            this.tag = tag;
            this.isEmpty = isEmpty;
        }

        @Override
        public final String toString() {
            return "PromptDeleteSection(tag=" + tag + ", isEmpty=" + isEmpty + ")";
        }

        @Override
        public final int hashCode() {
            // The boolean adds the same constants Boolean.hashCode uses; for tag "a" (hash 97) and
            // isEmpty true this gives 97 * 31 + 1231 = 4238. The call on tag requires it to be
            // non-null.
            return tag.hashCode() * 31 + (isEmpty ? 1231 : 1237);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PromptDeleteSection)) {
                return false;
            }
            PromptDeleteSection that = (PromptDeleteSection) other;
            // Intrinsics.areEqual compares by equals and treats two null tags as equal.
            if (!Intrinsics.areEqual(tag, that.tag)) {
                return false;
            }
            return isEmpty == that.isEmpty;
        }
    }

    public static final class Failure extends RoomSectionViewEvents {
        public final Throwable throwable;

        public Failure(Throwable throwable) {
            this.throwable = throwable;
        }

        @Override
        public final String toString() {
            return "Failure(throwable=" + throwable + ")";
        }

        @Override
        public final int hashCode() {
            // Throwable does not override equals, so unless a subclass does, two Failure events
            // match only when they wrap the same throwable object.
            return throwable.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure that = (Failure) other;
            if (!Intrinsics.areEqual(throwable, that.throwable)) {
                return false;
            }
            return true;
        }
    }
}
