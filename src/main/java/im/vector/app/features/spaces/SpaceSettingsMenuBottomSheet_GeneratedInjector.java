package im.vector.app.features.spaces;

/**
 * Implemented by the fragment component; Hilt_SpaceSettingsMenuBottomSheet casts generatedComponent() to it and has it
 * fill the fragment's fields.
 */
public interface SpaceSettingsMenuBottomSheet_GeneratedInjector {
    void injectSpaceSettingsMenuBottomSheet(SpaceSettingsMenuBottomSheet fragment);
}
