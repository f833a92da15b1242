/*
 * Empty interface that the bottom sheet's component object is cast to.
 */
package im.vector.app.features.home.room.detail;

public interface JoinReplacementRoomBottomSheet_GeneratedInjector {
}
