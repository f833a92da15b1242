/*
 * Declares the one call that takes the application for field injection.
 */
package im.vector.app;

public interface VectorApplication_GeneratedInjector {
    void injectVectorApplication(VectorApplication application);
}
