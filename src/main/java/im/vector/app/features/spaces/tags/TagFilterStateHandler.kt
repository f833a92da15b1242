package im.vector.app.features.spaces.tags

/** Keeps the tag that filters the room list. */
interface TagFilterStateHandler
