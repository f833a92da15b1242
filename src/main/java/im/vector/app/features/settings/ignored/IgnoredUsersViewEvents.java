/*
 * Common parent of the Success and Failure events, typed as VectorViewEvents.
 */
package im.vector.app.features.settings.ignored;

import im.vector.app.core.platform.VectorViewEvents;

public abstract class IgnoredUsersViewEvents implements VectorViewEvents {
}
