package im.vector.app.features.spaces.people;

/**
 * Declares no members, so it serves only as a type to name and cast to.
 */
public interface SpacePeopleFragment_GeneratedInjector {
}
