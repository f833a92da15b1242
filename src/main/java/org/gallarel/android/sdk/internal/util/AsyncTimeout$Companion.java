package org.gallarel.android.sdk.internal.util;

/**
 * A stateless part of the room's location sharing service that R8 merged under an I/O library's
 * name, told apart by classId (27). The service keeps it and calls nothing on it.
 */
public final class AsyncTimeout$Companion {
    public final int classId;

    public AsyncTimeout$Companion(int classId) {
        this.classId = classId;
    }
}
