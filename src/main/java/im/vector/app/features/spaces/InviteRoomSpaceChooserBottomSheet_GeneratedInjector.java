/*
 * An empty interface: implementers gain no methods and owe none.
 */
package im.vector.app.features.spaces;

public interface InviteRoomSpaceChooserBottomSheet_GeneratedInjector {
}
