package im.vector.app

/**
 * Keeps the space the user selected.
 */
interface SpaceStateHandler
