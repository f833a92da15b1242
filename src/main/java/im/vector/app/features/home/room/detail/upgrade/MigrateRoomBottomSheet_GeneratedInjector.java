/*
 * Empty interface that the sheet's Hilt component is cast to in inject().
 */
package im.vector.app.features.home.room.detail.upgrade;

public interface MigrateRoomBottomSheet_GeneratedInjector {
}
