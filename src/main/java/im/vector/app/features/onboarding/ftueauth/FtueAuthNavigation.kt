package im.vector.app.features.onboarding.ftueauth

/** What the sign-in screens ask of the activity that holds them. */
interface FtueAuthNavigation {
    fun openServerSelection()
    fun openResetPassword()
}
