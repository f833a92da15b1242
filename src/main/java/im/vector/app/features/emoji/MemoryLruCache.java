package im.vector.app.features.emoji;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory caches that share one class, told apart by classId. Class 3 is the emote frame
 * cache: its size is counted in KiB of bitmap; the others count entries.
 */
public final class MemoryLruCache extends LruCache<Object, Object> {
    public final int classId;

    public MemoryLruCache(int maxSize, int classId) {
        super(maxSize);
        this.classId = classId;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        if (classId == 3 && value instanceof Bitmap) {
            // At least 1, so even a tiny frame counts against the limit.
            return Math.max(1, ((Bitmap) value).getByteCount() / 1024);
        }
        return 1;
    }
}
