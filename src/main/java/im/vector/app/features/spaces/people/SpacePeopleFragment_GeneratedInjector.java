package im.vector.app.features.spaces.people;

/**
 * The fragment has no fields to inject: the graph implements the one method by this default,
 * which the Hilt base calls on attach.
 */
public interface SpacePeopleFragment_GeneratedInjector {
    default void injectSpacePeopleFragment(SpacePeopleFragment fragment) {
    }
}
