package im.vector.app.features.session

import javax.inject.Inject

/**
 * Listens to the global events of the active session.
 */
class SessionListener @Inject constructor()
