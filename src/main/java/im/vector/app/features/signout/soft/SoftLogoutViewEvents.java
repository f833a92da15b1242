package im.vector.app.features.signout.soft;

import im.vector.app.core.platform.VectorViewEvents;

/**
 * Transient events for SoftLogout screen
 */
public abstract class SoftLogoutViewEvents implements VectorViewEvents {
}
