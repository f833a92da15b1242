/*
 * Empty interface for the login activity's injector; it declares no methods.
 */
package im.vector.app.features.login;

public interface LoginActivity_GeneratedInjector {
}
