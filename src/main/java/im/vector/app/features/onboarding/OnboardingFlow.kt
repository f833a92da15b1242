package im.vector.app.features.onboarding

/** Whether the user came to sign in to an account or to create one. */
enum class OnboardingFlow {
    SignIn,
    SignUp,
}
