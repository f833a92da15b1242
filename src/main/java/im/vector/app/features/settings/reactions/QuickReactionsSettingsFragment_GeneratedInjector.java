/*
 * Empty marker interface cast to by `inject` in the fragment base class.
 */
package im.vector.app.features.settings.reactions;

public interface QuickReactionsSettingsFragment_GeneratedInjector {}
