package im.vector.app.features.home;

/**
 * Declares no members, so it serves only as a type to name and cast to.
 */
public interface HomeDetailFragment_GeneratedInjector {
}
