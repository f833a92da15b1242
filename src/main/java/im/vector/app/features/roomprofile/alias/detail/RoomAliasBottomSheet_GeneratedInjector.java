/*
 * Declares an empty public interface, which carries no methods or fields.
 */
package im.vector.app.features.roomprofile.alias.detail;

public interface RoomAliasBottomSheet_GeneratedInjector {
}
