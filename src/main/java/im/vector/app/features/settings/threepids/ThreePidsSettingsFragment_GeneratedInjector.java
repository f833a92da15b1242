package im.vector.app.features.settings.threepids;

/**
 * Empty interface with no members; it serves only as a type.
 */
public interface ThreePidsSettingsFragment_GeneratedInjector {
}
