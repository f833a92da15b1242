/*
 * Empty marker; the send-form fragment's Hilt component is cast to it.
 */
package im.vector.app.features.devtools;

public interface RoomDevToolSendFormFragment_GeneratedInjector {
}
