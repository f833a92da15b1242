package org.gallarel.android.sdk.internal.util;

/**
 * Small stateless parts of the session graph that R8 merged into one class under a time
 * library's name, told apart by classId (5: the URL preview bundler's,
 * 8: the relation aggregation's, 22: the local echo factory's, 24: the read markers task's).
 * Their receivers keep it and call nothing on it.
 */
public final class Instant$1 {
    public final int classId;

    public Instant$1(int classId) {
        this.classId = classId;
    }
}
