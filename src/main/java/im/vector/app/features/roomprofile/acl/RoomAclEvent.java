/*
 * Common supertype for the ACL screen's view events.
 */
package im.vector.app.features.roomprofile.acl;

import im.vector.app.core.platform.VectorViewEvents;

public abstract class RoomAclEvent implements VectorViewEvents {}
