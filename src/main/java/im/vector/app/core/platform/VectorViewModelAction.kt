package im.vector.app.core.platform

/**
 * Marker of the actions a view hands to its view model.
 */
interface VectorViewModelAction
