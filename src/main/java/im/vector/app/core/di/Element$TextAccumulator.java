package im.vector.app.core.di;

import im.vector.app.core.utils.Alerter$Companion;

/**
 * An app class that R8 merged under the name of a jsoup class: the part of the notification
 * drawer that filters the events (over a detector of events that need no notification). Moved
 * here from the library's package. With classId 14 it is the room poll repository over its data
 * source, with 15 the use case that reads the loaded polls status from that repository
 * (features/roomprofile/polls/list/data/RoomPollRepository.kt).
 */
public final class Element$TextAccumulator {
    public final Object detector;
    public final Alerter$Companion companion;
    public final int classId;

    public Element$TextAccumulator(Object detector, int classId, Alerter$Companion companion) {
        this.detector = detector;
        this.companion = companion;
        this.classId = classId;
    }

    public Element$TextAccumulator(Object detector, int classId) {
        this(detector, classId, null);
    }
}
