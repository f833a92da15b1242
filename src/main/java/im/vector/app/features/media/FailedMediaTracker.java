package im.vector.app.features.media;

import java.util.Collections;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

// Tracks media URLs whose load failed, so callers can check them with isFailed(url).
public final class FailedMediaTracker {

    // LinkedHashSet preserves insertion order so eviction drops the oldest entry first.
    public final Set<String> failed = Collections.synchronizedSet(new LinkedHashSet<>());

    // Bounded; once the cap is reached the oldest URL is forgotten.
    private static final int MAX_TRACKED = 512;

    /**
     * A null URL is never reported as failed.
     */
    public final boolean isFailed(String url) {
        return url != null && failed.contains(url);
    }

    public final void onLoadFailed(String url) {
        if (url == null) {
            return;
        }
        // Iterating a synchronized set requires holding its lock. Holding it also makes the check,
        // eviction and add a single step.
        synchronized (failed) {
            // Eviction runs before the add, so the size stays at most 512. Re-adding a present URL
            // at the cap still drops the oldest entry, and it does not move that URL to the end.
            if (failed.size() >= MAX_TRACKED) {
                Iterator<String> iterator = failed.iterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                }
            }
            failed.add(url);
        }
    }
}
