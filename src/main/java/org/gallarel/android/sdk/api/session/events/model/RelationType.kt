/*
 * The rel_type strings. THREAD equals the literal that Event.getRootThreadEventId compares the
 * relation's type against.
 */
package org.gallarel.android.sdk.api.session.events.model

/**
 * Values of "rel_type" in "m.relates_to".
 */
object RelationType {
    const val ANNOTATION = "m.annotation"
    const val REPLACE = "m.replace"
    const val REFERENCE = "m.reference"
    const val THREAD = "m.thread"
}
