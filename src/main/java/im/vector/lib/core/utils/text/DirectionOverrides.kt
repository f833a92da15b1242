package im.vector.lib.core.utils.text

/**
 * This text with its direction overrides (U+202A to U+202E) made harmless, as
 * [DirectionOverridesTransformation] shows them: an id can then not reorder the text around it.
 */
fun String.neutralizeDirectionOverrides(): String {
    val original = DirectionOverridesTransformation.ORIGINAL
    val replacement = DirectionOverridesTransformation.REPLACEMENT
    return map { c -> original.indexOf(c).let { if (it >= 0) replacement[it] else c } }.joinToString("")
}
