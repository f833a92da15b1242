package im.vector.app.features.userdirectory;

/**
 * The fragment has no fields to inject: the graph implements the one method by this default,
 * which the Hilt base calls on attach.
 */
public interface UserListFragment_GeneratedInjector {
    default void injectUserListFragment(UserListFragment fragment) {
    }
}
