/*
 * Keeps only a reference to the fragment-level SwitchingProvider that returns it for id 2; it
 * holds no other state and defines no behaviour.
 */
package im.vector.app;

public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$1 {
    public final DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider owner;

    public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$1(
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider provider) {
        this.owner = provider;
    }
}
