/*
 * Declares a public interface with no members, so any implementing class owes nothing.
 */
package im.vector.app.features.roomprofile.settings.historyvisibility;

public interface RoomHistoryVisibilityBottomSheet_GeneratedInjector {
}
