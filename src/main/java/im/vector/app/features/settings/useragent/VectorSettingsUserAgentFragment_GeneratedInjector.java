package im.vector.app.features.settings.useragent;

/**
 * Implemented by the fragment component; Hilt_VectorSettingsUserAgentFragment casts generatedComponent()
 * to it and has it fill the fragment's fields.
 */
public interface VectorSettingsUserAgentFragment_GeneratedInjector {
    void injectVectorSettingsUserAgentFragment(VectorSettingsUserAgentFragment fragment);
}
