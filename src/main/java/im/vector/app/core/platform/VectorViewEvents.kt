package im.vector.app.core.platform

/**
 * Marker of the one-time events a view model sends to its view.
 */
interface VectorViewEvents
