package im.vector.app.features.login

import javax.inject.Inject

/**
 * Keeps the password of a recent sign-in for a while.
 */
class ReAuthHelper @Inject constructor()
