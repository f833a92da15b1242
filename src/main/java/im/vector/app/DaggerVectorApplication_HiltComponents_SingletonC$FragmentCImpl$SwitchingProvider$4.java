/*
 * Keeps only a reference to the fragment-level SwitchingProvider that returns it for id 5; it
 * holds no other state and defines no behaviour.
 */
package im.vector.app;

public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$4 {
    public final DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider owner;

    public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$4(
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider provider) {
        this.owner = provider;
    }
}
