package org.gallarel.android.sdk.internal.session;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.session.media.UrlsExtractor;

import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorsKt;

import org.gallarel.android.sdk.api.util.RoomOpenTrace;
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundleCache;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineRedactionSignal;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * One factory class for the bindings of the app's and the SDK's graphs that take no provider;
 * classId picks what get() builds.
 */
public final class SessionState_Factory implements Provider {
    public final int classId;

    public SessionState_Factory(int classId) {
        this.classId = classId;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 1:
                return new RetainedLifecycleImpl();
            case 2:
                // The platform's SDK level provider that the secret storing utilities take.
                return new RoomOpenTrace();
            case 4:
                return new SessionParamsMapper(MoshiProvider.moshi);
            case 7:
                // The one thread that every write to the global database runs on.
                return ExecutorsKt.from(Executors.newSingleThreadExecutor());
            case 17:
                return new UrlPreviewBundleCache(new DefaultClock());
            case 18:
                return new UrlsExtractor();
            case 27:
                return new TimelineDecryptionSignal();
            case 28:
                return new TimelineInput();
            case 29:
                return new TimelineRedactionSignal();
            default:
                throw new IllegalStateException("SessionState_Factory has no binding " + this.classId);
        }
    }
}
