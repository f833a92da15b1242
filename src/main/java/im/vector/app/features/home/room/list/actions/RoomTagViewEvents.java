/*
 * Defines the events the room-tag screen sends from its view model to its view; the only one here
 * reports a failure by wrapping a throwable.
 */
package im.vector.app.features.home.room.list.actions;

import im.vector.app.core.platform.VectorViewEvents;

import kotlin.jvm.internal.Intrinsics;

public interface RoomTagViewEvents extends VectorViewEvents {

    public static final class Failure implements RoomTagViewEvents {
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
            // Matches equals: both defer to the throwable, so two events are equal only if the
            // throwables are, which for plain Throwable means the same object.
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
