/*
 * Holds a single Zxcvbn instance, given at construction and kept in a public final field.
 */
package im.vector.app.features.home.room.detail.timeline.factory;

import im.vector.app.core.utils.Zxcvbn;

public final class TimelineFactory {
    public final Zxcvbn timelineSettingsFactory;

    public TimelineFactory(Zxcvbn timelineSettingsFactory) {
        this.timelineSettingsFactory = timelineSettingsFactory;
    }
}
