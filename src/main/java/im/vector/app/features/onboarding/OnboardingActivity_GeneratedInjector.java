/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package im.vector.app.features.onboarding;

public interface OnboardingActivity_GeneratedInjector {
}
