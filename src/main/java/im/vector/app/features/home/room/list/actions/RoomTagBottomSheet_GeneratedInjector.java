/*
 * Empty marker interface: it declares no methods, fields or constants.
 */
package im.vector.app.features.home.room.list.actions;

public interface RoomTagBottomSheet_GeneratedInjector {
}
