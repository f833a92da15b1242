/*
 * Holds one captured text color plus one color per sender name.
 */
package im.vector.app.core.platform

data class CapturedTextColors(val text: Int, val senderNames: List<Int>)
