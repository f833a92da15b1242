package org.gallarel.android.sdk.internal.session;

import dagger.internal.Provider;
import java.util.concurrent.Executors;
import kotlinx.coroutines.ExecutorsKt;

/**
 * The session graph's providers that take no dependency, one instance for each binding, told
 * apart by classId: the session's coroutine scope, its listeners, the database dispatchers for
 * writes, reads and timelines, its open state and its live event stream.
 */
public final class SessionProviders implements Provider {
    public static final SessionProviders SESSION_COROUTINE_SCOPE_HOLDER = new SessionProviders(0);
    public static final SessionProviders SESSION_LISTENERS = new SessionProviders(1);
    public static final SessionProviders SESSION_DB_DISPATCHER = new SessionProviders(2);
    public static final SessionProviders SESSION_DB_READ_DISPATCHER = new SessionProviders(3);
    public static final SessionProviders SESSION_DB_TIMELINE_DISPATCHER = new SessionProviders(4);
    public static final SessionProviders SESSION_STATE = new SessionProviders(5);
    public static final SessionProviders STREAM_EVENTS_MANAGER = new SessionProviders(6);

    public final int classId;

    public SessionProviders(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new SessionCoroutineScopeHolder();
            case 1:
                return new SessionListeners();
            case 2:
                // Writes go one at a time, in the order they were asked for.
                return ExecutorsKt.from(Executors.newSingleThreadExecutor());
            case 3:
                return ExecutorsKt.from(Executors.newFixedThreadPool(4));
            case 4:
                return ExecutorsKt.from(Executors.newSingleThreadExecutor());
            case 5:
                return new SessionState();
            default:
                return new StreamEventsManager();
        }
    }
}
