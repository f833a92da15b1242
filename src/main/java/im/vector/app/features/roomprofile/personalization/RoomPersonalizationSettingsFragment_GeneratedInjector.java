/*
 * Empty marker type; the settings fragment casts its component to it before injecting.
 */
package im.vector.app.features.roomprofile.personalization;

public interface RoomPersonalizationSettingsFragment_GeneratedInjector {
}
