/*
 * Bundles image data with placeholder display choices (glyph, square shape) and an optional
 * drawable; as a data class, instances compare field by field.
 */
package im.vector.app.features.media

data class `ImageContentRenderer$ViewPlaceholder`(
        val data: ImageContentRenderer.Data,
        val showGlyph: Boolean,
        val square: Boolean,
        val drawable: MediaPlaceholderDrawable?
) {
    // Textual form uses the short name "ViewPlaceholder".
    override fun toString(): String =
            "ViewPlaceholder(data=$data, showGlyph=$showGlyph, square=$square, drawable=$drawable)"
}
