package im.vector.app.features.settings.timezone;

/**
 * Empty interface with no members; it serves only as a type.
 */
public interface TimezonePickerFragment_GeneratedInjector {
}
