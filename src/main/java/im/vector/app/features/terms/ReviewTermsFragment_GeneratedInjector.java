/*
 * An empty public interface: implementers must supply no methods and gain none.
 */
package im.vector.app.features.terms;

public interface ReviewTermsFragment_GeneratedInjector {
}
