/*
 * Declares an empty public interface: no methods, constants or nested types to implement.
 */
package im.vector.app.features.roomprofile.settings.joinrule;

public interface RoomJoinRuleBottomSheet_GeneratedInjector {
}
