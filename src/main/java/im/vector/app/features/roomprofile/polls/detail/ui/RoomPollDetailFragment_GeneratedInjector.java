/*
 * Declares a member-less interface, so any implementer gains no methods or fields.
 */
package im.vector.app.features.roomprofile.polls.detail.ui;

public interface RoomPollDetailFragment_GeneratedInjector {
}
