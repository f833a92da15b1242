package im.vector.app.features.room;

/**
 * Actions that require active membership in the room.
 */
public abstract class RequireActiveMembershipAction {

}
