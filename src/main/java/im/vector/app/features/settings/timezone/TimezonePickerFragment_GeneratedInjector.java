package im.vector.app.features.settings.timezone;

/**
 * Implemented by the fragment component; Hilt_TimezonePickerFragment casts generatedComponent()
 * to it and has it fill the fragment's fields.
 */
public interface TimezonePickerFragment_GeneratedInjector {
    void injectTimezonePickerFragment(TimezonePickerFragment fragment);
}
