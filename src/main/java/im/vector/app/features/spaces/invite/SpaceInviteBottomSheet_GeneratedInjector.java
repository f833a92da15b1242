/*
 * An empty interface; it declares no methods for implementers to supply.
 */
package im.vector.app.features.spaces.invite;

public interface SpaceInviteBottomSheet_GeneratedInjector {
}
