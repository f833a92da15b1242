/*
 * Empty marker interface; inject casts the generated component to it before casting further.
 */
package im.vector.app.features.home.room.detail.timeline.edithistory;

public interface ViewEditHistoryBottomSheet_GeneratedInjector {
}
