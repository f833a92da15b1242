/*
 * Empty abstract base that makes its subclasses VectorViewEvents.
 */
package im.vector.app.features.room;

import im.vector.app.core.platform.VectorViewEvents;

public abstract class RequireActiveMembershipViewEvents implements VectorViewEvents {

}
