package im.vector.app.core.di;

import im.vector.app.core.utils.Alerter$Companion;

/**
 * An app class that R8 merged under the name of a jsoup class: the part of the notification
 * drawer that filters the events (over a detector of events that need no notification). Moved
 * here from the library's package.
 */
public final class Element$TextAccumulator {
    public final Object detector;
    public final Alerter$Companion companion;

    public Element$TextAccumulator(Object detector, int classId, Alerter$Companion companion) {
        this.detector = detector;
        this.companion = companion;
    }
}
