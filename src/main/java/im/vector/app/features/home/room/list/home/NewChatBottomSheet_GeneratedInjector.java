/*
 * Member-less interface, used only as a type to name and cast.
 */
package im.vector.app.features.home.room.list.home;

public interface NewChatBottomSheet_GeneratedInjector {
}
