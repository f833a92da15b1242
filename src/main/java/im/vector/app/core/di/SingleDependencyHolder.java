package im.vector.app.core.di;

import im.vector.app.core.utils.StatelessDependency;

/**
 * A part of the app's graph held over one dependency; classId picks the role. 5: the part of the
 * notification drawer that filters the events (over a detector of events that need no
 * notification). 6: the captcha web view (over the asset reader). 7: the phone number parser (over
 * the phone number util). 8: the permalink factory (over the session). 14: the room poll
 * repository over its data source, 15: the use case that reads the loaded polls status from that
 * repository (features/roomprofile/polls/list/data/RoomPollRepository.kt).
 */
public final class SingleDependencyHolder {
    public final Object detector;
    public final StatelessDependency companion;
    public final int classId;

    public SingleDependencyHolder(Object detector, int classId, StatelessDependency companion) {
        this.detector = detector;
        this.companion = companion;
        this.classId = classId;
    }

    public SingleDependencyHolder(Object detector, int classId) {
        this(detector, classId, null);
    }
}
