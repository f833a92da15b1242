/*
 * Declares an empty interface with no methods, so it adds only a type that other code can refer
 * to.
 */
package im.vector.app.features.settings.devtools;

public interface AccountDataFragment_GeneratedInjector {
}
