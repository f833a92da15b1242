/*
 * Empty interface for the legacy terms fragment; it declares no methods.
 */
package im.vector.app.features.onboarding.ftueauth.terms;

public interface FtueAuthLegacyStyleTermsFragment_GeneratedInjector {
}
