/*
 * Maps a user ID to a JSON file path in the app's private files directory and defines Entry, a
 * value record summarizing one image pack by room, state key, display name, avatar, first image
 * and image count. Entry compares and hashes all six fields, treating null text fields as equal to
 * each other.
 */
package im.vector.app.features.imagepack.edit;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

import kotlin.text.Regex;

public final class ImagePackDiskCache {
    /**
     * Used only for its files directory when building paths.
     */
    public final Context context;

    public ImagePackDiskCache(Context context) {
        this.context = context;
    }

    public final File fileFor(String userId) {
        // Each character outside A-Z, a-z and 0-9 becomes an underscore; example: "@u1:host.org"
        // gives "image_pack_cache__u1_host_org.json". IDs that differ only in replaced characters
        // map to the same file.
        return new File(this.context.getFilesDir(), "image_pack_cache_" + new Regex("[^A-Za-z0-9]").replace(userId, "_") + ".json");
    }

    public static final class Entry {
        public final String avatarUrl;
        public final String displayName;
        public final String firstImageUrl;
        public final int imageCount;
        public final String roomId;
        public final String stateKey;

        /**
         * roomId and stateKey are checked for null; the other three texts may be null.
         */
        public Entry(int imageCount, String roomId, String stateKey, String displayName, String avatarUrl, String firstImageUrl) {
            Intrinsics.checkNotNullParameter(roomId, "roomId");
            Intrinsics.checkNotNullParameter(stateKey, "stateKey");
            this.roomId = roomId;
            this.stateKey = stateKey;
            this.displayName = displayName;
            this.avatarUrl = avatarUrl;
            this.firstImageUrl = firstImageUrl;
            this.imageCount = imageCount;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier chaining: roomId, then stateKey, then each nullable field
            // (null counts as 0), with imageCount added last.
            int hashCode = (this.stateKey.hashCode() + (this.roomId.hashCode() * 31)) * 31;
            String displayName = this.displayName;
            int i = 0;
            int hashCode2 = (hashCode + (displayName == null ? 0 : displayName.hashCode())) * 31;
            String avatarUrl = this.avatarUrl;
            int hashCode3 = (hashCode2 + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
            String firstImageUrl = this.firstImageUrl;
            if (firstImageUrl != null) {
                i = firstImageUrl.hashCode();
            }
            // Overflow wraps silently, which is harmless for a hash.
            return this.imageCount + ((hashCode3 + i) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Entry(roomId=").append(this.roomId).append(", stateKey=").append(this.stateKey).append(", displayName=");
            builder.append(this.displayName).append(", avatarUrl=").append(this.avatarUrl).append(", firstImageUrl=");
            builder.append(this.firstImageUrl);
            builder.append(", imageCount=");
            builder.append(this.imageCount);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            // Fields are compared in the same order hashCode mixes them, so equal entries always
            // hash equally.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            if (!Intrinsics.areEqual(this.roomId, entry.roomId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stateKey, entry.stateKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.displayName, entry.displayName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.avatarUrl, entry.avatarUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.firstImageUrl, entry.firstImageUrl)) {
                return false;
            }
            // imageCount is compared by value as the final field.
            return this.imageCount == entry.imageCount;
        }
    }
}
