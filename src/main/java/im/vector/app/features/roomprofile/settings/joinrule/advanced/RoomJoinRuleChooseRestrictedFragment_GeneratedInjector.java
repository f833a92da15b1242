/*
 * Declares a public interface that has no members and puts nothing on its implementers.
 */
package im.vector.app.features.roomprofile.settings.joinrule.advanced;

public interface RoomJoinRuleChooseRestrictedFragment_GeneratedInjector {
}
