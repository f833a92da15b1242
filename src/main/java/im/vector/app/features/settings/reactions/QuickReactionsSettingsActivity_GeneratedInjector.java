/*
 * Empty marker interface for the quick reactions settings activity's injector.
 */
package im.vector.app.features.settings.reactions;

public interface QuickReactionsSettingsActivity_GeneratedInjector {}
