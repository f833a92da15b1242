/*
 * Marker type that the fragment component is cast to before injection; it declares no method.
 */
package im.vector.app.features.home.room.detail.timeline.action;

public interface MessageActionsBottomSheet_GeneratedInjector {
}
