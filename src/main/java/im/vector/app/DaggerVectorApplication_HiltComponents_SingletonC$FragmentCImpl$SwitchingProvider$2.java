/*
 * Implements AutocompleteCommandPresenter$Factory and keeps a reference to the fragment-level
 * SwitchingProvider that returns it for id 3; that reference is the only state this class holds.
 */
package im.vector.app;

import im.vector.app.features.autocomplete.command.AutocompleteCommandPresenter$Factory;

public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$2
        implements AutocompleteCommandPresenter$Factory {
    public final DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider owner;

    public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$2(
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider provider) {
        this.owner = provider;
    }
}
