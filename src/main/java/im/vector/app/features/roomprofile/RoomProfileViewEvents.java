/*
 * Defines the one-off events the room profile screen emits, as subclasses of an abstract base that
 * implements VectorViewEvents. Each event that carries data holds one final field set in its
 * constructor. Its equals, hashCode and toString are built from that field, so events made from
 * equal values compare equal and hash alike. DismissLoading carries nothing and is used through
 * its shared INSTANCE.
 */
package im.vector.app.features.roomprofile;

import androidx.core.content.pm.ShortcutInfoCompat;
import kotlin.jvm.internal.Intrinsics;

import im.vector.app.core.platform.VectorViewEvents;

/**
 * Transient events for the room profile screen.
 */
public abstract class RoomProfileViewEvents implements VectorViewEvents {

    /**
     * Feedback that shortcut info is ready.
     * @param shortcutInfo  the information to create a pinned shortcut.
     */
    public static final class OnShortcutReady extends RoomProfileViewEvents {

        public final ShortcutInfoCompat shortcutInfo;

        public OnShortcutReady(ShortcutInfoCompat shortcutInfo) {
            super();
            this.shortcutInfo = shortcutInfo;
        }

        /**
         * Equal only to another OnShortcutReady whose shortcutInfo is equal under
         * Intrinsics.areEqual; an identical reference short-circuits to true before any field is
         * read.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OnShortcutReady) {
                    if (Intrinsics.areEqual(this.shortcutInfo, ((OnShortcutReady) obj).shortcutInfo)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        /**
         * Calls hashCode on shortcutInfo directly, so hashing needs a non-null value, even though
         * equals compares with the null-tolerant Intrinsics.areEqual.
         */
        public final int hashCode() {
            return this.shortcutInfo.hashCode();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("OnShortcutReady(shortcutInfo=");
            sb.append(this.shortcutInfo);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * The event used to share a room profile.
     * @param permalink The room permalink
     */
    public static final class ShareRoomProfile extends RoomProfileViewEvents {

        public final String permalink;

        public ShareRoomProfile(String permalink) {
            super();
            this.permalink = permalink;
        }

        public final String toString() {
            // String concatenation renders a null permalink as the text null rather than throwing.
            return "ShareRoomProfile(permalink=" + this.permalink + ")";
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomProfileViewEvents.ShareRoomProfile) {
                    RoomProfileViewEvents.ShareRoomProfile other = (RoomProfileViewEvents.ShareRoomProfile) obj;
                    // Two events match when their permalinks are both null or have equal string
                    // content.
                    if (Intrinsics.areEqual(this.permalink, other.permalink)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Needs a non-null permalink, and equal permalinks give equal hashes, which keeps
            // hashCode consistent with equals.
            return this.permalink.hashCode();
        }
    }

    /**
     * Show an indeterminate progress.
     * @param message  optional i18n message to tell the user what is going on
     */
    public static final class Loading extends RoomProfileViewEvents {

        /**
         * Typed as CharSequence while the constructor takes a String, so any stored message is a
         * String, and null stands for no message.
         */
        public final CharSequence message;

        public Loading(String message) {
            super();
            this.message = message;
        }

        public final String toString() {
            return "Loading(message=" + this.message + ")";
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomProfileViewEvents.Loading) {
                    RoomProfileViewEvents.Loading other = (RoomProfileViewEvents.Loading) obj;
                    if (Intrinsics.areEqual(this.message, other.message)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        public final int hashCode() {
            CharSequence message = this.message;
            // Unlike the other events, hashing accepts a null message and returns 0 for it. This
            // matches equals, where two null messages compare equal.
            return message == null ? 0 : message.hashCode();
        }
    }

    /**
     * Hide indeterminate progress.
     */
    public static final class DismissLoading extends RoomProfileViewEvents {

        /**
         * The only instance this code creates. With no equals override, comparison is by identity,
         * so callers should pass INSTANCE.
         */
        public static final DismissLoading INSTANCE = new DismissLoading();
    }

    /**
     * Feedback that something went wrong.
     * @param throwable  the error detail
     */
    public static final class Failure extends RoomProfileViewEvents {

        public final Throwable throwable;

        public Failure(Throwable throwable) {
            super();
            this.throwable = throwable;
        }

        public final String toString() {
            return "Failure(throwable=" + this.throwable + ")";
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomProfileViewEvents.Failure) {
                    RoomProfileViewEvents.Failure other = (RoomProfileViewEvents.Failure) obj;
                    // Throwable does not override equals, so two Failure events match only when
                    // they hold the same Throwable object or both hold null.
                    if (Intrinsics.areEqual(this.throwable, other.throwable)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        public final int hashCode() {
            // For the same reason this is the Throwable's identity hash, and a null throwable
            // cannot be hashed.
            return this.throwable.hashCode();
        }
    }
}
