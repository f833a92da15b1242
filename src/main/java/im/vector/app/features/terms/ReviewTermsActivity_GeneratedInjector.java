/*
 * An interface with no members, used only as a type to name.
 */
package im.vector.app.features.terms;

public interface ReviewTermsActivity_GeneratedInjector {
}
