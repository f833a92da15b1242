/*
 * Empty marker interface for the push rules fragment's injector type.
 */
package im.vector.app.features.settings.push;

public interface PushRulesFragment_GeneratedInjector {}
