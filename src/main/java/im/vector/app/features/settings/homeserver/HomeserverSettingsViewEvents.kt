package im.vector.app.features.settings.homeserver

import im.vector.app.core.platform.VectorViewEvents

/** The screen sends no events: failures are kept in its state. */
sealed interface HomeserverSettingsViewEvents : VectorViewEvents
