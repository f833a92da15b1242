package im.vector.app.features.home.room.detail.timeline.tools

/**
 * A name or title as a label shows it: bidirectional override and isolate controls are taken
 * out, so a name cannot turn the text around it backwards.
 */
fun String.prepareForDisplay(): String = filterNot { it in '\u202A'..'\u202E' || it in '\u2066'..'\u2069' }
