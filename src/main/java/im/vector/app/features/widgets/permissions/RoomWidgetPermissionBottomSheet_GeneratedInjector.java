/*
 * An interface with no members, offering only its type.
 */
package im.vector.app.features.widgets.permissions;

public interface RoomWidgetPermissionBottomSheet_GeneratedInjector {
}
