package im.vector.app.features.userdirectory;

/**
 * Empty interface. generatedComponent() results are cast to it before injection.
 */
public interface UserListFragment_GeneratedInjector {
}
