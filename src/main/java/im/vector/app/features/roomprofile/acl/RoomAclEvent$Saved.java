/*
 * Event with no state, signalling that a save completed.
 */
package im.vector.app.features.roomprofile.acl;

public final class RoomAclEvent$Saved extends RoomAclEvent {
    public static final RoomAclEvent$Saved INSTANCE$1 = new RoomAclEvent$Saved();
    public static final RoomAclEvent$Saved INSTANCE = new RoomAclEvent$Saved();
}
