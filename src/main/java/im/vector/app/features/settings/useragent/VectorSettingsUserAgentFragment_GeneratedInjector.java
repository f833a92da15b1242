package im.vector.app.features.settings.useragent;

/**
 * Empty; it declares no injection methods of its own.
 */
public interface VectorSettingsUserAgentFragment_GeneratedInjector {
}
