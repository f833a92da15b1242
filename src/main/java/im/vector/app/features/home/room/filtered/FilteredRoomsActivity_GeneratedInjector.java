/*
 * Has no members, so it is used only as a type to cast to.
 */
package im.vector.app.features.home.room.filtered;

public interface FilteredRoomsActivity_GeneratedInjector {
}
