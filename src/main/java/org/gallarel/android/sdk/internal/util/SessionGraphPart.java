package org.gallarel.android.sdk.internal.util;

/**
 * Small stateless parts of the session graph that R8 merged into one class, told
 * apart by classId (5: the URL preview bundler's,
 * 8: the relation aggregation's, 22: the local echo factory's, 24: the read markers task's).
 * Their receivers keep it and call nothing on it.
 */
public final class SessionGraphPart {
    public final int classId;

    public SessionGraphPart(int classId) {
        this.classId = classId;
    }
}
