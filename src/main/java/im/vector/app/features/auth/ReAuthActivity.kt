package im.vector.app.features.auth

/**
 * Confirms the user's identity before a sensitive action.
 */
class ReAuthActivity : Hilt_ReAuthActivity()
