/*
 * A public interface without members; implementing it adds no obligations.
 */
package im.vector.app.features.roomprofile.alias;

public interface RoomAliasFragment_GeneratedInjector {
}
